package app.trends;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t_2;

import app.misc.ThemeColors;

import cc.k_2;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.trends.Trend;

import app.binding2.TrendItemBinding;

import nc.p;

import oc.i_2;

import app.ui2.BaseActivity;

/**
 * List adapter for Trend rows, diffed with TrendDiffCallback. All holders share one click handler
 * and one accent color.
 */
public final class TrendAdapter extends t_2<Trend, RecyclerView.a0_2> {
    public final androidx.appcompat.app.e activity;
    public final OpenTrendFragment clickListener;
    public final int colorValue;
    public final LayoutInflater inflater;

    public static final class TrendViewHolder extends RecyclerView.a0_2 {
        public static final int DEFAULT_FLAG;
        public final TrendItemBinding binding;
        public final p<View, Integer, k_2> listener;

        static {
            DEFAULT_FLAG = 0;
        }

        /**
         * The binding root becomes the item view, and clicks on it are routed through this holder.
         */
        public TrendViewHolder(TrendItemBinding trendItemBinding, int textColor, OpenTrendFragment openTrendFragment) {
            super(trendItemBinding.e_3);
            this.binding = trendItemBinding;
            this.listener = openTrendFragment;
            trendItemBinding.e_3.setOnClickListener(new f7.b_2(21, this));
            // -1 keeps the layout's own text color
            if (textColor != -1) {
                trendItemBinding.trendNameText.setTextColor(textColor);
            }
        }
    }

    public TrendAdapter(BaseActivity baseActivity) {
        super(new TrendDiffCallback());
        this.activity = baseActivity;
        this.inflater = LayoutInflater.from(baseActivity);
        // Computed once, so every holder created by this adapter uses the same color.
        this.colorValue = ThemeColors.getAccentColor(baseActivity, false);
        this.clickListener = new OpenTrendFragment(this);
    }

    @Override
    public final void f(RecyclerView.a0_2 viewHolder, int position) {
        // The cast holds because g creates every holder as a TrendViewHolder.
        TrendViewHolder trendViewHolder = (TrendViewHolder) viewHolder;
        Object item = j(position);
        i_2.d("getItem(position)", item);
        Trend trend = (Trend) item;
        TrendItemBinding trendItemBinding = trendViewHolder.binding;
        trendItemBinding.setTrend(trend);
        trendItemBinding.f();
    }

    @Override
    public final RecyclerView.a0_2 g(RecyclerView recyclerView, int viewType) {
        i_2.e("parent", recyclerView);
        int includeRoot = TrendItemBinding.INCLUDE_ROOT;
        DataBinderMapperImpl mapper = androidx.databinding.e.a;
        // attachToParent is false because RecyclerView adds the item view itself.
        TrendItemBinding trendItemBinding = (TrendItemBinding) ViewDataBinding.h(this.inflater, R.layout.view_holder_trend, recyclerView, false, null);
        i_2.d("inflate(layoutInflater, parent, false)", trendItemBinding);
        return new TrendViewHolder(trendItemBinding, this.colorValue, this.clickListener);
    }
}
