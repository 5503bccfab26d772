// Stand-in for a library internal (Crashlytics' analytics event logger) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package wrappers;

public class LoggerWrapper {
    public final connector.EventConnector connector;

    public LoggerWrapper(connector.EventConnector connector) {
        this.connector = connector;
    }
}
