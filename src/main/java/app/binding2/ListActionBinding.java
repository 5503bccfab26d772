/*
 * Holds a list, an action button and a title text from one layout, with no binding variables and
 * no observed fields; the 0 passed to the superclass is that field count.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ListActionBinding extends ViewDataBinding {
    /**
     * Rejects every variable id by returning false.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NO_ID = 0;
    public final RecyclerView recyclerView;
    public final MaterialButton actionButton;
    public final TextView titleText;

    public ListActionBinding(Object obj, View view, RecyclerView recyclerView2, MaterialButton materialButton, TextView textView) {
        super(obj, view, 0);
        this.recyclerView = recyclerView2;
        this.actionButton = materialButton;
        this.titleText = textView;
    }
}
