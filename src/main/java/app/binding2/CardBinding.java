/*
 * Abstract binding for a card include that holds six views. It exposes some of them again under
 * other names through getters. setVariable accepts no variable, and zero observable field slots
 * are passed to the superclass.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public final MaterialCardView card;

    public final ImageView chevron;

    public final ImageView badge;

    public final ImageView logo;

    public final ImageView arrow;

    public final TextView label;

    public CardBinding(
            Object _bindingComponent,
            View _root,
            ImageView logo,
            ImageView badge,
            ImageView arrow,
            TextView label,
            MaterialCardView card,
            ImageView chevron) {
        super(_bindingComponent, _root, 0);
        this.logo = logo;
        this.badge = badge;
        this.arrow = arrow;
        this.label = label;
        this.card = card;
        this.chevron = chevron;
    }

    /** The toolbar's views under the names the timeline reads (the include is its toolbar). */
    public final ImageView getUpdate() { return chevron; }

    /**
     * Returns the badge view.
     */
    public final ImageView getAvatar() { return badge; }

    /**
     * Returns the arrow view.
     */
    public final ImageView getDrawer() { return arrow; }

    /**
     * Returns the label view.
     */
    public final TextView getTitle() { return label; }

    /**
     * Returns the card. getHeaderContent below returns this same card object, so changes made
     * through either name apply to one view.
     */
    public final MaterialCardView getToolbar() { return card; }

    public final MaterialCardView getHeaderContent() { return card; }
}
