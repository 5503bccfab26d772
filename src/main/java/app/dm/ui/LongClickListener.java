/*
 * Handles long presses for three kinds of view. Kind 0 reports the pressed row's adapter position
 * to a two-argument callback. Kind 1 and any other kind open a dialog showing the image at a link,
 * for a MediaView or a MiniMediaView. target and data hold the objects each kind casts to, so they
 * must match the kind or the cast throws ClassCastException.
 */
package app.dm.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.binding.BindingAdapter;

import com.solvonex.mowen.albatross.dms.MessageListAdapter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LongClickListener
        implements View.OnLongClickListener {

    public final int kind;
    public final Object target;
    public final Object data;

    @Override
    public final boolean onLongClick(View v) {
        switch (this.kind) {
            case 0: {
                Function2 onLongClick = (Function2) target;
                MessageListAdapter.ReceivedMessageViewHolder this$0 = (MessageListAdapter.ReceivedMessageViewHolder) data;
                Intrinsics.checkNotNullParameter(onLongClick, "$onLongClick");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                // is not bound, so the callback may see -1. MessageMenuLauncher, for one, returns
                // early on negative positions.
                onLongClick.invoke(v, this$0.getBindingAdapterPosition());
                // Returning true consumes the long press, so no ordinary click follows it on
                // release.
                return true;
            }

            case 1: {
                com.solvonex.mowen.albatross.media.MediaView this$0 = (com.solvonex.mowen.albatross.media.MediaView) target;
                String $link = (String) data;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($link, "$link");
                AlertDialog.Builder builder = new AlertDialog.Builder(this$0.getContext());
                ImageView imageView = new ImageView(this$0.getContext());
                BindingAdapter.setRoundedPicture(imageView, $link);
                AlertDialog dialog = builder.setView(imageView).create();
                Window window = dialog.getWindow();
                // getWindow may return null. Only when a window exists is its background set to
                // color 0, which is fully transparent, so no dialog frame shows behind the image.
                if (window != null)
                    window.setBackgroundDrawable(new ColorDrawable(0));
                dialog.show();
                return true;
            }

            // Any kind other than 0 and 1 lands here: target is treated as a MiniMediaView and the
            // same dialog as kind 1 is shown.
            default:
                com.solvonex.mowen.albatross.media.MiniMediaView this$0 = (com.solvonex.mowen.albatross.media.MiniMediaView) target;
                String $link = (String) data;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($link, "$link");
                AlertDialog.Builder builder = new AlertDialog.Builder(this$0.getContext());
                ImageView imageView = new ImageView(this$0.getContext());
                BindingAdapter.setRoundedPicture(imageView, $link);
                AlertDialog dialog = builder.setView(imageView).create();
                Window window = dialog.getWindow();
                if (window != null)
                    window.setBackgroundDrawable(new ColorDrawable(0));
                dialog.show();
                return true;
        }
    }

    /** A picture of a MediaView (kind 1). */
    public LongClickListener(com.solvonex.mowen.albatross.media.MediaView view, String url) {
        this(1, view, url);
    }

    public LongClickListener(int n, Object obj1, Object obj2) {
        this.kind = n;
        this.target = obj1;
        this.data = obj2;
    }
}
