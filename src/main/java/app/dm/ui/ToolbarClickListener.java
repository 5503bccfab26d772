/*
 * Handles taps on an activity's toolbar navigation. Kinds 0, 1 and 2 pop the top entry of the
 * activity's support fragment back stack. Any other kind sets the result to -1, which is
 * Activity.RESULT_OK, and finishes the activity.
 */
package app.dm.ui;

import android.view.View;

import app.ui2.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarClickListener
        implements View.OnClickListener {

    public final int kind;
    public final BaseActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BaseActivity $context = this.activity;
                Intrinsics.checkNotNullParameter($context, "$context");
                // popBackStack only queues the pop, so the fragment is removed after this click
                // returns, not during it.
                $context.getSupportFragmentManager().popBackStack();
                break;
            }

            case 1: {
                BaseActivity $context = this.activity;
                Intrinsics.checkNotNullParameter($context, "$context");
                $context.getSupportFragmentManager().popBackStack();
                break;
            }

            case 2: {
                BaseActivity $context = this.activity;
                Intrinsics.checkNotNullParameter($context, "$context");
                $context.getSupportFragmentManager().popBackStack();
                break;
            }

            default: {
                BaseActivity $context = this.activity;
                Intrinsics.checkNotNullParameter($context, "$context");
                // The result is set before finish so that the caller receives it.
                $context.setResult(-1);
                $context.finish();
                break;
            }
        }
    }

    public ToolbarClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
