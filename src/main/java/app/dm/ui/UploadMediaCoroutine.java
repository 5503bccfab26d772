/*
 * Loads the pending media as a coroutine body that MediaSelectedHandler launches. create makes a
 * new instance bound to the given completion, and invoke chains create with invokeSuspend.
 * invokeSuspend does the work in one pass, as its body has no suspension points.
 */
package app.dm.ui;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.solvonex.mowen.albatross.compose.UploadMedia;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.solvonex.mowen.albatross.dms.DirectConversationPresenter$addAttachment$1$1$1$1", f = "DirectConversationPresenter.kt", l = {}, m = "invokeSuspend")
public final class UploadMediaCoroutine
        extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final DirectConversationPresenter presenter;

    public UploadMediaCoroutine(DirectConversationPresenter directConversationPresenter, Continuation completion) {
        super(2, (Continuation<Object>) completion);
        this.presenter = directConversationPresenter;
    }

    @Override
    public final Continuation<Unit> create(
            Object state,
            Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UploadMediaCoroutine(this.presenter, (Continuation) completion);
    }

    @Override
    public final Object invoke(
            CoroutineScope p1,
            Continuation<? super Unit> p2) {
        return ((UploadMediaCoroutine) (Continuation) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        kotlin.ResultKt.throwOnFailure(result);
        UploadMedia media = this.presenter.viewModel.pendingMedia;
        // pendingMedia is read again here, not captured at launch, so it must still be non-null
        // when the body runs or this throws NullPointerException.
        Intrinsics.checkNotNull(media);
        AppCompatActivity appCompatActivity =
                this.presenter.activity;
        media.loadData(appCompatActivity);
        return Unit.INSTANCE;
    }
}
