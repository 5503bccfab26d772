/*
 * Allocates an instance by calling a method reflectively with no receiver, passing the requested
 * class and Object.class, then casting the result unchecked.
 */
package app.reflect;

import java.lang.reflect.Method;

public final class StaticClassInvoker extends ObjectAllocator {
    public final Method method;

    public StaticClassInvoker(Method method) {
        this.method = method;
    }

    @Override
    public final <T> T allocate(Class<T> rawType) throws Exception {
        checkClass(rawType);
        return (T) method.invoke(null, rawType, Object.class);
    }
}
