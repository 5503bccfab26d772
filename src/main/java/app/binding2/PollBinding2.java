/*
 * Binds a poll's four options and its summary to a poll layout through Android data binding. Each
 * setter stores its input, sets one bit in mDirtyFlags under the instance lock and requests a
 * rebind. executeBindings then takes and clears those bits in one step, computes values only for
 * the dirty sections and writes them to the views. Each option drives a guideline, a label that is
 * bold for the winner, and a percent text. The poll drives the open or closed title and the vote
 * count.
 */
package app.binding2;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapter;
import app.binding.TweetFormatter;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.poll.PollData;
import com.solvonex.mowen.albatross.poll.PollOption;

public final class PollBinding2 extends PollBinding {
  /**
   * Views that have an id but no binding expression, mapped to slots 15 to 23 of the array
   * mapBindings fills; slots 0 to 14 hold the views found through their binding tags, with slot 0
   * being the root ConstraintLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Bit meanings: 1 first option, 2 second, 4 fourth, 8 poll, 0x10 third, 0x20 full rebind.
   * Starting at -1 marks everything dirty until the constructor's invalidateAll replaces it with
   * 0x20.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.first, 15);
    sViewsWithIds.put(R.id.first_group, 16);
    sViewsWithIds.put(R.id.second, 17);
    sViewsWithIds.put(R.id.second_group, 18);
    sViewsWithIds.put(R.id.third, 19);
    sViewsWithIds.put(R.id.third_group, 20);
    sViewsWithIds.put(R.id.fourth, 21);
    sViewsWithIds.put(R.id.fourth_group, 22);
    sViewsWithIds.put(R.id.action_info, 23);
  }

  public PollBinding2(DataBindingComponent bindingComponent, View root) {
    // The slot count of 24 matches the highest index 23 used below; no included layouts are
    // passed.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }

  private PollBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[23], (View) bindings[15], (Group) bindings[16],
            (Guideline) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[21],
            (Group) bindings[22], (Guideline) bindings[13], (TextView) bindings[11], (TextView) bindings[12],
            (TextView) bindings[14], (View) bindings[17], (Group) bindings[18], (Guideline) bindings[7],
            (TextView) bindings[5], (TextView) bindings[6], (View) bindings[19], (Group) bindings[20],
            (Guideline) bindings[10], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[1]);
    // Clears the tags through which mapBindings located these views; the binding itself is then
    // stored on the root under R.id.dataBinding.
    this.firstGuideline.setTag(null);
    this.firstText.setTag(null);
    this.firstPercentText.setTag(null);
    this.fourthGuideline.setTag(null);
    this.fourthText.setTag(null);
    this.fourthPercentText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.votesText.setTag(null);
    this.secondGuideline.setTag(null);
    this.secondText.setTag(null);
    this.secondPercentText.setTag(null);
    this.thirdGuideline.setTag(null);
    this.thirdText.setTag(null);
    this.thirdPercentText.setTag(null);
    this.infoText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Schedules the first full bind, so every section is computed and written once even before any
    // setter is called.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Reading and clearing the flags in one locked step means a setter that runs during this
    // method sets a fresh bit and gets its own rebind instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    PollOption option1 = this.mFirstOption;
    PollOption option2 = this.mSecondOption;
    PollOption option4 = this.mFourthOption;
    PollData pollData = this.mPoll;
    PollOption option3 = this.mThirdOption;
    // Each section mask pairs its own bit with 0x20, so invalidateAll refreshes all five sections.
    // For example, after only setSecondOption the flags are 0x2, so only the 0x22 section computes
    // and writes. When a section is clean, its placeholder values are never written, because the
    // write step uses the same mask.
    long option1Dirty = 0x21L & dirtyFlags;
    boolean winner1;
    String label1;
    String percentText1;
    float percent1;
    if (option1Dirty != 0L) {
      // A null option shows no label and is not bold, while the formatter still receives the null
      // option for its fraction and percent text.
      if (option1 != null) {
        winner1 = option1.isWinner();
        label1 = option1.getLabel();
      } else {
        winner1 = false;
        label1 = null;
      }
      // The fraction is later passed to setGuidelinePercent for this option's guideline, and the
      // percent string to the option's percent text.
      percent1 = TweetFormatter.getVoteFraction(option1);
      percentText1 = TweetFormatter.getVotePercent(option1);
    } else {
      percentText1 = null;
      percent1 = 0.0F;
      winner1 = false;
      label1 = null;
    }
    long option2Dirty = dirtyFlags & 0x22L;
    String label2;
    float percent2;
    String percentText2;
    boolean winner2;
    if (option2Dirty != 0L) {
      percent2 = TweetFormatter.getVoteFraction(option2);
      percentText2 = TweetFormatter.getVotePercent(option2);
      if (option2 != null) {
        winner2 = option2.isWinner();
        label2 = option2.getLabel();
      } else {
        label2 = null;
        winner2 = false;
      }
    } else {
      label2 = null;
      percent2 = 0.0F;
      percentText2 = null;
      winner2 = false;
    }
    long option4Dirty = dirtyFlags & 0x24L;
    boolean winner4;
    float percent4;
    String percentText4;
    String label4;
    if (option4Dirty != 0L) {
      percent4 = TweetFormatter.getVoteFraction(option4);
      percentText4 = TweetFormatter.getVotePercent(option4);
      if (option4 != null) {
        label4 = option4.getLabel();
        winner4 = option4.isWinner();
      } else {
        winner4 = false;
        label4 = null;
      }
    } else {
      winner4 = false;
      percent4 = 0.0F;
      percentText4 = null;
      label4 = null;
    }
    long pollDirty = dirtyFlags & 0x28L;
    String title;
    String votes;
    if (pollDirty != 0L) {
      boolean openForVoting;
      int totalVotes;
      // A null poll is shown with the closed title and zero votes.
      if (pollData != null) {
        openForVoting = pollData.getOpenForVoting();
        totalVotes = pollData.getTotalVotes();
      } else {
        totalVotes = 0;
        openForVoting = false;
      }
      // The title comes from the root's context; the vote text comes from votesText's resources
      // with the total as the only format argument, e.g. 12 votes are passed as Integer 12.
      Context context = getRoot().getContext();
      if (openForVoting) {
        title = context.getString(R.string.title_poll_open);
      } else {
        title = context.getString(R.string.title_poll_closed);
      }
      votes = this.votesText.getResources().getString(R.string.format_votes, Integer.valueOf(totalVotes));
    } else {
      title = null;
      votes = null;
    }
    long option3Dirty = dirtyFlags & 0x30L;
    boolean winner3;
    float percent3;
    String percentText3;
    String label3;
    if (option3Dirty != 0L) {
      if (option3 != null) {
        label3 = option3.getLabel();
        winner3 = option3.isWinner();
      } else {
        winner3 = false;
        label3 = null;
      }
      percent3 = TweetFormatter.getVoteFraction(option3);
      percentText3 = TweetFormatter.getVotePercent(option3);
    } else {
      winner3 = false;
      percent3 = 0.0F;
      label3 = null;
      percentText3 = null;
    }
    // Views are written only after all values are computed, and each section is written under the
    // same mask that gated its computation.
    if (option1Dirty != 0L) {
      BindingAdapter.setGuidelinePercent(this.firstGuideline, percent1);
      TextViewBindingAdapter.setText(this.firstText, label1);
      BindingAdapter.setBoldText(this.firstText, winner1);
      TextViewBindingAdapter.setText(this.firstPercentText, percentText1);
    }
    if (option4Dirty != 0L) {
      BindingAdapter.setGuidelinePercent(this.fourthGuideline, percent4);
      TextViewBindingAdapter.setText(this.fourthText, label4);
      BindingAdapter.setBoldText(this.fourthText, winner4);
      TextViewBindingAdapter.setText(this.fourthPercentText, percentText4);
    }
    // The vote count goes to votesText, and the open or closed title goes to infoText.
    if (pollDirty != 0L) {
      TextViewBindingAdapter.setText(this.votesText, votes);
      TextViewBindingAdapter.setText(this.infoText, title);
    }
    if (option2Dirty != 0L) {
      BindingAdapter.setGuidelinePercent(this.secondGuideline, percent2);
      TextViewBindingAdapter.setText(this.secondText, label2);
      BindingAdapter.setBoldText(this.secondText, winner2);
      TextViewBindingAdapter.setText(this.secondPercentText, percentText2);
    }
    if (option3Dirty != 0L) {
      BindingAdapter.setGuidelinePercent(this.thirdGuideline, percent3);
      TextViewBindingAdapter.setText(this.thirdText, label3);
      BindingAdapter.setBoldText(this.thirdText, winner3);
      TextViewBindingAdapter.setText(this.thirdPercentText, percentText3);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, including 0x20 from invalidateAll, means executeBindings still has work to
      // do.
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs: 0x20 is in every section mask, so the individual bits it
      // overwrites are still covered.
      this.mDirtyFlags = 32L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never mark anything dirty here.
    return false;
  }

  @Override
  public final void setFirstOption(PollOption option) {
    // The field is written before the bit is set, so executeBindings, which reads the fields after
    // clearing the bits, sees the new option.
    this.mFirstOption = option;
    synchronized (this) {
      // Bit 1 selects only the first option's section (mask 0x21).
      this.mDirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(5);
    this.requestRebind();
  }

  @Override
  public final void setFourthOption(PollOption option) {
    this.mFourthOption = option;
    synchronized (this) {
      // Bit 4 selects only the fourth option's section (mask 0x24).
      this.mDirtyFlags |= 4L;
    }
    this.notifyPropertyChanged(7);
    this.requestRebind();
  }

  @Override
  public final void setPoll(PollData data) {
    this.mPoll = data;
    synchronized (this) {
      // Bit 8 selects only the poll section (mask 0x28), which recomputes both the title and the
      // vote count.
      this.mDirtyFlags |= 8L;
    }
    this.notifyPropertyChanged(21);
    this.requestRebind();
  }

  @Override
  public final void setSecondOption(PollOption option) {
    this.mSecondOption = option;
    synchronized (this) {
      // Bit 2 selects only the second option's section (mask 0x22).
      this.mDirtyFlags |= 2L;
    }
    this.notifyPropertyChanged(25);
    this.requestRebind();
  }

  @Override
  public final void setThirdOption(PollOption option) {
    this.mThirdOption = option;
    synchronized (this) {
      // Bit 0x10 selects only the third option's section (mask 0x30).
      this.mDirtyFlags |= 0x10L;
    }
    this.notifyPropertyChanged(31);
    this.requestRebind();
  }
}
