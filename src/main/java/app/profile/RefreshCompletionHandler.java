/*
 * A callback taking a Throwable that, when invoked, launches RefreshStopper in the presenter's
 * coroutine scope on the main dispatcher. This turns off the swipe-refresh spinner on the UI
 * thread, whichever thread the callback runs on.
 */
package app.profile;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class RefreshCompletionHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {
    public final ProfilePresenter presenter;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshCompletionHandler(ProfilePresenter profilePresenter, SwipeRefreshLayout swipeRefreshLayout) {
        super(1);
        this.presenter = profilePresenter;
        this.refreshLayout = swipeRefreshLayout;
    }

    // Stops the refresh indicator on the main dispatcher once the refresh finishes
    @Override
    public final kotlin.Unit invoke(Throwable obj) {
        Throwable th = (Throwable) obj;
        kotlinx.coroutines.CoroutineDispatcher scheduler = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        RefreshStopper refreshStopper = new RefreshStopper(this.refreshLayout, null);
        // The throwable is never inspected, so success and failure both stop the spinner; the
        // launch is tied to the presenter's scope.
        BuildersKt.launch(this.presenter, mainDispatcher, CoroutineStart.DEFAULT, refreshStopper);
        return kotlin.Unit.INSTANCE;
    }
}
