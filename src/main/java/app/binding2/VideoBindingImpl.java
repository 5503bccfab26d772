/*
 * Drives a dismissable media screen from two Boolean inputs: setLoading marks bit 1, setEmpty
 * marks bit 2 and invalidateAll marks bit 4. executeBindings takes and clears the flags under the
 * lock. It shows the progress bar only while loading and the thumbnail only when empty. On a full
 * rebind it also sets the fullscreen mode of the dismiss layout, and hasScrolled carries state
 * from one full rebind to the next.
 */
package app.binding2;

import app.binding.BindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.solvonex.mowen.albatross.R;


public final class VideoBindingImpl extends VideoPlayerBinding {
    public long dirtyFlags;
    /**
     * False until the first full rebind has passed it to setFullscreen, and true after that.
     */
    public boolean hasScrolled;
    public final ProgressBar progressBar;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 2 are the root, the progress bar and the thumbnail, found by tag. Slots 3 to
        // 5 come from these ids.
        SparseIntArray sViewIncludes = new SparseIntArray();
        sViewsWithIds = sViewIncludes;
        sViewIncludes.put(R.id.images, 3);
        sViewsWithIds.put(R.id.video, 4);
        sViewsWithIds.put(R.id.back, 5);
    }

    public VideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private VideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // This layout has no app bar, scroll view or toolbar, so those inherited fields stay null.
        // Slot 5 is the back button, 2 the thumbnail, 0 the dismiss layout, 3 the image list and 4
        // the player view.
        super(bindingComponent, root, null, (ImageView) objArr[5], (ImageView) objArr[2], (ElasticDragDismissFrameLayout) objArr[0], (RecyclerView) objArr[3], null, null, (PlayerView) objArr[4]);
        this.dirtyFlags = -1;
        this.thumbnail.setTag(null);
        this.dismissLayout.setTag(null);
        ProgressBar progress = (ProgressBar) objArr[1];
        // The progress bar has no inherited field, so this class keeps it itself.
        this.progressBar = progress;
        progress.setTag(null);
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
        synchronized (this) {
            flags = this.dirtyFlags;
            dirtyFlags = 0;
        }
        Boolean isLoading = this.isLoading;
        Boolean isEmpty = this.isEmpty;
        // Mask 5 is bit 1 or bit 4, so the progress bar updates on a loading change or on a full
        // rebind.
        long loadingFlags = flags & 5;
        if (loadingFlags != 0) {
            // A null isLoading unboxes to false, so the bar is hidden until loading is set true.
            boolean loading = ViewDataBinding.safeUnbox(isLoading);
            if (loadingFlags != 0) {
                flags |= loading ? 16 : 8;
            }
            // 0 is View.VISIBLE and 8 is View.GONE. For example, setLoading(true) gives 0 and
            // shows the bar.
            visibility = loading ? 0 : 8;
        } else {
            visibility = 0;
        }
        // Mask 6 is bit 2 or bit 4. When neither is set, visibility2 stays 0, but the check below
        // then leaves the thumbnail untouched.
        long emptyFlags = flags & 6;
        if (emptyFlags != 0) {
            boolean empty = ViewDataBinding.safeUnbox(isEmpty);
            if (emptyFlags != 0) {
                flags |= empty ? 64 : 32;
            }
            // The thumbnail is shown only when empty. A null isEmpty counts as not empty and hides
            // it.
            visibility2 = empty ? 0 : 8;
        }
        if ((flags & 6) != 0) {
            thumbnail.setVisibility(visibility2);
        }
        // Bit 4 comes only from invalidateAll, which the constructor also calls.
        long firstBindFlags = flags & 4;
        if (firstBindFlags != 0) {
            // Must run before hasScrolled is set below: the first full rebind passes false, and
            // every later invalidateAll passes true.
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
            // Bit 4 alone satisfies both masks 5 and 6, so a full rebind refreshes the progress
            // bar, the thumbnail and the fullscreen state.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
