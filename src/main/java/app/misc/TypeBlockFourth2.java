/*
 * Singleton one-argument function: e casts its argument to ac.d_2, passes it to oc.i_2.e, then to
 * ac.d_2.b, and returns cc.k_2.a.
 */
package app.misc;

public final class TypeBlockFourth2 extends oc.j_2 implements nc.l_2 {
    public static final TypeBlockFourth2 INSTANCE = new TypeBlockFourth2();

    public TypeBlockFourth2() {
        super(1);
    }

    @Override
    public final Object e(Object o) {
        ac.d_2 $this$type = (ac.d_2) o;
        oc.i_2.e("$this$type", $this$type);
        ac.d_2.b($this$type);
        return cc.k_2.a;
    }
}
