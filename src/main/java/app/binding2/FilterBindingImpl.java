/*
 * Binds a TweetFilter's text into the root TextView using dirty bits. setFilter and invalidateAll
 * each set a bit and request a rebind. executeBindings then takes and clears the bits under the
 * lock and writes the text if either bit was set.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.filter.TweetFilter;

public final class FilterBindingImpl extends FilterBinding {
    /**
     * Bit 1 marks a new filter and bit 2 a full invalidate; the constructor's invalidateAll
     * replaces the -1 start value with 2.
     */
    public long dirtyFlags = -1L;

    public FilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With a count of 1 and no id map, slot 0 of the mapped array is the root itself, so the
        // layout's root must be the TextView.
        super(bindingComponent, root, (TextView)ViewDataBinding.mapBindings(bindingComponent, root, 1, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)null)[0]);
        // Clears the tag the layout gave this view so that mapBindings could find it.
        this.filterText.setTag((Object)null);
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
    public final void setFilter(TweetFilter filter) {
        this.filter = filter;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        // Tells property listeners about the change, then schedules a pass so the new text is
        // written.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        TweetFilter filter;
        long filterDirty;
        // Taking and clearing the flags under the lock means a setFilter that arrives during this
        // pass sets a fresh bit for the next pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        filter = this.filter;
        String text = null;
        // Example: after setFilter alone the flags are 1, and 1 & 3 is 1, so the text is
        // rewritten. A null filter leaves text null, and the view is given null text.
        filterDirty = dirtyFlags & 3L;
        if (filterDirty != 0L && filter != null) {
            text = filter.text;
        }

        if (filterDirty != 0L) {
            TextViewBindingAdapter.setText(this.filterText, text);
        }

    }
}
