/*
 * Binds one image row to a Media item. setItem stores the item and sets dirty bit 0x1, while
 * invalidateAll sets bit 0x2. executeBindings runs after requestRebind: it snapshots and clears
 * the bits under the lock, then loads the item's link into the single image view whenever either
 * bit was set.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapter;
import app.media.Media;

import com.solvonex.mowen.albatross.R;

public final class ImageItemBinding
        extends app.binding2.ItemImageBinding {
    public long dirtyFlags = -1;
    public final ImageView image;

    public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the image view is the layout's root, so it needs no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        this.image = (ImageView) bindings[0];
        this.image.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind, separate from bit 0x1, which setItem uses for
                // an item change.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(Media Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bits are OR-ed in, so an item change and a pending full rebind are both kept until
            // the next executeBindings.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 3 before the rebind is scheduled.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared in one locked step. A setItem arriving mid-pass then
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Media item = mItem;
        String itemLink = null;

        // For example, right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so
        // the picture is set. If the item is null, itemLink stays null and setPicture receives
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemLink = item.link;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapter.setPicture(this.image, itemLink);
        }
    }
}
