/*
 * Keeps the media list visually still while the window insets animate, such as when the keyboard
 * opens or closes. The platform calls onPrepare before the layout changes, onStart after the
 * layout reaches its end state, and onProgress on each frame. The two bottom fields carry the
 * list's window bottom from the first two calls into the third.
 */
package app.dm.ui;

import android.graphics.Rect;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import androidx.recyclerview.widget.RecyclerView;

import app.misc.ViewUtilsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsAnimationCallback
        extends WindowInsetsAnimation.Callback {
    public float preparedBottom;
    public float startBottom;

    @Override
    public final void onPrepare(WindowInsetsAnimation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        android.graphics.Rect rect = new android.graphics.Rect();
        RecyclerView recyclerView = presenter.binding.mediaList;
        Intrinsics.checkNotNullExpressionValue(recyclerView,
                "binding.list");
        ViewUtilsKt.copyBoundsInWindow(recyclerView,
                rect);
        this.preparedBottom = (float) rect.bottom;
        super.onPrepare(animation);
    }

    @Override
    public final WindowInsets onProgress(
            WindowInsets insets,
            List<WindowInsetsAnimation> animations) {
        Intrinsics.checkNotNullParameter(insets,
                "insets");
        Intrinsics.checkNotNullParameter(animations,
                "animations");
        float f = this.preparedBottom;
        // The list starts drawn at its old position and slides to its new one: with preparedBottom
        // 1800 and startBottom 1000, delta is 800, so at fraction 0.25 the offset is 0.75 × 800 =
        // 600, and at fraction 1 it is 0.
        float delta = f - startBottom;
        // Only the first animation in the list drives the offset, so the list must hold at least
        // one.
        WindowInsetsAnimation anim = animations.get(0);
        float animScale = 1 - anim.getInterpolatedFraction();
        presenter.binding.mediaList.setTranslationY(anim.getInterpolatedFraction() * 0.0F + animScale * delta);
        return insets;
    }

    @Override
    public final WindowInsetsAnimation.Bounds onStart(
            WindowInsetsAnimation animation,
            WindowInsetsAnimation.Bounds bounds) {
        Intrinsics.checkNotNullParameter(animation,
                "animation");
        Intrinsics.checkNotNullParameter(bounds,
                "bounds");
        Rect rect = new Rect();
        RecyclerView list = presenter.binding.mediaList;
        Intrinsics.checkNotNullExpressionValue(list,
                "binding.list");
        ViewUtilsKt.copyBoundsInWindow(list, rect);
        this.startBottom = rect.bottom;
        // Offsetting by old bottom minus new bottom right away puts the list back where it was
        // before layout, so no jump shows before the first onProgress frame.
        presenter.binding.mediaList.setTranslationY(this.preparedBottom - this.startBottom);
        return bounds;
    }

    public final DirectConversationPresenter presenter;

    public InsetsAnimationCallback(
            DirectConversationPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }
}
