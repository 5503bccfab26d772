// Stand-in for an R8-renamed library internal (kotlin.reflect.KProperty) that the app's merged MultiDispatcher names; not served under this name.
package app.reflect;

public interface KProperty<T> {
}
