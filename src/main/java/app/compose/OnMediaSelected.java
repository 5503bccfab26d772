/*
 * Takes the media list picked in the image sheet that OnRequestResult opens and hands it to the
 * ComposePresenter's view model through setMedia. OnMediaListReady does the same for the video
 * sheet.
 */
package app.compose;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OnMediaSelected extends Lambda implements Function1 {
    public final ComposePresenter controller;

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "media");
        com.solvonex.mowen.albatross.compose.ComposeViewModel draft = controller.viewModel;
        draft.setMedia(list);
        return Unit.INSTANCE;
    }

    public OnMediaSelected(ComposePresenter composePresenter) {
        super(1);
        controller = composePresenter;
    }
}
