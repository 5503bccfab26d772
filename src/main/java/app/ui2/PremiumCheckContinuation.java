/*
 * Carries the suspended state of AbstractActivity.checkPremium. When resumed, invokeSuspend stores
 * the delivered result, marks label and hands this same object back to checkPremium so that it can
 * continue. The three spill fields are nullable AbstractActivity slots that this class never
 * writes.
 */
package app.ui2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.solvonex.mowen.albatross.skeleton.AbstractActivity", f = "AbstractActivity.kt", l = {267}, m = "checkPremium")
public final class PremiumCheckContinuation extends ContinuationImpl {
    @Nullable public Object result;
    public int label;
    @NonNull public final AbstractActivity activity;
    @Nullable public AbstractActivity firstSpill;
    @Nullable public AbstractActivity secondSpill;
    @Nullable public AbstractActivity thirdSpill;

    public PremiumCheckContinuation(@NonNull AbstractActivity activity, @Nullable Continuation<? super PremiumCheckContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = activity;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, e.g. a label
        // of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return AbstractActivity.checkPremium(activity, this);
    }
}
