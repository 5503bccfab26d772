/*
 * Handles the video sheet's add button. It clears the selection, hands OnPickVideoPermission to
 * LinkUtils.storagePermissions as its callback, then runs the adapter's add action.
 */
package app.compose;

import app.misc.LinkUtils;
import functions.Function0;
import internal.Lambda;
import runtime.Unit;

public final class OnAddClicked extends Lambda implements Function0 {
    public final VideoPickerSheet.VideoAdapter adapter;

    @Override
    public final Object invoke() {
        VideoPickerSheet.VideoAdapter videoAdapter = adapter;
        // With the selection empty, the dismissal that onAddClick triggers in VideoPickerSheet
        // does not call the sheet's listener.
        videoAdapter.selectedIndices.clear();
        LinkUtils.storagePermissions(videoAdapter.activity).callback = new OnPickVideoPermission(videoAdapter);
        videoAdapter.onAddClick.invoke();
        return Unit.INSTANCE;
    }

    public OnAddClicked(VideoPickerSheet.VideoAdapter videoAdapter) {
        super(0);
        adapter = videoAdapter;
    }
}
