/*
 * Provides one shared instance whose e method casts its argument to TypeBuilder and hands it to
 * TypeBuilder.configureSecond, doing nothing else.
 */
package app.misc;

import dsl.TypeBuilder;

public final class TypeConfigSeven extends oc.j_2 implements nc.l_2 {
    public static final TypeConfigSeven instance = new TypeConfigSeven();

    public TypeConfigSeven() {
        super(1);
    }

    @Override
    public final Object e(Object obj) {
        TypeBuilder type = (TypeBuilder) obj;
        oc.i_2.e("$this$type", type);
        TypeBuilder.configureSecond(type);
        return cc.k_2.a;
    }
}
