/*
 * Suspended-call frame for AlbatrossClient.updateTweetDataStores, whose annotation lists four
 * suspension positions. Between resumptions it keeps a Tweet and an iterator.
 */
package app.albatross.continuation;

import com.solvonex.mowen.albatross.client.AlbatrossClient;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.Iterator;

@ic.DebugMetadata(
        c = "com.solvonex.mowen.albatross.client.AlbatrossClient",
        f = "AlbatrossClient.kt",
        l = {406, 410, 414, 419},
        m = "updateTweetDataStores"
)
public final class UpdateTweetDataStoresContinuation extends ic.ContinuationImpl {

    public Object result;

    public int label;

    public final AlbatrossClient client;

    public Tweet tweet;

    public Iterator iterator;

    public UpdateTweetDataStoresContinuation(AlbatrossClient client, gc.Continuation<? super UpdateTweetDataStoresContinuation> continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // The method is static, so the client goes in explicitly, followed by a null argument and
        // this frame; the sign bit of label has just been set.
        return AlbatrossClient.updateTweetDataStores(client, null, this);
    }
}
