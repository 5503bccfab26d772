/*
 * Resumes the activity's pullRepliesAndUpdateAdapter routine after a suspension: invokeSuspend
 * stores the value it was resumed with, marks the label and calls the static method again with
 * this same object, which then continues from the step recorded in label.
 */
package app.discussion;

import com.solvonex.mowen.albatross.discussion.ViewTweetActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.solvonex.mowen.albatross.discussion.ViewTweetActivity", f = "ViewTweetActivity.kt", l = 141, m = "pullRepliesAndUpdateAdapter")
public final class PullRepliesContinuation extends ContinuationImpl {
    public Object result;
    public final ViewTweetActivity activity;
    public int label;

    public PullRepliesContinuation(ViewTweetActivity viewTweetActivity, Continuation<? super PullRepliesContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = viewTweetActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption, so the routine reuses this object
        // instead of wrapping the caller's continuation again.
        this.label |= Integer.MIN_VALUE;
        ViewTweetActivity.pullRepliesAndUpdateAdapter(this.activity, false, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
