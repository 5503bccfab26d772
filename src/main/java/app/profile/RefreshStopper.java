package app.profile;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlinx.coroutines.d0_2;

@ic.e(c = "com.solvonex.mowen.albatross.profile.ProfilePresenter$4$1$1$1", f = "ProfilePresenter.kt", l = {}, m = "invokeSuspend")
public final class RefreshStopper extends ic.h_2 implements nc.p {
    public final SwipeRefreshLayout refreshLayout;

    @Override
    public final gc.d_2<cc.k_2> b(Object obj, gc.d_2<?> continuation) {
        // Each run gets a new instance bound to the same layout.
        return (gc.d_2<cc.k_2>) (gc.d_2) new RefreshStopper(this.refreshLayout, (gc.d_2) continuation);
    }

    @Override
    public final Object C(Object obj, Object obj2) {
        return ((RefreshStopper) (Object) b((kotlinx.coroutines.c0_2) obj, (gc.d_2) obj2)).s(cc.k_2.a);
    }

    public RefreshStopper(SwipeRefreshLayout swipeRefreshLayout, gc.d_2<? super RefreshStopper> continuation) {
        super(2, (gc.d_2) continuation);
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public final Object s(Object obj) {
        d0_2.E(obj);
        // View methods must be called on the UI thread, which is why this runs on the dispatcher
        // chosen by its caller.
        this.refreshLayout.setRefreshing(false);
        return cc.k_2.a;
    }
}
