// Stand-in for an R8-renamed library internal (kotlinx.coroutines BuildersKt.launch$default) that the app's merged ClickDispatcher names in a branch no built code reaches; not served under this name.
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class g_2 {
    private g_2() {
    }

    public static Job f(Object scope, CoroutineContext context, int start, Object block, int mask) {
        return BuildersKt.launch((CoroutineScope) scope, context != null ? context : EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) block);
    }
}
