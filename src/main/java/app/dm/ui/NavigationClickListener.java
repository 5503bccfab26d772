package app.dm.ui;

import android.view.View;

import app.ui2.BaseActivity;

import internal.Intrinsics;

/**
 * Mode 0 pops the fragment back stack only. Any other mode goes through the activity's full back
 * handling, which can finish the activity.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity context;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        BaseActivity baseActivity = this.context;
        switch (mode) {
            case 0:
                Intrinsics.e("$context", baseActivity);
                baseActivity.getSupportFragmentManager().popBackStack();
                return;
            default:
                Intrinsics.e("$context", baseActivity);
                baseActivity.onBackPressed();
                return;
        }
    }

    public NavigationClickListener(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.context = baseActivity;
    }
}
