// Stand-in for the R8-renamed form of kotlinx.coroutines' Dispatchers (m0_2.a: Dispatchers.Default) that the app's
// merged classes name in branches nothing registers.
package kotlinx.coroutines;

public final class m0_2 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();

    private m0_2() {
    }
}
