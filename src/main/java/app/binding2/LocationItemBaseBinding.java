/*
 * Base for a row that shows a Location in one TextView. It keeps the bound location and declares
 * setLocation for the concrete binding, which also triggers the rebind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.trends.Location;

public abstract class LocationItemBaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public LocationItemBaseBinding(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        placeView = textView;
    }

    public Location location;
    public final TextView placeView;

    public abstract void setLocation(Location location);
}
