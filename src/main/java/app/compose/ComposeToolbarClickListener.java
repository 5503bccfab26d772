/*
 * Toolbar click handler for the compose screen, with the mode given at construction choosing the
 * action: mode 0 opens the multi-tweet flow, mode 1 starts image picking by installing a
 * permission-result listener, and other values insert a mention sign. The activity supplies
 * analytics and the launch call. The presenter supplies the binding and the activity whose storage
 * permissions are used.
 */
package app.compose;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.solvonex.mowen.albatross.compose.ComposeEditText;

import app.analytics.AnalyticsTracker;
import app.binding2.ComposeBinding;
import app.misc.LinkUtils;
import app.ui2.BaseActivity;
import app.compose.ComposePresenter.OpenMultiTweetAction;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeToolbarClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1, or any other value.
     */
    public final int mode;
    public final BaseActivity context;
    public final ComposePresenter presenter;

    public ComposeToolbarClickListener(BaseActivity baseActivity, ComposePresenter composePresenter, int i) {
        this.mode = i;
        this.context = baseActivity;
        this.presenter = composePresenter;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BaseActivity baseActivity = this.context;
                ComposePresenter composePresenter = this.presenter;
                Intrinsics.checkNotNullParameter(baseActivity, "$context");
                Intrinsics.checkNotNullParameter(composePresenter, "this$0");
                // The activity runs OpenMultiTweetAction with the presenter; no analytics event is
                // logged on this path.
                baseActivity.launch(new OpenMultiTweetAction(composePresenter));
                return;
            case 1:
                BaseActivity baseActivity2 = this.context;
                ComposePresenter composePresenter2 = this.presenter;
                Intrinsics.checkNotNullParameter(baseActivity2, "$context");
                Intrinsics.checkNotNullParameter(composePresenter2, "this$0");
                AnalyticsTracker analytics = baseActivity2.getAnalytics();
                analytics.getClass();
                analytics.firebase.logEvent("compose_images", Bundle.EMPTY);
                Log.e("ERROR?", "Requesting to get images");
                // Replaces the listener on the permission helper for the presenter's activity, so
                // the next permission result goes to OnRequestResult for this presenter.
                LinkUtils.storagePermissions(composePresenter2.activity).listener = new OnRequestResult(composePresenter2);
                return;
            default:
                BaseActivity baseActivity3 = this.context;
                ComposePresenter composePresenter3 = this.presenter;
                Intrinsics.checkNotNullParameter(baseActivity3, "$context");
                Intrinsics.checkNotNullParameter(composePresenter3, "this$0");
                AnalyticsTracker analytics2 = baseActivity3.getAnalytics();
                analytics2.getClass();
                analytics2.firebase.logEvent("compose_add_mention", Bundle.EMPTY);
                ComposeBinding composeBinding = composePresenter3.binding;
                String valueOf = String.valueOf(composeBinding.field.getText());
                // Same spacing rule as for hashtags: "hey" becomes "hey @", while text that ends
                // in whitespace, or blank text, gets "@" with no added space.
                if ((kotlin.text.StringsKt.trim((CharSequence) valueOf).length() > 0) && kotlin.text.StringsKt.last(valueOf) == kotlin.text.StringsKt.last(kotlin.text.StringsKt.trim((CharSequence) valueOf).toString())) {
                    valueOf = valueOf + " ";
                }
                ComposeEditText composeEditText = composeBinding.field;
                composeEditText.setText(valueOf + '@');
                // Places the cursor at the end, right after the new sign.
                composeEditText.setSelection(String.valueOf(composeEditText.getText()).length());
                return;
        }
    }
}
