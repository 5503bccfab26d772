package app.profile;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlinx.coroutines.k1_2;
import kotlinx.coroutines.m0_2;
import kotlinx.coroutines.internal.k_2;
import kotlinx.coroutines.scheduling.c_2;

/**
 * Callback taking one argument that stops the swipe-refresh indicator for the given layout.
 */
public final class RefreshCompletionHandler extends oc.j_2 implements nc.l_2 {
    public final ProfilePresenter presenter;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshCompletionHandler(ProfilePresenter profilePresenter, SwipeRefreshLayout swipeRefreshLayout) {
        super(1);
        this.presenter = profilePresenter;
        this.refreshLayout = swipeRefreshLayout;
    }

    // Stops the refresh indicator on the main dispatcher once the refresh finishes
    @Override
    public final Object e(Object obj) {
        // The argument is cast but never read, so the indicator is stopped whatever it holds.
        Throwable th = (Throwable) obj;
        c_2 scheduler = m0_2.a;
        k1_2 mainDispatcher = k_2.a;
        RefreshStopper refreshStopper = new RefreshStopper(this.refreshLayout, null);
        // The stop runs in the presenter's own scope.
        kotlinx.coroutines.g_2.f(this.presenter, mainDispatcher, 0, refreshStopper, 2);
        return cc.k_2.a;
    }
}
