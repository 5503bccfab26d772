/*
 * Click handler for the compose screen, with the mode given at construction picking one of two
 * actions: mode 0 validates and sends the draft held by the presenter's view model, and any other
 * mode appends a hashtag sign to the text field. Both paths first log an analytics event through
 * the activity, then work on the presenter's binding and view model. Sending launches a coroutine
 * on the main dispatcher with the presenter as scope. Whether the view model holds a date decides
 * between an immediate send and a scheduled one.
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

public final class ComposeActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 sends, and every other value inserts a hashtag.
     */
    public final int mode;
    public final BaseActivity context;
    public final ComposePresenter presenter;

    public ComposeActionClickListener(BaseActivity baseActivity, ComposePresenter composePresenter, int i) {
        this.mode = i;
        this.context = baseActivity;
        this.presenter = composePresenter;
    }

    public final void onClick(View view) {
        MainCoroutineDispatcher mainDispatcher;
        Function2 sendCoroutine;
        // Set to 1 when the draft is blank after trimming; for example, a draft of only spaces and
        // newlines counts as blank.
        int emptyText = 0;
        switch (this.mode) {
            case 0:
                BaseActivity baseActivity = this.context;
                ComposePresenter composePresenter = this.presenter;
                Intrinsics.checkNotNullParameter(baseActivity, "$context");
                Intrinsics.checkNotNullParameter(composePresenter, "this$0");
                AnalyticsTracker analytics = baseActivity.getAnalytics();
                analytics.getClass();
                analytics.firebase.logEvent("compose_tweet", Bundle.EMPTY);
                ComposeBinding composeBinding = composePresenter.binding;
                ComposeEditText composeEditText = composeBinding.field;
                Intrinsics.checkNotNullExpressionValue(composeEditText, "binding.field");
                ViewUtilsKt.hideKeyboard(composeEditText);
                ComposeViewModel composeViewModel = composePresenter.viewModel;
                if (kotlin.text.StringsKt.trim((CharSequence) composeViewModel.currentText).toString().length() == 0) {
                    emptyText = 1;
                }
                BaseActivity baseActivity2 = composePresenter.activity;
                // A tweet without text can still be sent when it carries media
                if (emptyText != 0 && composeViewModel.media.isEmpty()) {
                    Toast.makeText(baseActivity2, R.string.state_empty_tweet, 0).show();
                    return;
                }
                // Text equal to the last sent tweet, as stored by LastTweetPrefs, is not sent and
                // falls through to the long toast below.
                if (LastTweetPrefs.isDifferentFromLast(baseActivity2, composeViewModel.currentText)) {
                    // The send button is disabled before the coroutine starts, so further taps
                    // cannot launch a second send; nothing in this method enables it again.
                    composeBinding.sendButton.setEnabled(false);
                    // No date means send now with ComposeTweetCoroutine; a set date hands the
                    // draft to ScheduledTweetCoroutine.
                    if (composeViewModel.date == null) {
                        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                        mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                        sendCoroutine = new ComposeTweetCoroutine(composePresenter, null);
                    } else {
                        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                        mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                        sendCoroutine = new ScheduledTweetCoroutine(composePresenter, null);
                    }
                    // The presenter is the coroutine scope, and the coroutine starts at once on
                    // the main dispatcher.
                    kotlinx.coroutines.BuildersKt.launch(composePresenter, mainDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, sendCoroutine);
                    return;
                }
                Toast.makeText(baseActivity2, R.string.state_used_tweet, 1).show();
                return;
            default:
                BaseActivity baseActivity3 = this.context;
                ComposePresenter composePresenter2 = this.presenter;
                Intrinsics.checkNotNullParameter(baseActivity3, "$context");
                Intrinsics.checkNotNullParameter(composePresenter2, "this$0");
                AnalyticsTracker analytics2 = baseActivity3.getAnalytics();
                analytics2.getClass();
                analytics2.firebase.logEvent("compose_add_hashtag", Bundle.EMPTY);
                ComposeBinding composeBinding2 = composePresenter2.binding;
                String valueOf = String.valueOf(composeBinding2.field.getText());
                // A space goes before the sign only when the text is non-blank and ends in a
                // non-whitespace character: "hi" becomes "hi #", "hi " becomes "hi #", and "" or "
                // " just get "#" appended.
                if ((kotlin.text.StringsKt.trim((CharSequence) valueOf).toString().length() > 0) && kotlin.text.StringsKt.last(valueOf) == kotlin.text.StringsKt.last(kotlin.text.StringsKt.trim((CharSequence) valueOf).toString())) {
                    valueOf = valueOf + " ";
                }
                ComposeEditText composeEditText2 = composeBinding2.field;
                composeEditText2.setText(valueOf + '#');
                // Moves the cursor past the inserted sign so typing continues the tag.
                composeEditText2.setSelection(String.valueOf(composeEditText2.getText()).length());
                return;
        }
    }
}
