/*
 * Callback given an updated timeline count: it logs the count through the fragment's prefs, then
 * launches RefreshTimelineCoroutine on the main dispatcher if the shared checkAdjust flag is set,
 * and otherwise hides the loading bar. Exceptions are printed and swallowed.
 */
package app.timeline;

import androidx.core.widget.ContentLoadingProgressBar;

import com.solvonex.mowen.albatross.timeline.TimelineFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class TimelineUpdateLambda extends Lambda<Unit> implements Function1<Number, Unit> {
   public final TimelineFragment this$0;
   public final Ref.BooleanRef $checkAdjust;

   public TimelineUpdateLambda(TimelineFragment fragment, Ref.BooleanRef checkAdjust) {
      super(1);
      this.this$0 = fragment;
      this.$checkAdjust = checkAdjust;
   }

   @Override
   public final Unit invoke(Number value) {
      // intValue truncates, so 3.7 gives 3, and a Long of 4294967297 wraps to 1.
      int count = value.intValue();

      try {
         this.this$0.getPrefs().logTimelineUpdated(count);
         // The coroutine receives this same BooleanRef object, so any change it makes to the flag
         // is seen by every holder of the ref.
         if(this.$checkAdjust.element) {
            BuildersKt.launch((CoroutineScope)this.this$0, (CoroutineContext)Dispatchers.getMain(), CoroutineStart.DEFAULT, (Function2)(new RefreshTimelineCoroutine(this.$checkAdjust, this.this$0, (Continuation)null)));
         } else {
            ContentLoadingProgressBar progressBar = this.this$0.getBinding2().loadingBar;
            progressBar.hide();
         }
      } catch (Exception exception) {
         exception.printStackTrace();
      }

      return Unit.INSTANCE;
   }
}
