package app.listeners;

import android.view.View;

import app.binding2.MultiAccountBinding;
import app.ui2.BaseActivity;

/**
 * One click listener class for several targets; kind selects the target's type. Kind 10: the
 * drawer header's icon shows or hides the account switcher under the header, with its other-account row.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public HeaderClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 10) {
            MultiAccountBinding binding = (MultiAccountBinding) target;
            boolean expanded = !Boolean.TRUE.equals(binding.getSelected());
            binding.setSelected(expanded);
            // The switcher's other-account row follows (ToolbarStateListener).
            ((BaseActivity) binding.getRoot().getContext()).setToolbarState(expanded);
        }
    }
}
