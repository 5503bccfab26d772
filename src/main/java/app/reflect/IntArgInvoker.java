/*
 * Allocates an instance by calling a method reflectively with no receiver, passing the requested
 * class and a fixed integer id, then casting the result unchecked to the requested type.
 */
package app.reflect;

import java.lang.reflect.Method;

public final class IntArgInvoker extends ObjectAllocator {
    public final Method method;
    public final int methodId;

    public IntArgInvoker(int methodId, Method method) {
        this.method = method;
        this.methodId = methodId;
    }

    @Override
    public final <T> T allocate(Class<T> rawType) throws Exception {
        checkClass(rawType);
        return (T) method.invoke(null, rawType, methodId);
    }
}
