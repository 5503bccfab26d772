package app.compose;

import android.app.Activity;
import android.content.Intent;

import com.solvonex.mowen.albatross.compose.ComposeActivity;
import com.solvonex.mowen.albatross.compose.ReplyActivity;

/**
 * Opens the system image picker from the hosting compose or reply screen.
 */
public final class ImagePickListener extends oc.j_2 implements nc.l_2<ub.b_2, cc.k_2> {

    public final ImageSelectSheet.ImageAdapter adapter;

    public ImagePickListener(ImageSelectSheet.ImageAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public final cc.k_2 e(ub.b_2 result) {
        oc.i_2.e("it", result);
        // Open the media selection view
        if (!result.a()) {
            Activity acti = this.adapter.activity;
            // Only these two screens own pickMediaLauncher. Any other host launches nothing.
            if (acti instanceof ComposeActivity) {
                ComposeActivity cacti = (ComposeActivity) acti;
                cacti.pickMediaLauncher.a(new Intent("android.intent.action.GET_CONTENT").setType("image/*"), null);
            } else if (acti instanceof ReplyActivity) {
                ReplyActivity cacti = (ReplyActivity) acti;
                cacti.pickMediaLauncher.a(new Intent("android.intent.action.GET_CONTENT").setType("image/*"), null);
            }
        }
        return cc.k_2.a;
    }
}
