/*
 * Holds the views of one schedule list row and the Schedule it shows. Subclasses implement
 * setItem, and callers use f() to apply a new item at once rather than on the next frame.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.schedule.Schedule;

public abstract class ListItemBinding extends ViewDataBinding {
    /**
     * Returns false for every id, so a row's item can only be set through setItem.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int defaultId = 0;
    public final ConstraintLayout container;
    /**
     * Written by setItem's implementation. The row's views show whatever this held at the last
     * binding pass.
     */
    public Schedule item;
    public final TextView nameText;
    public final ImageView photo;
    public final TextView bodyText;
    public final TextView handleText;
    public final TextView dateText;
    public final ImageView verifiedIcon;
    /** The root view, under the name the schedule row's holder reads. */
    public final View e_3;

    public abstract void setItem(Schedule item);

    /** Runs the pending bindings now, under the name the schedule adapter calls. */
    public final void f() {
        executePendingBindings();
    }

    /**
     * The view arguments come in a different order from the fields, so a new argument must be
     * placed by name, not by position.
     */
    public ListItemBinding(Object bindingComponent, View root, TextView nameText, ImageView photo, TextView bodyText, TextView handleText, ImageView verifiedIcon, ConstraintLayout container, TextView dateText) {
        super(bindingComponent, root, 0);
        this.e_3 = root;

        this.nameText = nameText;
        this.photo = photo;
        this.handleText = handleText;
        this.dateText = dateText;
        this.verifiedIcon = verifiedIcon;
        this.container = container;
        this.bodyText = bodyText;
    }
}
