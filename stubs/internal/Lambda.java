// Stand-in for internal.Lambda, an invented name for Kotlin's kotlin.jvm.internal.Lambda (the base of compiled
// lambdas) that the video picker sheet's handlers extend; it is the real class under that name.
package internal;

@SuppressWarnings("rawtypes")
public abstract class Lambda extends kotlin.jvm.internal.Lambda {
    public Lambda(int arity) {
        super(arity);
    }
}
