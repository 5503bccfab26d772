/*
 * Suspended-call frame for AlbatrossClient.getV2TweetsFromIds. On resume it records the outcome,
 * sets the sign bit of label, and calls that method again with a null first argument and this
 * frame.
 */
package app.albatross.continuation;

import com.solvonex.mowen.albatross.client.AlbatrossClient;

import java.util.Iterator;
import java.util.List;

import json.s_2;

@ic.DebugMetadata(
        c = "com.solvonex.mowen.albatross.client.AlbatrossClient",
        f = "AlbatrossClient.kt",
        l = {390},
        m = "getV2TweetsFromIds"
)
public final class GetV2TweetsFromIdsContinuation extends ic.ContinuationImpl {

    public Object result;

    public int label;

    public final AlbatrossClient client;

    // These six fields are not written in this class; they stay on the frame between resumptions,
    // along with result and label.
    public AlbatrossClient sourceClient;
    public List ids;
    public List tweetList;
    public s_2 payload;
    public Iterator iterator;
    public Iterator idIterator;

    public GetV2TweetsFromIdsContinuation(AlbatrossClient client, gc.Continuation<? super GetV2TweetsFromIdsContinuation> continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        label |= Integer.MIN_VALUE;
        return client.getV2TweetsFromIds(null, this);
    }
}
