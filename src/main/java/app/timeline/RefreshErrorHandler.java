/*
 * Runs with a Throwable, which it ignores. It launches RefreshTweetsContinuation in the
 * presenter's coroutine scope on the main dispatcher, and that coroutine stops the swipe-refresh
 * spinner.
 */
package app.timeline;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RefreshErrorHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {
    public final TimelinePresenter presenter;

    @Override
    public final kotlin.Unit invoke(Throwable obj) {
        // The main dispatcher is needed because the continuation changes a view.
        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        TimelinePresenter timelinePresenter = this.presenter;
        // The presenter serves as the CoroutineScope here, so the job belongs to the presenter's
        // scope.
        BuildersKt.launch(timelinePresenter, mainDispatcher, CoroutineStart.DEFAULT, new RefreshTweetsContinuation(timelinePresenter, null));
        return kotlin.Unit.INSTANCE;
    }

    public RefreshErrorHandler(TimelinePresenter timelinePresenter) {
        super(1);
        this.presenter = timelinePresenter;
    }
}
