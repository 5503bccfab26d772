// Stand-in for a library internal (kotlin.Pair under an invented name) that the app's merged ClickDispatcher imports; no built code uses it.
package app.util;

public final class Pair2<A, B> {
    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
