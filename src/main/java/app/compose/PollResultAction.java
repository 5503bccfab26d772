/*
 * One-argument callback that stores a PollData on the compose view model and tints the poll button
 * with the theme's accent color.
 */
package app.compose;

import android.content.res.ColorStateList;

import com.solvonex.mowen.albatross.poll.PollData;

import app.misc.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PollResultAction extends Lambda implements Function1 {
    /**
     * Presenter whose view model and poll button are updated.
     */
    public final ComposePresenter presenter;

    // Attaches the created poll and tints the poll button to show it
    @Override
    public Object invoke(Object obj) {
        PollData pollData = (PollData) obj;
        // Throws on a null poll before any state changes.
        Intrinsics.checkNotNullParameter(pollData, "poll");
        ComposePresenter composePresenter = this.presenter;
        composePresenter.viewModel.poll = pollData;
        composePresenter.binding.pollButton.setImageTintList(ColorStateList.valueOf(ThemeColors.getAccentColor(composePresenter.activity, true)));
        return Unit.INSTANCE;
    }

    public PollResultAction(ComposePresenter composePresenter) {
        // Declares arity 1 for the Kotlin Lambda base.
        super(1);
        this.presenter = composePresenter;
    }
}
