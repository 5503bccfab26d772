package app.timeline;

public final class LoadMoreListener extends oc.j_2 implements nc.l_2 {
    public final TimelineAdapter adapter;

    public LoadMoreListener(TimelineAdapter timelineAdapter) {
        super(1);
        this.adapter = timelineAdapter;
    }

    @Override
    public final Object e(Object obj) {
        // Acts only when the reported value passes visibleLimit. The limit is raised by 200 (300
        // to 500) before loading, so repeats of that value start no second load.
        if (((Number) obj).intValue() > this.adapter.visibleLimit) {
            TimelineAdapter timelineAdapter = this.adapter;
            kotlinx.coroutines.c0_2 coroutineScope = timelineAdapter.loadJob;
            if (coroutineScope != null) {
                a6.d_2.m(coroutineScope);
            }
            TimelineAdapter timelineAdapter2 = this.adapter;
            timelineAdapter2.visibleLimit = timelineAdapter2.visibleLimit + 200;
            r5.a_2.l(this.adapter.context).i(new LoadMoreContinuation(this.adapter, null));
        }
        return cc.k_2.a;
    }
}
