/*
 * Shows trends in a RecyclerView: rows are inflated through data binding, each row's binding gets
 * its Trend, and taps go to one shared OpenTrendFragment handler with the row's position. Lists
 * arrive through the ListAdapter's submitList, which uses TrendDiffCallback to decide which rows
 * changed.
 */
package app.trends;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.misc.ThemeColors;

import kotlin.Unit;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.trends.Trend;

import app.binding2.TrendItemBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.BaseActivity;

public final class TrendAdapter extends ListAdapter<Trend, RecyclerView.ViewHolder> {
    /**
     * Supplies the inflater and the accent color here, and the fragment manager and strings
     * through OpenTrendFragment.
     */
    public final BaseActivity activity;
    /**
     * One handler instance shared by all rows; it holds the adapter itself, so it reads the
     * current list at click time.
     */
    public final OpenTrendFragment clickListener;
    /**
     * The accent color is read once at construction and passed to every holder, so a later theme
     * change does not reach an existing adapter.
     */
    public final int colorValue;
    public final LayoutInflater inflater;

    public static final class TrendViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_FLAG;
        public final TrendItemBinding binding;
        public final Function2<View, Integer, Unit> listener;

        static {
            DEFAULT_FLAG = 0;
        }

        public TrendViewHolder(TrendItemBinding trendItemBinding, int textColor, OpenTrendFragment openTrendFragment) {
            super(trendItemBinding.getRoot());
            this.binding = trendItemBinding;
            this.listener = openTrendFragment;
            // The position is read when the click happens, not when the holder is built, because
            // holders are reused for different rows; NO_POSITION, for a holder no longer bound to
            // an item, is ignored.
            trendItemBinding.getRoot().setOnClickListener(view -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) listener.invoke(view, getBindingAdapterPosition());
            });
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
        this.colorValue = ThemeColors.getAccentColor(baseActivity, false);
        this.clickListener = new OpenTrendFragment(this);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TrendViewHolder trendViewHolder = (TrendViewHolder) viewHolder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        Trend trend = (Trend) item;
        TrendItemBinding trendItemBinding = trendViewHolder.binding;
        trendItemBinding.setTrend(trend);
        // executePendingBindings applies the new trend at once, so a recycled row does not wait
        // for the next frame to show it.
        trendItemBinding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        int includeRoot = TrendItemBinding.INCLUDE_ROOT;
        // attachToParent is false because RecyclerView adds the row view itself.
        TrendItemBinding trendItemBinding = (TrendItemBinding) DataBindingUtil.inflate(this.inflater, R.layout.view_holder_trend, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(trendItemBinding, "inflate(layoutInflater, parent, false)");
        return new TrendViewHolder(trendItemBinding, this.colorValue, this.clickListener);
    }
}
