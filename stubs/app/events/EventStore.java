// Stand-in for an R8-renamed library internal (Firebase transport event store) that the app's merged MultiDispatcher names; not served under this name.
package app.events;

import app.encoding.Encoding;

public final class EventStore {
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");

    public interface Function {
        Object apply(Object o);
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
