/*
 * Base data binding that holds a layout's app bar, toolbar and floating action button, which
 * subclasses pass in through the constructor. It observes no fields, and its setVariable returns
 * false for every variable id, so no layout variable can be set through it.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AbstractAppBarBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public static final int DEFAULT_VALUE;

    public final AppBarLayout appBar;

    public final MaterialToolbar toolbar;

    public final FloatingActionButton fab;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractAppBarBinding(Object parent, View root, AppBarLayout appBar, MaterialToolbar toolbar, FloatingActionButton fab) {
        // The 0 tells ViewDataBinding that no local observable fields are tracked.
        super(parent, root, 0);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.fab = fab;
    }
}
