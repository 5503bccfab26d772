/*
 * Implements f9.a_2.a_3 by forwarding a() to the static b_2.a(), keeping no state of its own.
 */
package e9;

public final class c_2 implements f9.a_2.a_3 {

    @Override
    public void a() {
        b_2.a();
    }
}
