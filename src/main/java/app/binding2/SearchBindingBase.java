/*
 * Base for the search layout that stores the list and search input views passed by the subclass;
 * it observes no fields, and setVariable rejects every variable id.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBindingBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NONE = 0;

    public final RecyclerView list;
    public final EditText searchInput;

    public SearchBindingBase(Object bindingComponent, View view, RecyclerView list, EditText searchInput) {
        super(bindingComponent, view, NONE);
        this.list = list;
        this.searchInput = searchInput;
    }
}
