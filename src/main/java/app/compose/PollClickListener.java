/*
 * Click handler for the compose presenter's poll controls: mode 0 toggles a poll on the draft, and
 * any other mode shows the keyboard for the text field.
 */
package app.compose;

import android.view.View;

import com.solvonex.mowen.albatross.compose.ComposeEditText;
import com.solvonex.mowen.albatross.compose.ComposeViewModel;

import app.misc.ViewUtilsKt;
import app.poll.PollDialog;
import kotlin.jvm.internal.Intrinsics;

public final class PollClickListener implements View.OnClickListener {
    public final int mode;
    public final ComposePresenter presenter;

    public PollClickListener(ComposePresenter composePresenter, int i) {
        this.mode = i;
        this.presenter = composePresenter;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ComposePresenter composePresenter = this.presenter;
                Intrinsics.checkNotNullParameter(composePresenter, "this$0");
                ComposeViewModel composeViewModel = composePresenter.viewModel;
                // Opens the poll dialog, or removes an already attached poll
                if (composeViewModel.poll == null) {
                    // The poll itself is stored later by PollResultAction, which the dialog
                    // receives as its callback.
                    new PollDialog(new PollResultAction(composePresenter)).show(composePresenter.activity.getSupportFragmentManager(), "CREATE_POLL");
                    return;
                }
                // Removing the poll also clears the button tint that PollResultAction applied, so
                // the button's look follows whether a poll is attached.
                composeViewModel.poll = null;
                composePresenter.binding.pollButton.setImageTintList(null);
                return;
            default:
                ComposePresenter composePresenter2 = this.presenter;
                Intrinsics.checkNotNullParameter(composePresenter2, "this$0");
                ComposeEditText composeEditText = composePresenter2.binding.field;
                Intrinsics.checkNotNullExpressionValue(composeEditText, "binding.field");
                // The keyboard is shown for the field inside the presenter's binding; the view
                // passed to onClick is not used.
                ViewUtilsKt.showKeyboard(composeEditText);
                return;
        }
    }
}
