/*
 * No-argument callback that starts a timeline count request: it raises the shared check flag,
 * shows the fragment's loading bar, asks the adapter's view model for the timeline count through a
 * LoadMoreListener, and launches HideLoadingBarCoroutine on the main dispatcher in the fragment's
 * scope. Any exception is printed and swallowed, and Unit is returned either way.
 */
package app.timeline;

import androidx.core.widget.ContentLoadingProgressBar;

import com.solvonex.mowen.albatross.timeline.TimelineFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class TimelineRefreshLambda extends Lambda<Unit> implements Function0<Unit> {
   public final Ref.BooleanRef $check;
   public final TimelineFragment this$0;
   public final TimelineAdapter this$1;

   public TimelineRefreshLambda(Ref.BooleanRef check, TimelineFragment fragment, TimelineAdapter adapter) {
      super(0);
      this.$check = check;
      this.this$0 = fragment;
      this.this$1 = adapter;
   }

   @Override
   public final Unit invoke() {
      try {
         // Set first, so every holder of the same BooleanRef sees it even if a later step throws.
         this.$check.element = true;
         ContentLoadingProgressBar progressBar = this.this$0.getBinding2().loadingBar;
         progressBar.show();
         this.this$1.viewModel.getTimelineCount(new LoadMoreListener(this.this$1));
         // launch only schedules the coroutine, so invoke returns without waiting for it.
         BuildersKt.launch((CoroutineScope)this.this$0, (CoroutineContext)Dispatchers.getMain(), CoroutineStart.DEFAULT, (Function2)(new HideLoadingBarCoroutine(this.this$0, (Continuation)null)));
      } catch (Exception exception) {
         exception.printStackTrace();
      }

      return Unit.INSTANCE;
   }
}
