package app.media;

import android.content.Context;

import com.solvonex.mowen.albatross.media.MiniMediaView;

import app.settings2.AppPreferences;

import nc.a_2;

import oc.i_2;
import oc.j_2;

public final class MiniMediaContextProvider extends j_2 implements a_2 {
    public final MiniMediaView view;

    public MiniMediaContextProvider(MiniMediaView miniMediaView) {
        super(0);
        this.view = miniMediaView;
    }

    @Override
    public final Object x() {
        Context context = this.view.getContext();
        i_2.d("context", context);

        return new AppPreferences(context);
    }

}
