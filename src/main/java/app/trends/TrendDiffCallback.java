package app.trends;

import androidx.recyclerview.widget.m_2;

import com.solvonex.mowen.albatross.trends.Trend;

import oc.i_2;

public final class TrendDiffCallback extends m_2.e {
    @Override
    public final boolean a(Object oldItem, Object newItem) {
        Trend trend = (Trend) oldItem;
        Trend trend2 = (Trend) newItem;
        return trend.getTweetCount() == trend2.getTweetCount();
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
        Trend trend = (Trend) oldItem;
        Trend trend2 = (Trend) newItem;
        return i_2.a(trend.getTrend(), trend2.getTrend());
    }
}
