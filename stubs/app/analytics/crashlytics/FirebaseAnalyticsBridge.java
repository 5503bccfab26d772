// Stand-in for a library internal (Crashlytics' analytics bridge) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package app.analytics.crashlytics;

public class FirebaseAnalyticsBridge {
    public handlers.Listener receiver;

    public void setReceiver(handlers.Listener listener) {
        this.receiver = listener;
    }
}
