/*
 * The lazy initializer for TimelineAdapter.recycledPool. On first access it calls
 * Layouts.createServices with the adapter's activity, and the adapter casts the result to
 * LinkTouchMovementMethod.
 */
package app.timeline;

import com.solvonex.mowen.albatross.Layouts;

public final class SessionProvider extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final TimelineAdapter adapter;

    public SessionProvider(TimelineAdapter timelineAdapter) {
        super(0);
        this.adapter = timelineAdapter;
    }

    @Override
    public final Object invoke() {
        return Layouts.createServices(this.adapter.context);
    }
}
