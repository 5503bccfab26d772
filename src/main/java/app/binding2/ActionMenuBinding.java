/*
 * Binds the action menu layout: mapBindings finds the root and nine action views by the ids in
 * viewIds, the constructor hands five of them to the base binding and type-checks the other four,
 * then marks the binding dirty. The layout has no variables, so the dirty flag in pendingUpdates
 * is the only state. invalidateAll sets it and asks for a rebind, and executeBindings just clears
 * it because there is nothing to write into the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.R;

public final class ActionMenuBinding extends UserStatsBaseBinding {

    /**
     * Maps each view id to its slot in the bindings array. The static block fills it once, when
     * the class is initialized and so before any constructor runs, and leaves slot 0 for the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Dirty flag: -1 until the constructor's invalidateAll sets it to 1, then 0 once
     * executeBindings has run. Any non-zero value counts as pending.
     */
    public long pendingUpdates = -1;

    public ActionMenuBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 10,
                null, viewIds));
    }

    private ActionMenuBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The base receives slots 9, 1, 4, 8 and 0 in its own parameter order. Slots 2, 3, 5, 6
        // and 7 are only cast below.
        super(component, root, (MaterialTextView) bindings[9], (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[4], (MaterialTextView) bindings[8], (LinearLayout) bindings[0]);
        // Ten slots: index 0 is the root LinearLayout, and 1 to 9 are the action views listed in
        // viewIds.
        // Type checks for views the base binding does not keep
        MaterialTextView copyText = (MaterialTextView) bindings[3];
        MaterialTextView openOutside = (MaterialTextView) bindings[2];
        MaterialTextView setLastRead = (MaterialTextView) bindings[7];
        MaterialTextView translate = (MaterialTextView) bindings[6];
        MaterialTextView tweetDetails = (MaterialTextView) bindings[5];
        // Clears the layout tag on the container, which only mapBindings needed to find it.
        statsContainer.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this instance later.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag and schedules the first pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    static {
        viewIds.put(R.id.action_open_original, 1);
        viewIds.put(R.id.action_open_outside, 2);
        viewIds.put(R.id.action_copy_text, 3);
        viewIds.put(R.id.action_save_images, 4);
        viewIds.put(R.id.action_tweet_details, 5);
        viewIds.put(R.id.action_translate, 6);
        viewIds.put(R.id.action_set_last_read, 7);
        viewIds.put(R.id.action_save_tweet, 8);
        viewIds.put(R.id.action_delete_tweet, 9);
    }

    @Override
    public final void executeBindings() {
        // No variables exist here, so a pass only resets the flag.
        synchronized (this) {
            pendingUpdates = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 also reads as pending, not only the 1 set by invalidateAll.
            if (pendingUpdates != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingUpdates = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object sender, int id) {
        // With no observable fields, no field change ever asks for a rebind.
        return false;
    }
}
