/*
 * Binds one trend item. setTrend stores the trend and sets bit 1, invalidateAll sets bit 2, and
 * either bit makes executeBindings read the trend's text and tweet count. The count goes to
 * nameView through BindingAdapter.setTweetCount, and the text goes to volumeView through
 * TextViewBindingAdapter.setText. Six slots are mapped: the root at 0, two text views at 1 and 2
 * through their binding tags, and the card, back image and tweet list through viewIds.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.trends.Trend;
import app.binding.BindingAdapter;

public final class TrendItemBinding2 extends TrendItemBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long pendingUpdates = -1;
    public TrendItemBinding2(DataBindingComponent component, View root) {
        // Six slots: 0 is the root, 1 and 2 have no viewIds entry and are found by binding tag,
        // and 3 to 5 come from viewIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIds));
    }

    private TrendItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The argument order is back image 4, text 2, text 1, card 3, list 5.
        super(component, root, (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (MaterialCardView) bindings[3], (RecyclerView) bindings[5]);
        ((ConstraintLayout)bindings[0]).setTag(null);
        nameView.setTag(null);
        volumeView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        viewIds.put(R.id.selected_trend, 3);
        viewIds.put(R.id.back, 4);
        viewIds.put(R.id.tweets, 5);
    }

    @Override
    public final void executeBindings() {
        long update;
        synchronized (this) {
            update = pendingUpdates;
            pendingUpdates = 0;
        }
        Trend trend = this.trend;
        int sValue = 0;
        String value = null;
        // Mask 3 covers setTrend's bit 1 and invalidateAll's bit 2. For example, after setTrend
        // the value is 1, and 1 & 3 = 1, so the trend is read.
        if ((update & 3) != 0) {
            // With a null trend the count stays 0 and the text null, so setTweetCount receives 0
            // and volumeView gets null text.
            if (trend != null) {
                value = trend.getTrend();
                sValue = trend.getTweetCount();
            }
            sValue = ViewDataBinding.safeUnbox(sValue);
        }
        if ((update & 3) != 0) {
            BindingAdapter.setTweetCount(nameView, sValue);
            TextViewBindingAdapter.setText(volumeView, value);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if(pendingUpdates != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh, separate from setTrend's bit 1.
            pendingUpdates = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object sender, int id) {
        return false;
    }

    @Override
    public final void setTrend(Trend trend) {
        // Written before the flag and the rebind request, so the pass that follows reads this
        // trend.
        this.trend = trend;
        synchronized (this) {
            pendingUpdates |= 1;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }
}
