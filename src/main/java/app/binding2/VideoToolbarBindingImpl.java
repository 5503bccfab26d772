/*
 * Drives the same two inputs as the other video layout, but with an app bar and a scroll view.
 * Loading toggles the progress bar. Empty swaps between the thumbnail and the app bar and sets
 * whether the scroll view fills its viewport. setLoading marks bit 1, setEmpty bit 2 and
 * invalidateAll bit 4, and executeBindings reads and clears these under the lock before touching
 * any view.
 */
package app.binding2;

import app.binding.BindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.solvonex.mowen.albatross.R;


public final class VideoToolbarBindingImpl extends VideoPlayerBinding {
    public long dirtyFlags;
    /**
     * False only until the first full rebind has passed it to setFullscreen.
     */
    public boolean hasScrolled;
    public final ProgressBar progressBar;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 4 are the root, the scroll view, the progress bar, the app bar and the
        // thumbnail, all found by tag. Slots 5 to 7 come from these ids.
        SparseIntArray sViewIncludes = new SparseIntArray();
        sViewsWithIds = sViewIncludes;
        sViewIncludes.put(R.id.images, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.video, 7);
    }

    public VideoToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private VideoToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // This layout has no back button, so that inherited field stays null. Slot 3 is the app
        // bar, 4 the thumbnail, 0 the dismiss layout and 1 the scroll view.
        super(bindingComponent, root, (AppBarLayout) objArr[3], null, (ImageView) objArr[4], (ElasticDragDismissFrameLayout) objArr[0], (RecyclerView) objArr[5], (NestedScrollView) objArr[1], (MaterialToolbar) objArr[6], (PlayerView) objArr[7]);
        this.dirtyFlags = -1;
        this.appBar.setTag(null);
        this.thumbnail.setTag(null);
        this.dismissLayout.setTag(null);
        ProgressBar progress = (ProgressBar) objArr[2];
        // The progress bar has no inherited field, so this class keeps it itself.
        this.progressBar = progress;
        progress.setTag(null);
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void setLoading(Boolean isLoading) {
        this.isLoading = isLoading;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setEmpty(Boolean isEmpty) {
        this.isEmpty = isEmpty;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        int visibility;
        int visibility2 = 0;
        int thumbnailVisibility = 8;
        boolean p;
        synchronized (this) {
            flags = this.dirtyFlags;
            dirtyFlags = 0;
        }
        Boolean isLoading = this.isLoading;
        Boolean isEmpty = this.isEmpty;
        // Mask 5 selects a loading change or a full rebind.
        long loadingFlags = flags & 5;
        if (loadingFlags != 0) {
            boolean loading = ViewDataBinding.safeUnbox(isLoading);
            if (loadingFlags != 0) {
                flags |= loading ? 64 : 32;
            }
            // A null isLoading unboxes to false, giving 8 (View.GONE) and hiding the bar. True
            // gives 0 (View.VISIBLE).
            visibility = loading ? 0 : 8;
        } else {
            visibility = 0;
        }
        // Mask 6 selects an empty change or a full rebind.
        long emptyFlags = flags & 6;
        if (emptyFlags != 0) {
            boolean empty = ViewDataBinding.safeUnbox(isEmpty);
            if (emptyFlags != 0) {
                if (empty) {
                    flags |= 16;
                    flags |= 256;
                } else {
                    flags |= 8;
                    flags |= 128;
                }
            }
            // Empty hides the app bar and shows the thumbnail. For example, setEmpty(false) gives
            // app bar 0, thumbnail 8 and fillViewport true.
            visibility2 = empty ? 8 : 0;
            if (empty) {
                thumbnailVisibility = 0;
            }
            // Equals !empty. A null isEmpty counts as not empty, so the scroll view then fills its
            // viewport.
            p = ViewDataBinding.safeUnbox(Boolean.valueOf(!empty));
        } else {
            p = false;
            // These defaults apply only when bits 2 and 4 are both clear, and then the check below
            // skips all three views.
            thumbnailVisibility = 0;
        }
        if ((flags & 6) != 0) {
            this.appBar.setVisibility(visibility2);
            thumbnail.setVisibility(thumbnailVisibility);
            scrollView.setFillViewport(p);
        }
        long firstBindFlags = flags & 4;
        if (firstBindFlags != 0) {
            // Runs before hasScrolled is set below, so the first full rebind passes false and
            // later ones pass true.
            BindingAdapter.setFullscreen(dismissLayout, this.hasScrolled);
        }
        if ((flags & 5) != 0) {
            this.progressBar.setVisibility(visibility);
        }
        if (firstBindFlags != 0) {
            this.hasScrolled = true;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both masks 5 and 6, so a full rebind refreshes every bound view.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
