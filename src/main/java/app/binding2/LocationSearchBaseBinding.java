/*
 * Holds the search field and results list of a location search screen. The subclass supplies both
 * views once, through the constructor, and they are kept as final fields.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LocationSearchBaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public LocationSearchBaseBinding(Object obj, View view, RecyclerView recyclerView, EditText editText) {
        super(obj, view, 0);
        locationList = recyclerView;
        searchField = editText;
    }

    public final RecyclerView locationList;
    public final EditText searchField;
}
