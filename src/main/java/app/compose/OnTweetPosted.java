/*
 * Runs once a tweet has been posted from the compose screen. It shows a short toast, saves an
 * empty draft, records the view model's current text with LastTweetPrefs, and then finishes the
 * activity with its exit transition.
 */
package app.compose;

import android.app.Activity;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import obrivo.LastTweetPrefs;

public final class OnTweetPosted extends Lambda implements Function0 {
    public final ComposePresenter controller;

    @Override
    public final Object invoke() {
        ComposePresenter composePresenter = controller;
        Activity activity = composePresenter.activity;
        Toast.makeText(activity, "Tweeted successfully", 0)
                .show();
        composePresenter.saveDraft("");
        com.solvonex.mowen.albatross.compose.ComposeViewModel draft = composePresenter.viewModel;
        String str = draft.currentText;
        Unit unit = Unit.INSTANCE;
        LastTweetPrefs.saveLastTweet(activity, str);
        // -1 is Activity.RESULT_OK, which reaches whatever started this screen for a result.
        activity.setResult(-1);
        activity.finishAfterTransition();
        return unit;
    }

    public OnTweetPosted(ComposePresenter composePresenter) {
        super(0);
        controller = composePresenter;
    }
}
