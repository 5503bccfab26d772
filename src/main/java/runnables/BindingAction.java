package runnables;

import android.content.res.ColorStateList;
import android.view.View;

import app.binding2.UserProfileBinding3;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.multiaccount.MultiAccountView;

/**
 * Runs on a binding's root view after a change. Kind 12 (the only kind this code builds): once the
 * other account is removed, its row shows no user and turns back into the red add-account button.
 */
public final class BindingAction implements Runnable {
    public final int kind;
    public final Object binding;
    public final Object target;

    public BindingAction(int kind, Object binding, Object target) {
        this.kind = kind;
        this.binding = binding;
        this.target = target;
    }

    @Override
    public final void run() {
        UserProfileBinding3 otherUser = (UserProfileBinding3) binding;
        final MultiAccountView multiAccountView = (MultiAccountView) target;
        otherUser.setUser(null);
        otherUser.avatarImage.setBackgroundTintList(ColorStateList.valueOf(0xFFFF0000));
        otherUser.avatarImage.setImageResource(R.drawable.ic_close);
        otherUser.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiAccountView.showEditAddModal();
            }
        });
    }
}
