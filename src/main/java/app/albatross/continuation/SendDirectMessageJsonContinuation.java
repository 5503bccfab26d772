/*
 * Suspended-call frame for the createJson step of sendDirectMessage. On resume it records the
 * outcome, sets the sign bit of label, and calls the static SendDirectMessageCoroutine.createJson
 * with 0L, three nulls and this frame.
 */
package app.albatross.continuation;

import com.solvonex.mowen.albatross.client.SendDirectMessageCoroutine;

import json.s_2;

@ic.DebugMetadata(
        c = "com.solvonex.mowen.albatross.client.AlbatrossClient$sendDirectMessage$2",
        f = "AlbatrossClient.kt",
        l = {1466},
        m = "invokeSuspend$createJson"
)
public final class SendDirectMessageJsonContinuation extends ic.ContinuationImpl {

    public Object result;

    public int label;

    // Eight s_2 values and three strings are kept here so they persist on the frame between
    // resumptions; nothing in this class writes them.
    public s_2 jsonRoot;
    public s_2 jsonSender;
    public s_2 jsonRecipient;
    public s_2 jsonUser;
    public s_2 jsonTail;
    public s_2 jsonEntities;
    public s_2 jsonBody;
    public s_2 jsonMedia;

    public String textValue;
    public String bodyText;
    public String recipientText;

    public SendDirectMessageJsonContinuation(gc.Continuation<? super SendDirectMessageJsonContinuation> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        label |= Integer.MIN_VALUE;
        return SendDirectMessageCoroutine.createJson(0L, null, null, null, this);
    }
}
