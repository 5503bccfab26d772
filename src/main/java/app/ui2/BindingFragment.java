/*
 * Base fragment that owns a main-dispatcher coroutine scope and builds its view through subclass
 * hooks. onCreateView calls inflateBinding and then returns the root of whatever getBinding2
 * returns; onViewCreated then runs setupViews, which by default calls bindViews. The
 * AppPreferences and AnalyticsTracker are created on first read through their lazies, which call
 * requireContext, so they must be read while the fragment is attached. The scope is cancelled in
 * onDestroy.
 */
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
import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public abstract class BindingFragment extends Fragment implements CoroutineScope {
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public final kotlin.Lazy viewModelLazy = kotlin.LazyKt.lazy(() -> new AppPreferences(requireContext()));
    public final kotlin.Lazy helperLazy = kotlin.LazyKt.lazy(() -> AnalyticsTracker.Companion.create(requireContext()));

    @Override
    public final CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = this.getLayoutInflater();
        // inflateBinding has to store the binding that getBinding2 returns on the next line,
        // because the fragment's view is that binding's root.
        this.inflateBinding(layoutInflater, container);
        View view = this.getBinding2().getRoot();
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels every coroutine started in this fragment's scope before the fragment is
        // destroyed, so none of them outlives it.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.setupViews();
    }

    public void setupViews() { bindViews(); }

    /**
     * Returns the AnalyticsTracker held by helperLazy, which is created on the first call and is
     * the same object on every later call.
     */
    public final AnalyticsTracker getPrefs() {
        return (AnalyticsTracker) this.helperLazy.getValue();
    }

    @NonNull
    public abstract ViewDataBinding getBinding2();

    /** The app preferences under the name the Kotlin screens read (settings). */
    public final AppPreferences getSettings() {
        return getViewModel();
    }

    public final AppPreferences getViewModel() {
        return (AppPreferences) this.viewModelLazy.getValue();
    }

    public abstract void inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public final BaseActivity getHostActivity() {
        return (BaseActivity) this.requireActivity();
    }

    /** The view setup Kotlin screens override; setupViews calls it. */
    public void bindViews() {
    }

    public final BaseActivity requireBaseActivity() {
        return getHostActivity();
    }

    public final BaseActivity getBaseActivity() {
        // Unlike requireBaseActivity, which throws through requireActivity when the fragment is
        // detached, this returns null when there is no activity.
        return (BaseActivity) getActivity();
    }
}
