package app.misc;

import android.graphics.Color;

import app.settings2.ColorAdapter;

public final class ColorPickLambda extends oc.j_2 implements nc.l_2 {
    public final nc.l_2<Integer, cc.k_2> onPicked;
    public final oc.x_2<androidx.appcompat.app.d_2> dialogRef;

    @SuppressWarnings("unchecked")
    public ColorPickLambda(nc.l_2<? super Integer, cc.k_2> onPicked, oc.x_2<androidx.appcompat.app.d_2> dialogRef) {
        super(1);
        this.onPicked = (nc.l_2<Integer, cc.k_2>) onPicked;
        this.dialogRef = dialogRef;
    }

    @Override
    public final Object e(Object obj) {
        // i indexes ColorAdapter.colorHexes. Anything out of range throws
        // ArrayIndexOutOfBoundsException.
        int i = ((Number) obj).intValue();
        this.onPicked.e(Integer.valueOf(Color.parseColor(ColorAdapter.colorHexes[i])));
        // Read at click time because dialogRef is filled only after the dialog is built. Null
        // means only the callback runs.
        androidx.appcompat.app.d_2 dialog = this.dialogRef.h;
        if (dialog != null) {
            dialog.dismiss();
        }
        return cc.k_2.a;
    }
}
