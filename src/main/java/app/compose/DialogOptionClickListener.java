/*
 * Dialog button handler whose mode selects both the action and how the untyped target is cast:
 * mode 0 treats it as a ReplyPresenter and resets the reply prefix, mode 1 logs out a
 * MultiAccountView, and other modes open the store listing from a DeveloperAboutActivity. The
 * target's runtime type must match the mode, or the cast throws ClassCastException.
 */
package app.compose;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.solvonex.mowen.albatross.compose.ComposeViewModel;
import com.solvonex.mowen.albatross.multiaccount.MultiAccountView;
import com.solvonex.mowen.albatross.settings.DeveloperAboutActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogOptionClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Holds the object the chosen mode acts on; its runtime type depends on mode.
     */
    public final Object target;

    public DialogOptionClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                ReplyPresenter replyPresenter = (ReplyPresenter) obj;
                Intrinsics.checkNotNullParameter(replyPresenter, "this$0");
                ComposeViewModel composeViewModel = replyPresenter.viewModel;
                String str = composeViewModel.replyText;
                Intrinsics.checkNotNullParameter(str, "value");
                // The prefix is reset to the view model's reply text, and the registry is notified
                // only when the value actually differs, so an unchanged prefix triggers no
                // notification.
                if (!Intrinsics.areEqual(composeViewModel.replyPrefix, str)) {
                    composeViewModel.replyPrefix = str;
                    composeViewModel.registry.notifyChange(composeViewModel, 23);
                }
                // The reply count returns to 1 in every case, even when the prefix was already
                // equal.
                composeViewModel.replyCount = 1;
                return;
            case 1:
                MultiAccountView.logout((MultiAccountView) obj);
                return;
            default:
                DeveloperAboutActivity developerAboutActivity = (DeveloperAboutActivity) obj;
                int defaultFlag = DeveloperAboutActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(developerAboutActivity, "this$0");
                // Falls back to the web store page when no market app is installed
                try {
                    Uri parse = Uri.parse("market://details?id=com.example.albatross");
                    Intrinsics.checkNotNullExpressionValue(parse, "parse(this)");
                    developerAboutActivity.startActivity(new Intent("android.intent.action.VIEW", parse));
                    return;
                } catch (ActivityNotFoundException exception) {
                    Uri parse2 = Uri.parse("https://play.google.com/store/apps/details?id=com.example.albatross");
                    Intrinsics.checkNotNullExpressionValue(parse2, "parse(this)");
                    developerAboutActivity.startActivity(new Intent("android.intent.action.VIEW", parse2));
                    return;
                }
        }
    }
}
