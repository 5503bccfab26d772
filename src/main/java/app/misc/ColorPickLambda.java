/*
 * Turns a tapped swatch index into a color int from ColorAdapter.colorHexes, passes it to the
 * listener, then closes the dialog held in the shared reference.
 */
package app.misc;

import android.graphics.Color;

import app.settings2.ColorAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorPickLambda extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<Integer, Unit> onPicked;
    public final kotlin.jvm.internal.Ref.ObjectRef<androidx.appcompat.app.AlertDialog> dialogRef;

    @SuppressWarnings("unchecked")
    public ColorPickLambda(Function1<? super Integer, Unit> onPicked, kotlin.jvm.internal.Ref.ObjectRef<androidx.appcompat.app.AlertDialog> dialogRef) {
        super(1);
        this.onPicked = (Function1<Integer, Unit>) onPicked;
        this.dialogRef = dialogRef;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = ((Number) obj).intValue();
        // An index outside colorHexes throws ArrayIndexOutOfBoundsException before the listener
        // runs.
        this.onPicked.invoke(Integer.valueOf(Color.parseColor(ColorAdapter.colorHexes[i])));
        androidx.appcompat.app.AlertDialog dialog = this.dialogRef.element;
        // The reference is filled only after the dialog is shown, so a null dialog is skipped
        // rather than dismissed.
        if (dialog != null) {
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
