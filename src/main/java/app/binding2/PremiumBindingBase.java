/*
 * Base for a premium feature row, holding its title, icon and description views and the bound
 * feature. Subclasses implement setFeature, and setVariable rejects every variable id.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.premium.PremiumFeature;

public abstract class PremiumBindingBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NONE = 0;

    public PremiumFeature feature;
    public final ImageView icon;
    public final TextView description;
    public final TextView title;

    /**
     * Passes NONE so ViewDataBinding observes no local fields; the three views are stored as the
     * subclass hands them in.
     */
    public PremiumBindingBase(Object bindingComponent, View view, TextView title, ImageView icon, TextView description) {
        super(bindingComponent, view, NONE);
        this.title = title;
        this.icon = icon;
        this.description = description;
    }

    public abstract void setFeature(PremiumFeature feature);
}
