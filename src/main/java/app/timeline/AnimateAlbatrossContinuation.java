/*
 * Continuation object for TimelineFragment.animateAlbatross: it keeps an int label and the value
 * the suspended call resumes with, and resuming re-enters that method with this same object.
 */
package app.timeline;

import com.solvonex.mowen.albatross.timeline.TimelineFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.solvonex.mowen.albatross.timeline.TimelineFragment",
   f = "TimelineFragment.kt",
   l = {195},
   m = "animateAlbatross"
)
public final class AnimateAlbatrossContinuation extends ContinuationImpl {
   public int label;
   public TimelineFragment L$0;
   public Object result;
   public final TimelineFragment this$0;

   public AnimateAlbatrossContinuation(TimelineFragment fragment, Continuation<? super AnimateAlbatrossContinuation> completion) {
      super((Continuation) completion);
      this.this$0 = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR keeps the low bits of label and only sets the sign bit, e.g. 1 becomes -2147483647,
      // before the fragment's method is called again.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.animateAlbatross(this);
   }
}
