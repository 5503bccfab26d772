/*
 * Binds one row of a developer about list to a DeveloperAboutActivity.Information model. setModel
 * stores the model and raises bit 1, invalidateAll sets the flags to bit 2, and executeBindings
 * rebinds when either bit is set. The row writes the model's description into nameText and its
 * title into versionText, and a null model clears both texts.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.settings.DeveloperAboutActivity;


public final class DeveloperAboutItemBinding extends AboutBinding2 {

    public long dirtyFlags;

    public DeveloperAboutItemBinding(DataBindingComponent component, View root) {
        // Three slots with no id map: the root and the two text views are found only through their
        // binding tags.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    private DeveloperAboutItemBinding(
            DataBindingComponent component,
            View root,
            Object[] boundObjects
    ) {
        super(component, root,
                (TextView) boundObjects[2],
                (TextView) boundObjects[1]
        );
        ((LinearLayout) boundObjects[0]).setTag(null);
        this.nameText.setTag(null);
        this.versionText.setTag(null);

        // Every bit set until invalidateAll narrows the flags to bit 2.
        this.dirtyFlags = -1L;

        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String title = null;
        long dirtyFlags;
        String description = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DeveloperAboutActivity.Information model = this.model;
        // Mask 3 covers both the model bit and the invalidate bit, so a full rebind rereads the
        // model even if setModel was never called; with a null model, title and description stay
        // null.
        boolean hasModel = (dirtyFlags & 3L) != 0L && model != null;
        if (hasModel) {
            title = model.title;
            description = model.description;
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The texts are crossed over: nameText receives the description and versionText
            // receives the title.
            TextViewBindingAdapter.setText(this.nameText, description);
            TextViewBindingAdapter.setText(this.versionText, title);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending model bit is dropped; bit 2 alone still passes
            // mask 3, so the model is read anyway.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setModel(DeveloperAboutActivity.Information model) {
        // The field is stored before the flag is raised, so the pass that requestRebind schedules
        // reads the new model.
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
}
