package app.misc;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import app.settings2.ColorAdapter;
import cdflynn.android.library.turn.TurnLayoutManager;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.settings.SettingsActivity;

public final class ColorDialogKt {
    public static final void showColorDialog(SettingsActivity context, String currentColorHex, nc.l_2 listener) {
        // Starts empty and is filled last with the built dialog. That lets ColorPickLambda dismiss
        // a dialog that did not exist when the adapter was made.
        oc.x_2 dialogRef = new oc.x_2();
        androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(context);
        RecyclerView recyclerView = new RecyclerView(context, null);
        recyclerView.setLayoutManager(new TurnLayoutManager((int) context.getResources().getDimension(R.dimen.color_offset)));
        recyclerView.setAdapter(new ColorAdapter(context, new ColorPickLambda(listener, dialogRef)));
        cc.k_2 unit = cc.k_2.a;
        // Opens the advanced picker, seeded with the current hex color.
        androidx.appcompat.app.d_2.a_2 positiveButton = builder.setView(recyclerView).setPositiveButton(R.string.action_color_advanced, new ColorPickerClickListener(context, currentColorHex, listener));
        DialogClickDispatcher dialogClickDispatcher = new DialogClickDispatcher(0, listener);
        AlertController.b_2 params = positiveButton.a;
        // The "Default" button passes -1 to the listener through DialogClickDispatcher kind 0,
        // then dismisses.
        params.k = "Default";
        params.l = dialogClickDispatcher;
        dialogRef.h = positiveButton.c();
    }
}
