/*
 * Tells the list diff how to match trends. Two entries are the same item when their trend names
 * are equal (null-safe) and have the same content when their tweet counts match, so a change in
 * any other field is not reported as a change.
 */
package app.trends;

import androidx.recyclerview.widget.DiffUtil;

import com.solvonex.mowen.albatross.trends.Trend;

import kotlin.jvm.internal.Intrinsics;

public final class TrendDiffCallback extends DiffUtil.ItemCallback<Trend> {
    @Override
    public final boolean areContentsTheSame(Trend oldItem, Trend newItem) {
        Trend trend = (Trend) oldItem;
        Trend trend2 = (Trend) newItem;
        return trend.getTweetCount() == trend2.getTweetCount();
    }

    @Override
    public final boolean areItemsTheSame(Trend oldItem, Trend newItem) {
        Trend trend = (Trend) oldItem;
        Trend trend2 = (Trend) newItem;
        return Intrinsics.areEqual(trend.getTrend(), trend2.getTrend());
    }
}
