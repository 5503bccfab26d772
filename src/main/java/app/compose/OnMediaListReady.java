/*
 * Takes the media chosen in a VideoPickerSheet, where OnPickerPermission installs it as the
 * listener. It passes that list to the ComposePresenter's view model through setMedia.
 */
package app.compose;

import java.util.List;

import functions.Function1;
import internal.Intrinsics;
import internal.Lambda;
import runtime.Unit;

public final class OnMediaListReady extends Lambda implements Function1 {
    public final ComposePresenter controller;

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter("media", list);
        com.solvonex.mowen.albatross.compose.ComposeViewModel draft = controller.viewModel;
        draft.setMedia(list);
        return Unit.INSTANCE;
    }

    public OnMediaListReady(ComposePresenter composePresenter) {
        super(1);
        controller = composePresenter;
    }
}
