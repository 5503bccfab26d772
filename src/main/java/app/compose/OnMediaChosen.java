/*
 * Receives the media list picked in the image sheet that OnVideoPermission opens. It stores that
 * list in the ReplyPresenter's view model through setMedia. It keeps only the presenter and always
 * returns Unit.
 */
package app.compose;

import java.util.List;
import com.solvonex.mowen.albatross.compose.ComposeViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OnMediaChosen extends Lambda implements Function1 {
    public final ReplyPresenter picker;

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "media");
        ReplyPresenter replyPresenter = picker;
        ComposeViewModel draft = replyPresenter.viewModel;
        draft.setMedia(list);
        return Unit.INSTANCE;
    }

    public OnMediaChosen(ReplyPresenter replyPresenter) {
        super(1);
        picker = replyPresenter;
    }
}
