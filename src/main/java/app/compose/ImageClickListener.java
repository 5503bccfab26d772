/*
 * Handles a tap on one image of the selection grid; the argument is the image's index in the
 * adapter's list, not its grid position. The adapter's selection mode decides between toggling a
 * multi-selection and picking one image and then running the adapter's add-click action.
 */
package app.compose;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/**
 * This listener gets called whenever an image is clicked in the selection grid.
 */
public final class ImageClickListener extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final ImageSelectSheet.ImageAdapter adapter;

    public ImageClickListener(ImageSelectSheet.ImageAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public final Unit invoke(Integer integer) {
        int position = integer.intValue();
        ImageSelectSheet.ImageAdapter adapter = this.adapter;
        // Mode 1 lands in case 0 and mode 2 in case 1; any other mode, such as 0, leaves the
        // selection unchanged.
        switch (adapter.selectionMode - 1) {
            case 0:
                // Add or remove the clicked item based on the state
                ArrayList<Integer> selectedPos = adapter.selectedPositions;
                if (selectedPos.contains(position)) {
                    // Wrapping the index calls remove(Object), so the value is dropped rather than
                    // the list slot at that index.
                    selectedPos.remove(Integer.valueOf(position));
                } else {
                    // Adds pass while 0 to 3 entries are held, so at most four images get
                    // selected; a further tap only shows the short toast.
                    if (selectedPos.size() > 3) {
                        Toast.makeText(adapter.activity, "Maximum amount of images selected.", 0).show();
                    } else if (!selectedPos.contains(position)) {
                        selectedPos.add(Integer.valueOf(position));
                    }
                }

                // Row 0 is the add button, so image index 4 redraws row 5.
                adapter.notifyItemChanged(position + 1);
                break;
            case 1:
                // Select the clicked image and close the sheet
                adapter.selectedPositions.add(Integer.valueOf(position));
                adapter.notifyItemChanged(position + 1);
                adapter.onAddClick.invoke();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
