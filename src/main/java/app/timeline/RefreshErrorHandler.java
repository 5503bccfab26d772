package app.timeline;

import kotlinx.coroutines.k1_2;
import kotlinx.coroutines.m0_2;

public final class RefreshErrorHandler extends oc.j_2 implements nc.l_2 {
    public final TimelinePresenter presenter;

    @Override
    public final Object e(Object obj) {
        kotlinx.coroutines.scheduling.c_2 defaultDispatcher = m0_2.a;
        k1_2 mainDispatcher = kotlinx.coroutines.internal.k_2.a;
        TimelinePresenter timelinePresenter = this.presenter;
        // Launched on the main dispatcher because the continuation updates the refresh layout. The
        // argument is ignored, so any outcome ends the spinner.
        kotlinx.coroutines.g_2.f(timelinePresenter, mainDispatcher, 0, new RefreshTweetsContinuation(timelinePresenter, null), 2);
        return cc.k_2.a;
    }

    public RefreshErrorHandler(TimelinePresenter timelinePresenter) {
        super(1);
        this.presenter = timelinePresenter;
    }
}
