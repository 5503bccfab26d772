/*
 * A one-shot suspend lambda that switches off a SwipeRefreshLayout's refreshing indicator;
 * RefreshCompletionHandler launches it on the main dispatcher. The coroutine runtime calls create
 * to get a fresh instance bound to a continuation, and invoke chains create with invokeSuspend.
 */
package app.profile;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.solvonex.mowen.albatross.profile.ProfilePresenter$4$1$1$1", f = "ProfilePresenter.kt", l = {}, m = "invokeSuspend")
public final class RefreshStopper extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SwipeRefreshLayout refreshLayout;

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Copies only the layout reference; the receiver argument is ignored.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RefreshStopper(this.refreshLayout, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshStopper) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public RefreshStopper(SwipeRefreshLayout swipeRefreshLayout, kotlin.coroutines.Continuation<? super RefreshStopper> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the view is touched, so setRefreshing(false)
        // runs only on a successful resume.
        ResultKt.throwOnFailure(obj);
        this.refreshLayout.setRefreshing(false);
        return kotlin.Unit.INSTANCE;
    }
}
