package app.timeline;

/**
 * Coroutine body that only stops the pull-to-refresh spinner. Because it touches a view,
 * RefreshErrorHandler launches it on the main dispatcher.
 */
@ic.e(c = "com.example.albatross.timeline.TimelinePresenter$refreshTweets$1$1", f = "TimelinePresenter.kt", l = {}, m = "invokeSuspend")
public final class RefreshTweetsContinuation extends ic.h_2 implements nc.p {
    public final TimelinePresenter presenter;

    @Override
    public final Object C(Object obj, Object obj2) {
        return ((RefreshTweetsContinuation) (Object) b((kotlinx.coroutines.c0_2) obj, (gc.d_2) obj2)).s(cc.k_2.a);
    }

    @Override
    public final Object s(Object obj) {
        kotlinx.coroutines.d0_2.E(obj);
        this.presenter.binding.refreshLayout.setRefreshing(false);
        return cc.k_2.a;
    }

    public RefreshTweetsContinuation(TimelinePresenter timelinePresenter, gc.d_2<? super RefreshTweetsContinuation> continuation) {
        super(2, (gc.d_2) continuation);
        this.presenter = timelinePresenter;
    }

    @Override
    public final gc.d_2<cc.k_2> b(Object obj, gc.d_2<?> continuation) {
        return (gc.d_2<cc.k_2>) (gc.d_2) new RefreshTweetsContinuation(this.presenter, (gc.d_2) continuation);
    }
}
