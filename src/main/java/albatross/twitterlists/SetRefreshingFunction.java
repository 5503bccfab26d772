/*
 * Coroutine body that stops the pull-to-refresh indicator on the stored SwipeRefreshLayout. It
 * suspends nowhere, runs straight through and returns cc.k_2.a. The caller must run it where view
 * calls are allowed, because it touches the layout directly.
 */
package albatross.twitterlists;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.d0_2;

@ic.e(c = "com.solvonex.mowen.albatross.twitterlists.TwitterListsViewPresenter$3$1$1$1", f = "TwitterListsViewPresenter.kt", l = {}, m = "invokeSuspend")
public final class SetRefreshingFunction extends ic.h_2 implements nc.p {
    public final SwipeRefreshLayout layout;

    @Override
    public final Object C(Object scope, Object continuation) {
        // A fresh instance is built through b with the same layout before the body runs, so each
        // launch works on its own copy.
        return ((SetRefreshingFunction) (Object) b((c0_2) scope, (gc.d_2) continuation)).s(cc.k_2.a);
    }

    public SetRefreshingFunction(SwipeRefreshLayout swipeRefreshLayout, gc.d_2<? super SetRefreshingFunction> continuation) {
        super(2, (gc.d_2) continuation);
        this.layout = swipeRefreshLayout;
    }

    @Override
    public final gc.d_2<cc.k_2> b(Object value, gc.d_2<?> completion) {
        return (gc.d_2<cc.k_2>) (gc.d_2) new SetRefreshingFunction(layout, (gc.d_2) completion);
    }

    @Override
    public final Object s(Object obj) {
        d0_2.E(obj);
        layout.setRefreshing(false);
        return cc.k_2.a;
    }
}
