// Stand-in for the feed fragment base that the app's merged ClickDispatcher names in its default branch, which no built code reaches (no such screen is started).
package app.feed;

import java.util.Timer;

public class BaseFeedFragment {
    public boolean pendingRefresh;
    public final Timer refreshTimer = new Timer();

    public void refresh() {
    }

    public void Y(boolean animate, boolean force) {
    }
}
