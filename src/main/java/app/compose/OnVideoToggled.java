/*
 * Called with the list index of a tapped video. It records the index as selected, refreshes that
 * row, then runs the adapter's add action, which in VideoPickerSheet dismisses the sheet.
 */
package app.compose;

import functions.Function1;
import internal.Lambda;
import runtime.Unit;

public final class OnVideoToggled extends Lambda implements Function1 {
    public final VideoPickerSheet.VideoAdapter adapter;

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        VideoPickerSheet.VideoAdapter videoAdapter = adapter;
        videoAdapter.selectedIndices.add(Integer.valueOf(intValue));
        // The adapter position is the list index plus one because position 0 holds the add button,
        // so index 2 refreshes position 3.
        videoAdapter.e(intValue + 1);
        videoAdapter.onAddClick.invoke();
        return Unit.INSTANCE;
    }

    public OnVideoToggled(VideoPickerSheet.VideoAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }
}
