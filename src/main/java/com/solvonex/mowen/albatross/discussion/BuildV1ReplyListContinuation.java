/*
 * Saves the locals of ReplyViewModel.Companion.buildV1ReplyList while that suspend function is
 * paused, in fields grouped by type: lists, a collection with its iterator, refs, a flag, an int
 * and plain objects. continuationLabel keeps the step to resume at and continuationResult the
 * value delivered on resume. s fills both and calls buildV1ReplyList again with this object as its
 * last argument.
 */
package com.solvonex.mowen.albatross.discussion;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oc.v_2;
import oc.x_2;

@ic.e(c = "com.solvonex.mowen.albatross.discussion.ReplyViewModel$Companion", f = "ReplyViewModel.kt", l = {230, 237, 240,
        259, 262, 267, 281}, m = "buildV1ReplyList")
public final class BuildV1ReplyListContinuation extends ic.c_2 {
    public Object savedFourth;
    public Object savedFifth;
    public x_2 savedRef;
    public v_2 savedFirstRef;
    public v_2 savedSecondRef;
    public ReplyViewModel.Companion savedCompanion;
    public List savedFirstList;
    public List savedSecondList;
    public Collection savedCollection;
    public Iterator savedIterator;
    public Object savedSixth;
    public boolean savedFlag;
    public int savedInt;
    public Object continuationResult;
    public int continuationLabel;
    public Object savedFirst;
    public Object savedSecond;
    public Object savedThird;
    // Set once in the constructor, so every resume re-enters the same companion.
    public final ReplyViewModel.Companion companion;

    // Stores the result and re-enters buildV1ReplyList at the saved label.
    @Override
    public final Object s(Object obj) {
        this.continuationResult = obj;
        // Only the sign bit is set, so the step number survives: a label of 3 becomes
        // Integer.MIN_VALUE + 3, and masking with Integer.MAX_VALUE gives 3 again.
        this.continuationLabel |= Integer.MIN_VALUE;
        return this.companion.buildV1ReplyList(null, false, null, null, this);
    }

    public BuildV1ReplyListContinuation(ReplyViewModel.Companion companion, gc.d_2<? super BuildV1ReplyListContinuation> continuation) {
        super(continuation);
        this.companion = companion;
    }
}
