/*
 * Allocates an instance by calling a method reflectively on a stored receiver, with the requested
 * class as the only argument, after checkClass has run.
 */
package app.reflect;

import java.lang.reflect.Method;

public final class MethodInvoker extends ObjectAllocator {
    public final Method method;
    public final Object receiver;

    public MethodInvoker(Method method, Object receiver) {
        this.method = method;
        this.receiver = receiver;
    }

    @Override
    public final <T> T allocate(Class<T> rawType) throws Exception {
        checkClass(rawType);
        return (T) method.invoke(receiver, rawType);
    }
}
