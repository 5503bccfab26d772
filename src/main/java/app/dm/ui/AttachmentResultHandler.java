/*
 * Reacts to a permission result by opening an image picker sheet when the request did not fail. It
 * passes the picker's choice to MediaSelectedHandler, which stores and loads the chosen media for
 * the same presenter.
 */
package app.dm.ui;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.compose.ImageSelectSheet;

import permissions.Result2;

public final class AttachmentResultHandler
        extends Lambda
        implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        Result2 r = (Result2) p1;
        Intrinsics.checkNotNullParameter(r, "result");

        // Only a non-failed result opens the sheet; a failure returns Unit with no other effect.
        if (!r.isFailure()) {
            ImageSelectSheet sheet = new ImageSelectSheet(2);
            sheet.listener = new MediaSelectedHandler(presenter);
            AppCompatActivity appCompatActivity =
                    this.presenter.activity;
            sheet.show(appCompatActivity.getSupportFragmentManager(),
                    (String) "");
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    /**
     * Supplies the activity for the sheet, plus the view model and binding that the created
     * handler later reaches.
     */
    public final DirectConversationPresenter presenter;

    public AttachmentResultHandler(
            DirectConversationPresenter directConversationPresenter) {
        super(1);
        this.presenter = directConversationPresenter;
    }
}
