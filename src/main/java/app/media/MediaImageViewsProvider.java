/*
 * Supplies, as a Function0, the four image views of either a full or a mini media view. The kind
 * value chooses which view type the container is cast to and which binding is read. If that
 * binding has not been set yet, the call throws instead of returning a list.
 */
package app.media;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvonex.mowen.albatross.media.MediaView;
import com.solvonex.mowen.albatross.media.MiniMediaView;

import app.binding2.LinkPreviewWithIncludeBinding;
import app.binding2.LinkPreviewBinding;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Provides the four {@link ImageView}s of a {@link MediaView} or a {@link MiniMediaView}.
 */
public final class MediaImageViewsProvider extends Lambda implements Function0 {
    /**
     * 0 means the container is a MediaView; any other value means a MiniMediaView.
     */
    public final int kind;
    /**
     * Must match kind; a container of the other type makes getImageViews() throw
     * ClassCastException.
     */
    public final FrameLayout container;

    public final List getImageViews() {
        int kind = this.kind;
        FrameLayout container = this.container;
        switch (kind) {
            case 0:
                // The list keeps the fixed order image1 to image4, at indexes 0 to 3.
                ImageView[] imageViewArr = new ImageView[4];

                LinkPreviewWithIncludeBinding bind = ((MediaView) container).binding;
                if (bind != null) {
                    imageViewArr[0] = bind.image1;
                    imageViewArr[1] = bind.image2;
                    imageViewArr[2] = bind.image3;
                    imageViewArr[3] = bind.image4;
                    return CollectionsKt.listOf(imageViewArr);
                }
                // A null binding throws UninitializedPropertyAccessException naming "binding"; the
                // throw null after it never runs, because that call always throws.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                ImageView[] imageViewArr2 = new ImageView[4];

                LinkPreviewBinding preview = ((MiniMediaView) container).binding;
                if (preview != null) {
                    imageViewArr2[0] = preview.image1;
                    imageViewArr2[1] = preview.image2;
                    imageViewArr2[2] = preview.image3;
                    imageViewArr2[3] = preview.image4;
                    return CollectionsKt.listOf(imageViewArr2);
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }

    @Override
    public final Object invoke() {
        // Both branches return the same result, because getImageViews() already switches on kind
        // itself.
        switch (kind) {
            case 0:
                return getImageViews();
            default:
                return getImageViews();
        }

    }

    /**
     * The container comes first and the kind second, the reverse of the field order.
     */
    public MediaImageViewsProvider(FrameLayout mediaViewBinding, int i) {
        super(0);
        this.kind = i;
        this.container = mediaViewBinding;
    }

}
