/*
 * Shows a poll of up to four options. setPollData hands the poll and each option to the data
 * binding, shows one group per option and hides the rest. It gives each option's bar a filled or
 * outlined background by its share of the votes, then applies the theme as the last step.
 */
package com.solvonex.mowen.albatross.poll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;

import com.solvonex.mowen.albatross.R;

import app.binding.TweetFormatter;
import app.binding2.PollBinding;
import app.misc.ThemeUtils;

import java.util.Arrays;
import java.util.List;

public final class PollView extends FrameLayout {
    public static final int DEFAULT_ID = 0;

    public PollBinding binding;

    public PollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (binding == null) {
            // Attaches view_poll to this FrameLayout.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_poll, this, true);
        }
        if (!isInEditMode()) {
            // Click handling is skipped in edit mode, as in the layout preview.
            // joins later: binding.clickTarget.setOnClickListener(new PollClickListener(14, this)); (its merged click class is missing)
        }
    }

    /**
     * pollData must be non-null. With no options the method returns before touching the binding,
     * so whatever was bound earlier stays shown.
     */
    public final void setPollData(PollData pollData) {
        if (pollData.getOptions().isEmpty()) {
            return;
        }
        binding.setPoll(pollData);
        // Groups are indexed by option position, so options past the fourth are never shown.
        List<Group> linearLayout = Arrays.asList(
                binding.firstGroup,
                binding.secondGroup,
                binding.thirdGroup,
                binding.fourthGroup
        );

        for (int i = 0; i < 4; i++) {
            if (i < pollData.getOptions().size()) {
                linearLayout.get(i).setVisibility(View.VISIBLE);
                // options with more than 5% of the votes get a filled background
                int background = R.drawable.background_rounded;
                PollOption option;
                // Each case repeats the same steps with its own option setter and bar. The default
                // is never reached because i stays below 4.
                switch (i) {
                    case 0:
                        option = (PollOption) pollData.getOptions().get(i);
                        binding.setFirstOption(option);
                        // The comparison is strict: a fraction of exactly 0.05 gets the outline.
                        // NaN gets the outline too, because the negated comparison is true.
                        if (!(TweetFormatter.getVoteFraction(option) > 0.05F)) {
                            background = R.drawable.background_rounded_outline;
                        }
                        binding.firstBar.setBackgroundResource(background);
                        break;
                    case 1:
                        option = (PollOption) pollData.getOptions().get(i);
                        binding.setSecondOption(option);
                        if (!(TweetFormatter.getVoteFraction(option) > 0.05F)) {
                            background = R.drawable.background_rounded_outline;
                        }
                        binding.secondBar.setBackgroundResource(background);
                        break;
                    case 2:
                        option = (PollOption) pollData.getOptions().get(i);
                        binding.setThirdOption(option);
                        if (!(TweetFormatter.getVoteFraction(option) > 0.05F)) {
                            background = R.drawable.background_rounded_outline;
                        }
                        binding.thirdBar.setBackgroundResource(background);
                        break;
                    case 3:
                        option = (PollOption) pollData.getOptions().get(i);
                        binding.setFourthOption(option);
                        if (!(TweetFormatter.getVoteFraction(option) > 0.05F)) {
                            background = R.drawable.background_rounded_outline;
                        }
                        binding.fourthBar.setBackgroundResource(background);
                        break;
                    default:
                        break;
                }
            } else {
                // Groups with no option are hidden, so a three-option poll hides fourthGroup.
                linearLayout.get(i).setVisibility(View.GONE);
            }
        }

        ThemeUtils.applyThemeToBinding(getContext(), binding);
    }
}
