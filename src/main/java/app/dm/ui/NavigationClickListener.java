/*
 * Handles clicks for back navigation in a BaseActivity. Mode 0 pops the fragment back stack. Any
 * other mode goes through the activity's own back handling, which decides for itself what back
 * means.
 */
package app.dm.ui;

import android.view.View;

import app.ui2.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity context;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        BaseActivity baseActivity = this.context;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(baseActivity, "$context");
                // popBackStack is asynchronous; the pop happens when the fragment manager next
                // runs its pending transactions.
                baseActivity.getSupportFragmentManager().popBackStack();
                return;
            default:
                Intrinsics.checkNotNullParameter(baseActivity, "$context");
                baseActivity.onBackPressed();
                return;
        }
    }

    public NavigationClickListener(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.context = baseActivity;
    }
}
