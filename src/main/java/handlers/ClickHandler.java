package handlers;

import android.view.View;

import com.solvonex.mowen.albatross.profile.AuthenticationActivity;

/**
 * One click listener class for several targets; kind selects the target's type. Kind 15: a tap on
 * the sign-in screen's app icon counts toward the hidden built-in sign-in.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 15) {
            ((AuthenticationActivity) target).registerTap();
        }
    }
}
