/*
 * Runs when the list reports a position, which arrives as a Number. Once that position passes the
 * adapter's visibleLimit, it cancels any running load job, raises the limit by 200 and starts
 * LoadMoreContinuation in the activity's lifecycle scope once the activity is started.
 */
package app.timeline;

public final class LoadMoreListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final TimelineAdapter adapter;

    public LoadMoreListener(TimelineAdapter timelineAdapter) {
        super(1);
        this.adapter = timelineAdapter;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        // With the limit at 300, position 301 raises it to 500; position 300 does nothing.
        if (((Number) obj).intValue() > this.adapter.visibleLimit) {
            TimelineAdapter timelineAdapter = this.adapter;
            kotlinx.coroutines.Job coroutineScope = timelineAdapter.loadJob;
            if (coroutineScope != null) {
                // Cancelling first keeps the old load from running alongside the new one.
                coroutineScope.cancel(null);
            }
            TimelineAdapter timelineAdapter2 = this.adapter;
            timelineAdapter2.visibleLimit = timelineAdapter2.visibleLimit + 200;
            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.adapter.context).launchWhenStarted(new LoadMoreContinuation(this.adapter, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
