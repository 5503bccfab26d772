package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.settings2.AppPreferences;
import store.ScopeHelper;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public abstract class BindingFragment extends Fragment implements CoroutineScope {
    /**
     * Each fragment instance gets its own scope, and F cancels it.
     */
    public final kotlinx.coroutines.internal.d_2 scope = ScopeHelper.createScope();

    /**
     * Neither value is built at construction. Each lambda runs on the first getValue call.
     */
    public final cc.h_2 viewModelLazy = new cc.h_2<>(() -> new AppPreferences(R()));
    public final cc.h_2 helperLazy = new cc.h_2<>(() -> AnalyticsTracker.Companion.create(R()));

    @Override
    public final CoroutineContext getCoroutineContext() {
        return scope.h;
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The passed inflater is not used; the fragment's own inflater is.
        LayoutInflater layoutInflater = this.getLayoutInflater();
        this.inflateBinding(layoutInflater, container);
        // inflateBinding must have set the binding by now, or getBinding2 has nothing to return.
        View view = this.getBinding2().e_3;
        return view;
    }

    @Override
    public final void F() {
        // The scope is cancelled before W is set, so coroutines launched from this fragment stop
        // with it.
        ScopeHelper.cancelScope(this);
        this.W = true;
    }

    @Override
    public void B(@Nullable Bundle savedInstanceState) {
        super.B(savedInstanceState);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after the view exists, so subclasses can touch the binding's views here.
        this.setupViews();
    }

    public abstract void setupViews();

    public final AnalyticsTracker getPrefs() {
        return (AnalyticsTracker) this.helperLazy.getValue();
    }

    @NonNull
    public abstract ViewDataBinding getBinding2();

    public final AppPreferences getViewModel() {
        return (AppPreferences) this.viewModelLazy.getValue();
    }

    public abstract void inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public final AbstractActivity getHostActivity() {
        // The host must be an AbstractActivity, or this cast throws ClassCastException.
        return (AbstractActivity) this.P();
    }
}
