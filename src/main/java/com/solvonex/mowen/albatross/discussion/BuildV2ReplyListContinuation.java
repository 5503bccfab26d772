/*
 * Saves the locals of ReplyViewModel.Companion.buildV2ReplyList while it is paused: a tweet, a
 * text, a flow, two lists, a collection with its iterator, a ref, a flag and plain objects.
 * continuationLabel and continuationResult record where to resume and with what value, and s
 * re-enters buildV2ReplyList with this object as its last argument.
 */
package com.solvonex.mowen.albatross.discussion;

import com.solvonex.mowen.albatross.tweet.Tweet;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.flow.t_2;

import oc.v_2;

@ic.e(c = "com.solvonex.mowen.albatross.discussion.ReplyViewModel$Companion", f = "ReplyViewModel.kt", l = {180, 185, 188,
        217}, m = "buildV2ReplyList")
public final class BuildV2ReplyListContinuation extends ic.c_2 {
    public Object savedFirst;
    public Object savedSecond;
    public List savedFirstList;
    public v_2 savedRef;
    public List savedSecondList;
    public Collection savedCollection;
    public Iterator savedIterator;
    public Object savedThird;
    public boolean savedFlag;
    public Object continuationResult;
    public int continuationLabel;
    public Tweet savedTweet;
    public String savedText;
    public t_2 savedFlow;
    public final ReplyViewModel.Companion companion;

    // Stores the result and re-enters buildV2ReplyList at the saved label.
    @Override
    public final Object s(Object obj) {
        this.continuationResult = obj;
        // As in the other continuations, only the sign bit changes: a label of 2 becomes
        // Integer.MIN_VALUE + 2, and its low bits still read 2.
        this.continuationLabel |= Integer.MIN_VALUE;
        return this.companion.buildV2ReplyList(null, false, null, null, this);
    }

    public BuildV2ReplyListContinuation(ReplyViewModel.Companion companion, gc.d_2<? super BuildV2ReplyListContinuation> continuation) {
        super(continuation);
        this.companion = companion;
    }
}
