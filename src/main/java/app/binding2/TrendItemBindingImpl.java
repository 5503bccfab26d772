/*
 * Binds a Trend into an item card. setTrend stores the trend, sets dirty bit 1 and requests a
 * rebind, and invalidateAll sets bit 2. If either bit was set, executeBindings reads the trend's
 * name and tweet count and writes both views, using null and 0 when the trend is null.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.trends.Trend;
import app.binding.BindingAdapter;

public final class TrendItemBindingImpl extends TrendItemBinding {
    public long dirtyFlags = -1L;

    public TrendItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With no id map, all three slots are found from the binding tags on the card root and its
        // two TextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)null));
    }

    private TrendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the card root, slot 1 the name view and slot 2 the count view.
        super(bindingComponent, root, (TextView)bindings[2], (TextView)bindings[1]);
        ((MaterialCardView)bindings[0]).setTag((Object)null);
        // Clears the tags the layout set for mapBindings.
        this.tweetCountText.setTag((Object)null);
        this.trendNameText.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setTrend(Trend trend) {
        this.trend = trend;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String trendTrend;
        Trend trend;
        int tweetCountTweetCount;
        long trendDirty;
        // Reading and zeroing the flags together under the lock means a setTrend during this pass
        // sets a new bit and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        trend = this.trend;
        tweetCountTweetCount = 0;
        trendTrend = null;
        // Example: after setTrend alone the flags are 1, and 1 & 3 is 1, so both views update;
        // after invalidateAll the flags are 2, which also passes the mask.
        trendDirty = dirtyFlags & 3L;
        if (trendDirty != 0L) {
            if (trend != null) {
                trendTrend = trend.getTrend();
                tweetCountTweetCount = trend.getTweetCount();
            }

            tweetCountTweetCount = ViewDataBinding.safeUnbox(tweetCountTweetCount);
        }

        // Both views are always written together, so a changed trend never leaves a stale count
        // beside a new name.
        if (trendDirty != 0L) {
            BindingAdapter.setTweetCount(this.tweetCountText, tweetCountTweetCount);
            TextViewBindingAdapter.setText(this.trendNameText, trendTrend);
        }

    }
}
