/*
 * Shows a color dialog in which a strip of preset swatches, an advanced button and a Default
 * button all report the choice through one listener. A swatch tap goes through ColorPickLambda.
 * The advanced button opens ColorPickerClickListener with the current hex string, and Default
 * sends -1 via DialogClickDispatcher kind 0.
 */
package app.misc;

import androidx.recyclerview.widget.RecyclerView;

import app.settings2.ColorAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import cdflynn.android.library.turn.TurnLayoutManager;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.settings.SettingsActivity;

public final class ColorDialogKt {
    public static final void showColorDialog(SettingsActivity context, String currentColorHex, Function1 listener) {
        // Holds the dialog for the swatch callback; it stays null until show() returns, because
        // the callback is built before the dialog exists.
        kotlin.jvm.internal.Ref.ObjectRef dialogRef = new kotlin.jvm.internal.Ref.ObjectRef();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        RecyclerView recyclerView = new RecyclerView(context, null);
        // The color_offset dimension becomes the layout manager's offset, truncated to whole
        // pixels.
        recyclerView.setLayoutManager(new TurnLayoutManager((int) context.getResources().getDimension(R.dimen.color_offset)));
        recyclerView.setAdapter(new ColorAdapter(context, new ColorPickLambda(listener, dialogRef)));
        Unit unit = Unit.INSTANCE;
        androidx.appcompat.app.AlertDialog.Builder positiveButton = builder.setView(recyclerView).setPositiveButton(R.string.action_color_advanced, new ColorPickerClickListener(context, currentColorHex, listener));
        DialogClickDispatcher dialogClickDispatcher = new DialogClickDispatcher(0, listener);
        positiveButton.setNegativeButton("Default", dialogClickDispatcher);
        dialogRef.element = positiveButton.show();
    }
}
