package app.compose;

import java.util.List;

import functions.Function1;
import internal.Intrinsics;
import internal.Lambda;
import runtime.Unit;

public final class OnMediaChosen extends Lambda implements Function1 {
    public final ReplyPresenter picker;

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter("media", list);
        ReplyPresenter replyPresenter = picker;
        Draft draft = replyPresenter.viewModel;
        draft.setMedia(list);
        return Unit.INSTANCE;
    }

    public OnMediaChosen(ReplyPresenter replyPresenter) {
        super(1);
        picker = replyPresenter;
    }
}
