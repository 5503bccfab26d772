/*
 * A Kotlin one-argument function kept as a shared INSTANCE: invoke casts its argument to ac.d_2,
 * passes it to static ac.d_2.b and returns Unit.
 */
package app.misc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TypeBlockSecond extends Lambda implements Function1 {
   public static final TypeBlockSecond INSTANCE = new TypeBlockSecond();

   public TypeBlockSecond() {
      super(1);
   }

   @Override
   public final Object invoke(Object receiver) {
      ac.d_2 type = (ac.d_2)receiver;
      ac.d_2.b(type);
      return Unit.INSTANCE;
   }
}
