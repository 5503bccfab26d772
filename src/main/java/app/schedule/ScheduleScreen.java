/*
 * Sets up the schedule screen's toolbar and floating button: navigation clicks go to a
 * ClickDispatcher built on the activity, and button clicks go to an IdClickListener built on this
 * screen.
 */
package app.schedule;

import app.compose.ClickDispatcher;

import app.binding2.ToolbarFabListBinding;

import listeners.IdClickListener;

import app.ui2.BaseActivity;
import app.ui2.ScopedContext;

public final class ScheduleScreen extends ScopedContext {

    public ScheduleScreen(BaseActivity context, ToolbarFabListBinding binding) {
        super(context);

        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(6, context));

        IdClickListener fabListener = new IdClickListener(18, this);
        binding.fab.setOnClickListener(fabListener);
    }
}
