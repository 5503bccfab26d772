/*
 * One listener class serves several switches and picks the behaviour by kind at each change. The
 * target is cast to the type that kind expects, so kind and target must be paired when the handler
 * is built, and unknown kinds ignore the change.
 */
package toggles;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.solvonex.mowen.albatross.profile.AuthenticationActivity;

/**
 * Kind 1 is the sign-in screen's reply switch: it saves its state under "includeReply" on every
 * toggle.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckedChangeHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (kind) {
            case 1: {
                AuthenticationActivity activity = (AuthenticationActivity) target;
                SharedPreferences.Editor editor = activity.getAuthViewModel().getPreferences().edit();
                editor.putBoolean("includeReply", checked);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a toggle does not wait on storage.
                editor.apply();
                return;
            }
            default:
                return;
        }
    }
}
