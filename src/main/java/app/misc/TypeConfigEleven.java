/*
 * Provides one shared instance whose e method casts its argument to TypeBuilder and hands it to
 * TypeBuilder.configureFirst, doing nothing else.
 */
package app.misc;

import dsl.TypeBuilder;

public final class TypeConfigEleven extends oc.j_2 implements nc.l_2 {
    public static final TypeConfigEleven instance = new TypeConfigEleven();

    public TypeConfigEleven() {
        super(1);
    }

    @Override
    public final Object e(Object obj) {
        TypeBuilder type = (TypeBuilder) obj;
        oc.i_2.e("$this$type", type);
        TypeBuilder.configureFirst(type);
        return cc.k_2.a;
    }
}
