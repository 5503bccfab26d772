/*
 * Click handler for the reply screen, with the mode choosing the action: mode 0 validates and
 * sends the reply held by the presenter's view model, and any other mode appends a hashtag sign to
 * the text field. Analytics are logged through the activity before each action. Sending launches a
 * coroutine on the main dispatcher with the presenter as scope. Whether the view model holds a
 * date picks ReplyTweetCoroutine or ReplyTweetResultCoroutine.
 */
package app.compose;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.compose.ComposeEditText;
import com.solvonex.mowen.albatross.compose.ComposeViewModel;

import app.analytics.AnalyticsTracker;
import app.binding2.ComposeBinding;
import app.misc.ViewUtilsKt;
import app.ui2.BaseActivity;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import obrivo.LastTweetPrefs;

public final class ReplyActionClickListener implements View.OnClickListener {
    /**
     * 0 selects sending; every other value inserts a hashtag.
     */
    public final int mode;
    public final BaseActivity context;
    public final ReplyPresenter presenter;

    public ReplyActionClickListener(BaseActivity baseActivity, ReplyPresenter replyPresenter, int i) {
        this.mode = i;
        this.context = baseActivity;
        this.presenter = replyPresenter;
    }

    public final void onClick(View view) {
        MainCoroutineDispatcher mainDispatcher;
        Function2 replyTweetCoroutine;
        // Becomes 1 when the reply text is blank after trimming.
        int emptyText = 0;
        switch (this.mode) {
            case 0:
                BaseActivity baseActivity = this.context;
                ReplyPresenter replyPresenter = this.presenter;
                Intrinsics.checkNotNullParameter(baseActivity, "$context");
                Intrinsics.checkNotNullParameter(replyPresenter, "this$0");
                AnalyticsTracker analytics = baseActivity.getAnalytics();
                analytics.getClass();
                analytics.firebase.logEvent(Bundle.EMPTY, "compose_tweet");
                ComposeBinding composeBinding = replyPresenter.binding;
                ComposeEditText composeEditText = composeBinding.field;
                Intrinsics.checkNotNullExpressionValue(composeEditText, "binding.field");
                ViewUtilsKt.hideKeyboard(composeEditText);
                ComposeViewModel composeViewModel = replyPresenter.viewModel;
                if (kotlin.text.StringsKt.trim((CharSequence) composeViewModel.currentText).toString().length() == 0) {
                    emptyText = 1;
                }
                BaseActivity baseActivity2 = replyPresenter.activity;
                // Unlike the compose screen, attached media do not exempt a blank reply: any blank
                // text is rejected with a short toast.
                if (emptyText != 0) {
                    Toast.makeText(baseActivity2, R.string.state_empty_tweet, 0).show();
                    return;
                }
                // A reply whose text matches the last sent tweet is not sent and gets the long
                // state_used_tweet toast instead.
                if (LastTweetPrefs.isDifferentFromLast(baseActivity2, composeViewModel.currentText)) {
                    // Disabling the button first stops a second tap from launching another send.
                    composeBinding.sendButton.setEnabled(false);
                    // A null date sends immediately; any set date goes through
                    // ReplyTweetResultCoroutine.
                    if (composeViewModel.date == null) {
                        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                        mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                        replyTweetCoroutine = new ReplyTweetCoroutine(replyPresenter, null);
                    } else {
                        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                        mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                        replyTweetCoroutine = new ReplyTweetResultCoroutine(replyPresenter, null);
                    }
                    // Starts immediately on the main dispatcher, scoped to the presenter.
                    kotlinx.coroutines.BuildersKt.launch(replyPresenter, mainDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, replyTweetCoroutine);
                    return;
                }
                Toast.makeText(baseActivity2, R.string.state_used_tweet, 1).show();
                return;
            default:
                BaseActivity baseActivity3 = this.context;
                ReplyPresenter replyPresenter2 = this.presenter;
                Intrinsics.checkNotNullParameter(baseActivity3, "$context");
                Intrinsics.checkNotNullParameter(replyPresenter2, "this$0");
                AnalyticsTracker analytics2 = baseActivity3.getAnalytics();
                analytics2.getClass();
                analytics2.firebase.logEvent(Bundle.EMPTY, "compose_add_hashtag");
                ComposeBinding composeBinding2 = replyPresenter2.binding;
                String valueOf = String.valueOf(composeBinding2.field.getText());
                // Adds a separating space only after non-blank text that ends in a non-whitespace
                // character, so "ok" becomes "ok #" and "ok " becomes "ok #".
                if ((kotlin.text.StringsKt.trim((CharSequence) valueOf).length() > 0) && kotlin.text.StringsKt.last(valueOf) == kotlin.text.StringsKt.last(kotlin.text.StringsKt.trim((CharSequence) valueOf).toString())) {
                    valueOf = valueOf + " ";
                }
                ComposeEditText composeEditText2 = composeBinding2.field;
                composeEditText2.setText(valueOf + '#');
                // The cursor goes to the end of the new text, directly after the sign.
                composeEditText2.setSelection(String.valueOf(composeEditText2.getText()).length());
                return;
        }
    }
}
