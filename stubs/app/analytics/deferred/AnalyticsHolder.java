// Stand-in for an R8-renamed library internal (Firebase deferred component) that the app's merged MultiDispatcher names; not served under this name.
package app.analytics.deferred;

public final class AnalyticsHolder {
    public interface AnalyticsListener {
        void onAnalyticsAvailable(AnalyticsEvent event);
    }
}
