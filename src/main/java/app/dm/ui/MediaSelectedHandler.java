/*
 * Receives the media picked in the image sheet and keeps the first item as the view model's
 * pending media. It shows that item in the compose image and starts a background coroutine that
 * loads its data.
 */
package app.dm.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.solvonex.mowen.albatross.compose.UploadMedia;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.binding2.ComposeImageBinding;

public final class MediaSelectedHandler
        extends Lambda
        implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        List list = (List) p1;
        Intrinsics.checkNotNullParameter(list, "media");
        DirectConversationPresenter directConversationPresenter =
                this.presenter;
        // firstOrNull yields null for an empty list, so an empty pick clears any earlier pending
        // media and skips both the preview and the load.
        directConversationPresenter.viewModel.pendingMedia =
                (UploadMedia) kotlin.collections.CollectionsKt.firstOrNull((List) list);
        UploadMedia media =
                this.presenter.viewModel.pendingMedia;
        if (media != null) {
            ComposeImageBinding composeImageBinding =
                    this.presenter.binding;
            composeImageBinding.setImageUri(media.getUri());
            // Runs in the presenter's coroutine scope on Dispatchers.Default. The coroutine reads
            // pendingMedia back from the view model instead of being handed the item.
            BuildersKt.launch(
                    this.presenter,
                    Dispatchers.getDefault(),
                    CoroutineStart.DEFAULT,
                    new UploadMediaCoroutine(
                            this.presenter,
                            null));
        }
        return Unit.INSTANCE;
    }

    public final DirectConversationPresenter presenter;
    public MediaSelectedHandler(DirectConversationPresenter directConversationPresenter) {
        super(1);
        this.presenter = directConversationPresenter;
    }
}
