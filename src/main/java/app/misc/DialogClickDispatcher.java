/*
 * Routes a dialog click to one of four actions chosen by kind, with payload holding the single
 * object that action needs. Kind 0 reports the default color as -1, kind 1 records the tapped item
 * index, and kind 2 opens the accent color dialog. Every other kind quotes a tweet from a
 * RetweetDialog.
 */
package app.misc;

import android.content.DialogInterface;

import app.settings2.AccentColorHandler;
import kotlin.jvm.internal.Intrinsics;
import app.settings2.SettingsFragment;
import app.tweet.ui.RetweetDialog;
import com.solvonex.mowen.albatross.profile.AuthenticationActivity;
import com.solvonex.mowen.albatross.settings.SettingsActivity;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Color callback, IntRef, settings fragment or retweet dialog, depending on kind.
     */
    public final Object payload;

    public DialogClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        SettingsActivity settingsActivity;
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function1 listener = (kotlin.jvm.functions.Function1) this.payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$listener");
                // This -1 is what the listener receives when the Default button built in
                // showColorDialog is pressed.
                listener.invoke(-1);
                dialog.dismiss();
                return;
            case 1:
                kotlin.jvm.internal.Ref.IntRef selected = (kotlin.jvm.internal.Ref.IntRef) this.payload;
                int i2 = AuthenticationActivity.DEFAULT_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selected, "$selected");
                // Stores the tapped position so a later step can read the choice; this branch does
                // not dismiss the dialog itself.
                selected.element = i;
                return;
            case 2:
                SettingsFragment this$0 = (SettingsFragment) this.payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                settingsActivity = this$0.manager;
                // manager must be set before this click; otherwise an
                // UninitializedPropertyAccessException is thrown and no dialog appears.
                if (settingsActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("manager");
                    throw null;
                }
                // toHexString gives the packed color without a leading '#', so 0xFF2196F3 becomes
                // "ff2196f3".
                String hexString = Integer.toHexString(ThemeColors.getAccentColor(this$0.requireContext(), false));
                Intrinsics.checkNotNullExpressionValue(hexString, "Integer.toHexString(this)");
                ColorDialogKt.showColorDialog(settingsActivity, hexString, new AccentColorHandler(this$0));
                return;
            default:
                RetweetDialog this$02 = (RetweetDialog) this.payload;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.quoteTweetWithId(this$02.tweet.originalId); // slip mended: a retweet's "Original" quoted the retweet's own id
                return;
        }
    }
}
