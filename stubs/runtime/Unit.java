// Stand-in for runtime.Unit, an invented name for Kotlin's kotlin.Unit that the video picker sheet and its handlers
// return from their lambdas; INSTANCE is the one value.
package runtime;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
