/*
 * Suspended-call frame for AlbatrossClient.getMentionsSince. On resume it stores the outcome and
 * calls that method again, passing null for the first three arguments and this frame as the last.
 */
package app.albatross.continuation;

import com.solvonex.mowen.albatross.client.AlbatrossClient;

@ic.DebugMetadata(
        c = "com.solvonex.mowen.albatross.client.AlbatrossClient",
        f = "AlbatrossClient.kt",
        l = {574},
        m = "getMentionsSince"
)
public final class GetMentionsSinceContinuation extends ic.ContinuationImpl {

    public Object result;

    public int label;

    public final AlbatrossClient client;

    public GetMentionsSinceContinuation(AlbatrossClient client, gc.Continuation<? super GetMentionsSinceContinuation> continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets the sign bit of label and leaves its low bits
        // unchanged, which flags the frame as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.client.getMentionsSince(null, null, null, this);
    }
}
