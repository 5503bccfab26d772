/*
 * Abstract base for a poll's binding: it holds a poll icon, info and vote texts and, for each of
 * four options, a bar, group, guideline, percent text and label. The poll and its four options are
 * variables that subclasses receive through abstract setters and keep in the m-prefixed fields.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.poll.PollData;
import com.solvonex.mowen.albatross.poll.PollOption;

public abstract class PollBinding extends ViewDataBinding {
    /**
     * Declines every variable id, so the poll and options must be set through the typed setters.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
  public static final int ZERO;

  public PollData mPoll;

  public PollOption mFirstOption;

  public PollOption mSecondOption;

  public PollOption mThirdOption;

  public PollOption mFourthOption;

  public final ImageView pollIcon;

  public final View firstBar;

  public final Group firstGroup;

  public final Guideline firstGuideline;

  public final TextView firstPercentText;

  public final TextView firstText;

  public final View fourthBar;

  public final Group fourthGroup;

  public final Guideline fourthGuideline;

  public final TextView fourthPercentText;

  public final TextView fourthText;

  public final TextView infoText;

  public final View secondBar;

  public final Group secondGroup;

  public final Guideline secondGuideline;

  public final TextView secondPercentText;

  public final TextView secondText;

  public final View thirdBar;

  public final Group thirdGroup;

  public final Guideline thirdGuideline;

  public final TextView thirdPercentText;

  public final TextView thirdText;

  public final TextView votesText;

  static {
    ZERO = 0;
  }

  /**
   * Parameters come in alphabetical order of name, not option order: the fourth option's views
   * come before infoText and the second option's, so a positional call must follow that order.
   */
  public PollBinding(Object _bindingComponent, View _root, ImageView pollIcon, View firstBar,
      Group firstGroup, Guideline firstGuideline, TextView firstPercentText, TextView firstText,
      View fourthBar, Group fourthGroup, Guideline fourthGuideline, TextView fourthPercentText,
      TextView fourthText, TextView infoText, View secondBar, Group secondGroup,
      Guideline secondGuideline, TextView secondPercentText, TextView secondText, View thirdBar,
      Group thirdGroup, Guideline thirdGuideline, TextView thirdPercentText, TextView thirdText,
      TextView votesText) {
    // No local observable slots are reserved, so edits inside a PollData or PollOption do not
    // trigger a rebind on their own; a new value has to come through a setter.
    super(_bindingComponent, _root, 0);
    this.pollIcon = pollIcon;
    this.firstBar = firstBar;
    this.firstGroup = firstGroup;
    this.firstGuideline = firstGuideline;
    this.firstPercentText = firstPercentText;
    this.firstText = firstText;
    this.fourthBar = fourthBar;
    this.fourthGroup = fourthGroup;
    this.fourthGuideline = fourthGuideline;
    this.fourthPercentText = fourthPercentText;
    this.fourthText = fourthText;
    this.infoText = infoText;
    this.secondBar = secondBar;
    this.secondGroup = secondGroup;
    this.secondGuideline = secondGuideline;
    this.secondPercentText = secondPercentText;
    this.secondText = secondText;
    this.thirdBar = thirdBar;
    this.thirdGroup = thirdGroup;
    this.thirdGuideline = thirdGuideline;
    this.thirdPercentText = thirdPercentText;
    this.thirdText = thirdText;
    this.votesText = votesText;
  }

  /**
   * Setters are declared per option position, first through fourth, matching the four view groups.
   */
  public abstract void setFirstOption(PollOption option);

  public abstract void setFourthOption(PollOption option);

  public abstract void setPoll(PollData poll);

  public abstract void setSecondOption(PollOption option);

  public abstract void setThirdOption(PollOption option);
}
