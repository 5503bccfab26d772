/*
 * Click handler for the reply presenter: mode 0 asks for confirmation before reducing the replies,
 * and any other mode shows the keyboard for the text field. Confirming runs
 * DialogOptionClickListener in mode 0, which resets the reply prefix and sets the reply count to
 * 1.
 */
package app.compose;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.compose.ComposeEditText;

import app.misc.ViewUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReduceRepliesClickListener implements View.OnClickListener {
    public final int mode;
    public final ReplyPresenter presenter;

    public ReduceRepliesClickListener(ReplyPresenter replyPresenter, int i) {
        this.mode = i;
        this.presenter = replyPresenter;
    }

    public final void onClick(View view) {
        boolean hasMultipleReplies;
        switch (this.mode) {
            case 0:
                ReplyPresenter replyPresenter = this.presenter;
                Intrinsics.checkNotNullParameter(replyPresenter, "this$0");
                // With one reply or fewer there is nothing to reduce, so the click does nothing
                // and no dialog appears.
                if (replyPresenter.viewModel.replyCount > 1) {
                    hasMultipleReplies = true;
                } else {
                    hasMultipleReplies = false;
                }
                if (hasMultipleReplies) {
                    // Cancel has no listener, so it only dismisses the dialog and leaves the view
                    // model as it was.
                    AlertDialog.Builder negativeButton = new AlertDialog.Builder(replyPresenter.activity).setTitle(R.string.title_reduce_replies).setMessage(R.string.message_reduce_replies).setPositiveButton(R.string.action_okay, new DialogOptionClickListener(0, replyPresenter)).setNegativeButton(android.R.string.cancel, null);
                    negativeButton.show();
                    return;
                }
                return;
            default:
                ReplyPresenter replyPresenter2 = this.presenter;
                Intrinsics.checkNotNullParameter(replyPresenter2, "this$0");
                ComposeEditText composeEditText = replyPresenter2.binding.field;
                Intrinsics.checkNotNullExpressionValue(composeEditText, "binding.field");
                ViewUtilsKt.showKeyboard(composeEditText);
                return;
        }
    }
}
