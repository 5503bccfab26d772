// Stand-in for an R8-renamed library internal (Firebase transport) that the app's merged MultiDispatcher names; not served under this name.
package app.encoding;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
