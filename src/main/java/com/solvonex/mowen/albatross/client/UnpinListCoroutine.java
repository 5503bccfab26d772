/*
 * Sends an unpin request for one list on behalf of a user id and reports whether the list ended up
 * unpinned. The response wraps a PinListResponse. The result is true only when the call succeeds,
 * carries response data, and that data reports wasPinned as false. An invalid session, an error
 * status, a missing body or missing data, and any exception all give false. Error bodies are
 * logged and exceptions printed.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Log;

import okhttp3.ResponseBody;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$unpinList$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class UnpinListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlbatrossClient this$0;
    // The constructor and create pass listId before userId, matching the order of unpinList's
    // parameters.
    public final long listId;
    public final long userId;

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UnpinListCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.ResultKt.throwOnFailure(object);
        AlbatrossClient albatrossClient = this.this$0;
        boolean result = false;
        if (albatrossClient.isSessionValid()) {
            // Despite its name, it holds the outcome: true means the server no longer reports the
            // list as pinned.
            boolean wasPinned;
            try {
                AlbatrossClient.PrivateClient client = albatrossClient.client;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
                retrofit2.Response execute = client.service.unpinList(this.listId, this.userId).execute();
                if (Boolean.TRUE.equals(execute != null ? Boolean.valueOf(execute.isSuccessful()) : null)) {
                    TwitterApiResponse twitterApiResponse = (TwitterApiResponse) execute.body();
                    if (twitterApiResponse != null) {
                        PinListResponse responseData = (PinListResponse) twitterApiResponse.getResponseData();
                        if (responseData != null) {
                            // Inverted on purpose. For example, getWasPinned() false gives
                            // wasPinned true and hence a true result; true gives false.
                            wasPinned = !responseData.getWasPinned();
                        } else {
                            wasPinned = false;
                        }
                    } else {
                        wasPinned = false;
                    }
                } else {
                    // Non-2xx status: the error body text is logged under the AlbClient-unpinList
                    // tag.
                    ResponseBody errorBody = execute.errorBody();
                    Log.e("AlbClient-unpinList", String.valueOf(errorBody != null ? errorBody.string() : null));
                    wasPinned = false;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                wasPinned = false;
            }
            // Every failure path above has already set wasPinned to false, so result stays false
            // unless the response confirmed the unpin.
            if (wasPinned) {
                result = true;
            }
        }
        return result;
    }

    public UnpinListCoroutine(AlbatrossClient albatrossClient, long j, long j2, Continuation<? super UnpinListCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = albatrossClient;
        this.listId = j;
        this.userId = j2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // New instance carrying the same client, listId and userId, bound to the given
        // continuation.
        return (Continuation<Unit>) (Continuation) new UnpinListCoroutine(this.this$0, this.listId, this.userId, (Continuation) continuation);
    }
}
