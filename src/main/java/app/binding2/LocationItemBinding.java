/*
 * Binds a single Location to the place TextView of a row layout. setLocation stores the object,
 * sets dirty bit 1, notifies observers and schedules a rebind. executeBindings then reads and
 * clears the dirty bits under the lock and writes the location's place into the text view. The
 * constructor maps a three-slot view array, clears the binding tags, registers the binding on the
 * root and calls invalidateAll, which sets bit 2 so the first pass writes the text even before a
 * location is set.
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

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.trends.Location;


public final class LocationItemBinding extends LocationItemBaseBinding {

    public static final SparseIntArray sIdsToViews;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sIdsToViews = sparseIntArray;
        // Only the icon is found by id. Slot 1, the place text, is found through its binding tag.
        sparseIntArray.put(R.id.icon, 2);
    }

    public LocationItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sIdsToViews));
    }

    private LocationItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1]);
        // The icon is cast while mapping but is not kept in any field.
        ImageView icon = (ImageView) bindings[2];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.placeView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Location locationObj = this.location;
        // Mask 3 covers bit 1 (setLocation) and bit 2 (invalidateAll).
        long locationDirty = dirty & 3L;
        // With a null location the text is set to null. getPlace is called only when a rebind of
        // this value is actually due.
        String place = locationDirty != 0L && locationObj != null ? locationObj.getPlace() : null;
        if (locationDirty != 0L) {
            TextViewBindingAdapter.setText(this.placeView, place);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3, so the place text is rewritten on the next pass.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLocation(Location location) {
        this.location = location;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 1L;
        }
        // Notifies observers of property id 15, then schedules executeBindings.
        notifyPropertyChanged(15);
        requestRebind();
    }
}
