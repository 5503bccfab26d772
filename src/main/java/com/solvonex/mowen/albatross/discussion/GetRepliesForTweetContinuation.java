/*
 * Saves the state of ReplyViewModel.Companion.getRepliesForTweet while it is paused: a step label,
 * the reply flow and the value delivered on resume, with s re-entering getRepliesForTweet through
 * this object.
 */
package com.solvonex.mowen.albatross.discussion;

import kotlinx.coroutines.flow.t_2;

@ic.e(c = "com.solvonex.mowen.albatross.discussion.ReplyViewModel$Companion", f = "ReplyViewModel.kt", l = {126, 126, 129, 130, 133}, m = "getRepliesForTweet")
public final class GetRepliesForTweetContinuation extends ic.c_2
{
    public int continuationLabel;
    public t_2 replyFlow;
    public Object continuationResult;
    public final ReplyViewModel.Companion companion;

    public GetRepliesForTweetContinuation(ReplyViewModel.Companion companion, gc.d_2<? super GetRepliesForTweetContinuation> continuation)
{
        super(continuation);
        this.companion = companion;
    }

    // Stores the result and re-enters getRepliesForTweet at the saved label.
    @Override
    public final Object s(Object obj)
{
        this.continuationResult = obj;
        // The low bits keep the step, so a label of 1 still reads 1 after masking off the sign
        // bit.
        this.continuationLabel |= Integer.MIN_VALUE;
        return this.companion.getRepliesForTweet(null, false, null, null, this);
    }
}
