// Stand-in for the R8-renamed form of kotlinx.coroutines' BuildersKt (g_2.f: launch with its default-argument mask:
// bit 1 default context, bit 2 default start) that the app's merged MultiDispatcher and ClickDispatcher name in
// branches no built code reaches; not served under this name.
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class g_2 {
    private g_2() {
    }

    public static Job f(Object scope, CoroutineContext context, int start, Object block, int mask) {
        CoroutineContext launchContext = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch((CoroutineScope) scope, launchContext, CoroutineStart.DEFAULT, (Function2) block);
    }
}
