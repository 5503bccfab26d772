/*
 * Binds the timeline screen: an included header of type CardBinding plus a refresh layout, a list,
 * a scrollbar, a loading bar, empty text and a floating button. State moves through three dirty
 * bits: setRefreshing raises bit 2, a whole-object change reported for the header raises bit 1,
 * and invalidateAll sets bit 4 and also invalidates the header. executeBindings lifts the button
 * while refreshing and tints the button and the empty text on the initial pass. It then runs the
 * header's pending bindings in place by setting bindingHeader, which the overridden
 * executePendingBindings checks. hasPendingBindings also reports pending work in the header.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.timeline.FastScrollbar;

import app.misc.ThemeColors;
import app.binding.BindingAdapter;

public final class TimelineFragmentBinding extends TimelineBinding {

    /**
     * Nine slots; setIncludes places the view_timeline_toolbar binding at slot 3, included under
     * the view at slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayout = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray         viewIds         = new SparseIntArray();

    static {
        includedLayout.setIncludes(0, new String[] { "view_timeline_toolbar" }, new int[] {
                3
        }, new int[] { R.layout.view_timeline_toolbar });
        // Maps the remaining ids to slots 4 to 8; slots 1 and 2 come from binding tags.
        viewIds.put(R.id.refresh, 4);
        viewIds.put(R.id.timeline, 5);
        viewIds.put(R.id.scrollbar, 6);
        viewIds.put(R.id.more_tweets_loading, 7);
        viewIds.put(R.id.fragment_container, 8);
    }

    public long dirtyFlags;
    /** True while executeBindings hands the pass to the header. */
    public boolean bindingHeader;

    public TimelineFragmentBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, includedLayout, viewIds));
    }

    private TimelineFragmentBinding(
            DataBindingComponent component,
            View root,
            Object[] boundObjects
    ) {
        super(component, root, (ExtendedFloatingActionButton) boundObjects[1],
                (ConstraintLayout) boundObjects[0],
                (ContentLoadingProgressBar) boundObjects[7],
                (MaterialTextView) boundObjects[2],
                (SwipeRefreshLayout) boundObjects[4],
                (FastScrollbar) boundObjects[6],
                (RecyclerView) boundObjects[5],
                (CardBinding) boundObjects[3]
        );

        final FragmentContainerView fragmentContainer = (FragmentContainerView) boundObjects[8];
        // The button gets the tag "0" while the root and the empty text have their binding tags
        // cleared to null.
        this.fab.setTag("0");
        this.root.setTag(null);
        this.emptyText.setTag(null);
        ViewDataBinding header = this.header;
        if (header != null) {
            setContainedBinding(header);
        }

        // Every bit set until invalidateAll, at the end of the constructor, replaces the flags
        // with bit 4.
        this.dirtyFlags = -1L;

        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Dirty flag bits: 1 = header, 2 = refreshing, 4 = initial bind.
        final Boolean refreshing = this.refreshing;
        // Both bit 2 and bit 4 count, so the initial pass also applies the refreshing state; a
        // null refreshing unboxes to false through safeUnbox.
        final boolean refreshingValue = (dirtyFlags & 6L) != 0L && ViewDataBinding.safeUnbox(refreshing);
        long refreshingChanged = dirtyFlags & 6L;

        if (refreshingChanged != 0L) {
            View fabView = this.fab;

            // Only a true value moves the button, lifting it by 132 pixels; a false value sets no
            // translation here.
            if (refreshingValue) {
                fabView.setTranslationY(-132F);
            }
        }
        if ((dirtyFlags & 4L) != 0L) {
            View fabView = this.fab;

            BindingAdapter.tintButton(fabView);
            TextView emptyTextView = this.emptyText;

            // The empty text takes its colour from its own drawable tint: with a tint list, the
            // contrast colour of its default colour becomes both the text colour and the new tint;
            // with no tint list nothing changes.
            ColorStateList tintList = emptyTextView.getCompoundDrawableTintList();

            if (tintList != null) {
                int contrastColor = ThemeColors.getContrastColor(tintList.getDefaultColor());
                emptyTextView.setTextColor(contrastColor);
                emptyTextView.setCompoundDrawableTintList(ColorStateList.valueOf(contrastColor));
            }
        }
        // Runs on every pass whatever the bits are, and bindingHeader is true only around this
        // call, so executePendingBindings below takes the executeBindingsOn branch for the header.
        bindingHeader = true;
        this.header.executePendingBindings();
        bindingHeader = false;
    }

    /**
     * The header is contained in this binding, so its executePendingBindings comes back here. While
     * executeBindings runs the header's pass, the header's own bindings run (executeBindingsOn);
     * going through this binding again would only request another frame, every frame.
     */
    @Override
    public void executePendingBindings() {
        if (bindingHeader) {
            executeBindingsOn(header);
        } else {
            super.executePendingBindings();
        }
    }

    private boolean onChangeHeader(CardBinding obj, int fieldId
    ) {
        // Only fieldId 0, the all-properties id, raises bit 1; any other id returns false and
        // leaves the flags alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only local field 0 is routed, to onChangeHeader; any other local field reports no
        // change.
        switch (localFieldId) {
        case 0: {
            return this.onChangeHeader((CardBinding) obj, fieldId);
        }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock because the header keeps its own flags, so work still pending
        // in the header also counts as pending here.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bits 1 and 2 are dropped; bit 4 is inside the refreshing
            // mask 6 and the header pass runs regardless, so nothing is skipped.
            this.dirtyFlags = 4L;
        }
        // Invalidating the header as well means its pass, run from executeBindings, rebinds all of
        // the header and not only its changed parts.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setRefreshing(Boolean refreshing) {
        // The value is stored before bit 2 is raised, so the scheduled pass reads the new value.
        this.refreshing = refreshing;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
