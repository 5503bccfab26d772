/*
 * Moves the message input, send button and image view together so they follow the keyboard
 * smoothly while window insets animate. onPrepare records the input's window bottom before the
 * layout changes. onStart records it after layout and offsets all three views back to the old
 * spot, and onProgress shrinks that offset to zero frame by frame.
 */
package app.dm.ui;

import android.graphics.Rect;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.widget.EditText;

import app.misc.ViewUtilsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MessageInsetsAnimationCallback
        extends WindowInsetsAnimation.Callback {

    @Override
    public final void onPrepare(WindowInsetsAnimation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        Rect rect = new Rect();
        EditText editText = presenter.binding.textInput;
        Intrinsics.checkNotNullExpressionValue(editText,
                "binding.message");
        ViewUtilsKt.copyBoundsInWindow(editText,
                rect);
        this.preparedBottom = rect.bottom;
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
        // Worked case: if the input's bottom was 2000 before and 1200 after, delta is 800. At
        // interpolated fraction 0.5 each view is shifted by 0.5 × 800 = 400 pixels, and at the end
        // by 0.
        float delta = this.preparedBottom - this.startBottom;
        // Only the first running animation drives the offset, so the list must not be empty.
        WindowInsetsAnimation anim = animations.get(0);
        float factor = 1 - anim.getInterpolatedFraction();
        float y = anim.getInterpolatedFraction() * 0.0F + factor * delta;
        presenter.binding.textInput.setTranslationY(y);
        // All three views get the same y so the row moves as one piece; the send button and image
        // follow the input's measurement, not their own.
        presenter.binding.sendButton.setTranslationY(y);
        presenter.binding.primaryImage.setTranslationY(y);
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
        EditText editText = presenter.binding.textInput;
        Intrinsics.checkNotNullExpressionValue(editText,
                "binding.message");
        ViewUtilsKt.copyBoundsInWindow(editText,
                rect);
        this.startBottom = rect.bottom;
        presenter.binding.textInput.setTranslationY(this.preparedBottom - this.startBottom);
        presenter.binding.sendButton.setTranslationY(this.preparedBottom - this.startBottom);
        presenter.binding.primaryImage.setTranslationY(this.preparedBottom - this.startBottom);
        return bounds;
    }

    public final DirectConversationPresenter presenter;
    public float startBottom;
    public float preparedBottom;
    public MessageInsetsAnimationCallback(
            DirectConversationPresenter directConversationPresenter) {
        super(0);
        this.presenter = directConversationPresenter;
    }
}
