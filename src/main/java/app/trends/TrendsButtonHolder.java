/*
 * Wires the image view of a trend header binding to a ToolbarClickListener built with the activity
 * and the value 2, so a tap goes to that listener.
 */
package app.trends;

import app.binding2.TrendItemBaseBinding;

import app.dm.ui.ToolbarClickListener;

import app.ui2.BaseActivity;
import app.ui2.ScopedContext;

public final class TrendsButtonHolder extends ScopedContext {
    public TrendsButtonHolder(BaseActivity baseActivity, TrendItemBaseBinding trendItemBaseBinding) {
        super(baseActivity);
        trendItemBaseBinding.imageView.setOnClickListener(new ToolbarClickListener(baseActivity, 2));
    }
}
