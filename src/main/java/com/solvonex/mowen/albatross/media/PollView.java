/*
 * A FrameLayout that inflates its poll layout into itself and shows up to four options, one per
 * fixed option group.
 */
package com.solvonex.mowen.albatross.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Group;

import bb.g_2;

import databinding.ViewPollBinding;

import java.util.List;

import model.PollOption;

public final class PollView extends FrameLayout {
    public ViewPollBinding binding;

    public PollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (binding == null) {
            this.binding = ViewPollBinding.inflate(LayoutInflater.from(context), this, true);
        }
        isInEditMode();
    }

    public final void setPollData(List<PollOption> pollOptions) {
        // An empty list returns before the loop, so groups shown by an earlier call keep their
        // visibility and bound data.
        if (pollOptions.isEmpty()) return;

        Group[] groups = new Group[] {
            binding.optionOneGroup,
            binding.optionTwoGroup,
            binding.optionThreeGroup,
            binding.optionFourGroup
        };
        List<Group> it = g_2.v(groups);

        int i = 0;
        // Runs for i from 0 to 3 whatever the list size, and options past the fourth are ignored;
        // with two options, groups 0 and 1 become visible and get options 0 and 1, while groups 2
        // and 3 are set to GONE.
        while (true) {
            int currentIndex = i + 1;
            if(i < pollOptions.size()) {
                it.get(i).setVisibility(View.VISIBLE);

                // Each index has its own binding setter; case 0 comes last, so it needs no break.
                switch (i) {
                    case 3: {
                        binding.setOptionFour(pollOptions.get(i));
                        break;
                    }
                    case 2:
                        binding.setOptionThree(pollOptions.get(i));
                        break;

                    case 1:
                        binding.setOptionTwo(pollOptions.get(i));
                        break;

                    case 0:
                        binding.setOptionOne(pollOptions.get(i));

                }
            } else {
                it.get(i).setVisibility(View.GONE);
            }

            // Since currentIndex is i + 1, the loop ends after index 3 is handled.
            if (currentIndex >= 4) return;
            i = currentIndex;
        }
    }
}
