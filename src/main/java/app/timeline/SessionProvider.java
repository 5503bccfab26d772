package app.timeline;

import com.solvonex.mowen.albatross.TwitterAuth;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Builds the value behind TimelineAdapter.recycledPool, which every view holder casts to
 * LinkTouchMovementMethod.
 */
public final class SessionProvider extends oc.j_2 implements nc.a_2 {
    public final TimelineAdapter adapter;

    public SessionProvider(TimelineAdapter timelineAdapter) {
        super(0);
        this.adapter = timelineAdapter;
    }

    @Override
    public final Object x() {
        TwitterSession session = TwitterAuth.session;
        return TwitterAuth.createServices(this.adapter.context);
    }
}
