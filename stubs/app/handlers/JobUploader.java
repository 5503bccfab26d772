// Stand-in for an R8-renamed library internal (the transport uploader and its health metrics) that the app's merged
// ListenerAdapter names in a branch no app code reaches.
package app.handlers;

public final class JobUploader {
    public final HealthMetrics healthMetrics = new HealthMetrics();

    public static final class HealthMetrics {
        public void reset() {
        }
    }
}
