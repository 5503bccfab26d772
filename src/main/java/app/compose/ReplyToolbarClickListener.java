/*
 * Toolbar click handler for the reply screen: mode 0 logs the schedule analytics event and
 * launches the schedule toggle, while any other mode inserts a mention sign into the text field.
 * The activity provides analytics, the unlocked flag and the launch call. The presenter provides
 * the binding.
 */
package app.compose;

import android.os.Bundle;
import android.view.View;

import com.solvonex.mowen.albatross.compose.ComposeEditText;

import app.analytics.AnalyticsTracker;
import app.binding2.ComposeBinding;
import app.ui2.BaseActivity;
import app.compose.ReplyPresenter.ScheduleToggleAction;
import kotlin.jvm.internal.Intrinsics;

public final class ReplyToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity context;
    public final ReplyPresenter presenter;

    public ReplyToolbarClickListener(BaseActivity baseActivity, ReplyPresenter replyPresenter, int i) {
        this.mode = i;
        this.context = baseActivity;
        this.presenter = replyPresenter;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BaseActivity baseActivity = this.context;
                ReplyPresenter replyPresenter = this.presenter;
                Intrinsics.checkNotNullParameter(baseActivity, "$context");
                Intrinsics.checkNotNullParameter(replyPresenter, "this$0");
                // The event records whether the activity reports itself unlocked at the moment of
                // the tap.
                baseActivity.getAnalytics().logComposeSchedule(baseActivity.getUnlocked());
                // ScheduleToggleAction receives the presenter and runs through the activity's
                // launch call.
                baseActivity.launch(new ScheduleToggleAction(replyPresenter));
                return;
            default:
                BaseActivity baseActivity2 = this.context;
                ReplyPresenter replyPresenter2 = this.presenter;
                Intrinsics.checkNotNullParameter(baseActivity2, "$context");
                Intrinsics.checkNotNullParameter(replyPresenter2, "this$0");
                AnalyticsTracker analytics = baseActivity2.getAnalytics();
                analytics.getClass();
                analytics.firebase.logEvent(Bundle.EMPTY, "compose_add_mention");
                ComposeBinding composeBinding = replyPresenter2.binding;
                String valueOf = String.valueOf(composeBinding.field.getText());
                // Non-blank text ending in a non-whitespace character gets a space before "@", so
                // "hi" becomes "hi @"; blank or whitespace-ending text gets "@" directly.
                if ((kotlin.text.StringsKt.trim((CharSequence) valueOf).length() > 0) && kotlin.text.StringsKt.last(valueOf) == kotlin.text.StringsKt.last(kotlin.text.StringsKt.trim((CharSequence) valueOf).toString())) {
                    valueOf = valueOf + " ";
                }
                ComposeEditText composeEditText = composeBinding.field;
                composeEditText.setText(valueOf + '@');
                // Leaves the cursor right after the inserted sign.
                composeEditText.setSelection(String.valueOf(composeEditText.getText()).length());
                return;
        }
    }
}
