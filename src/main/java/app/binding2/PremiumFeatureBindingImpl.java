/*
 * Shows one PremiumFeature as a title, a description and an icon. setFeature stores it and marks
 * bit 1, and invalidateAll marks bit 2. executeBindings copies the feature's three values into the
 * inherited views whenever either bit is set.
 */
package app.binding2;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.premium.PremiumFeature;

public final class PremiumFeatureBindingImpl extends PremiumBindingBase {
    public long dirtyFlags;

    public PremiumFeatureBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, then the icon, title and description at 1 to 3, all found by
        // tag since no id map is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private PremiumFeatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Slot 3 is the description, slot 1 the icon and slot 2 the title, in the parent's
        // parameter order.
        super(bindingComponent, root, (TextView) objArr[3], (ImageView) objArr[1], (TextView) objArr[2]);
        this.dirtyFlags = -1;
        description.setTag(null);
        icon.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        title.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void setFeature(PremiumFeature feature) {
        // The field is written before the flag, so the pass the flag triggers reads the new
        // feature.
        this.feature = feature;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Tells property listeners that the feature changed before the rebind is scheduled.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        PremiumFeature feature;
        String title;
        String description;
        int icon;
        synchronized (this) {
            flags = this.dirtyFlags;
            dirtyFlags = 0;
        }
        feature = this.feature;
        // Mask 3 joins the feature bit and the full-rebind bit. A null feature gives null texts
        // and icon resource 0.
        if ((flags & 3) != 0 && feature != null) {
            title = feature.getTitle();
            description = feature.getDescription();
            icon = feature.getIcon();
        } else {
            title = null;
            icon = 0;
            description = null;
        }
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.description, description);
            ImageView img = this.icon;
            // Throws NullPointerException if the icon view is null, before any resource is set.
            Intrinsics.checkNotNullParameter(img, "<this>");
            img.setImageResource(icon);
            TextViewBindingAdapter.setText(this.title, title);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the mask 3 test, so a full rebind refreshes all three views even
            // if setFeature was never called.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
