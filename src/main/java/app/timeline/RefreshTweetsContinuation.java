/*
 * A suspend lambda that turns off the presenter's swipe-refresh indicator. invoke builds a new
 * instance through create, bound to the given continuation, and runs its body with Unit.
 * invokeSuspend has no suspension points, so it finishes in one step.
 */
package app.timeline;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.albatross.timeline.TimelinePresenter$refreshTweets$1$1", f = "TimelinePresenter.kt", l = {}, m = "invokeSuspend")
public final class RefreshTweetsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TimelinePresenter presenter;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshTweetsContinuation) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure, before any view is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        this.presenter.binding.swipeRefresh.setRefreshing(false);
        return kotlin.Unit.INSTANCE;
    }

    public RefreshTweetsContinuation(TimelinePresenter timelinePresenter, kotlin.coroutines.Continuation continuation) {
        // Arity 2 covers the receiver and the continuation.
        super(2, continuation);
        this.presenter = timelinePresenter;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Each launch gets its own instance bound to its own continuation.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RefreshTweetsContinuation(this.presenter, (kotlin.coroutines.Continuation) continuation);
    }
}
