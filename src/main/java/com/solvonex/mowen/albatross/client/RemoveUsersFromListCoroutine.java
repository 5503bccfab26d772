/*
 * Removes several users from one list, sending a separate request for each user id. It returns
 * true only if every request succeeded. A failed request is logged and marks the result false, but
 * the loop continues with the remaining ids. An exception ends the loop at once and also yields
 * false. An empty id list sends nothing and returns true when the session is valid. Instances run
 * through invoke, which makes a fresh copy via create.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Log;

import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import retrofit2.Response;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$removeUsersFromList$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class RemoveUsersFromListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlbatrossClient client;
    public final long listId;
    // Each id is read as a Number and converted with longValue, one request each, in iteration
    // order.
    public final List<Long> userIds;

    public RemoveUsersFromListCoroutine(AlbatrossClient $receiver, List<Long> list, long listId, Continuation<? super RemoveUsersFromListCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.client = $receiver;
        this.userIds = list;
        this.listId = listId;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RemoveUsersFromListCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RemoveUsersFromListCoroutine(this.client, this.userIds, this.listId, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AlbatrossClient albatrossClient = this.client;
        boolean sessionValid = albatrossClient.isSessionValid();
        boolean result = false;
        if (sessionValid) {
            // Starts at 1 and is only ever cleared, so the result is the AND of all per-user
            // outcomes. For ids [1, 2, 3] where only 2 fails, all three requests are still sent
            // and the result is false.
            int allRemoved;
            try {
                Iterable ids = this.userIds;
                long listId = this.listId;
                Iterator iterator = ids.iterator();
                allRemoved = 1;
                while (iterator.hasNext()) {
                    long userId = ((Number) iterator.next()).longValue();
                    // The private client is read inside the loop, so the initialisation check
                    // repeats for each id.
                    AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                    String errorMessage = null;
                    if (privateClient == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                        throw null;
                    }
                    Response response = privateClient.service.removeUsersFromList(listId, userId).execute();
                    int removed;
                    // Only a present response with a 2xx status counts as removed.
                    if (Boolean.TRUE.equals(response != null ? Boolean.valueOf(response.isSuccessful()) : null)) {
                        removed = 1;
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            errorMessage = errorBody.string();
                        }
                        // Logs the server's error text. When there is no error body, the literal
                        // text null is logged.
                        Log.e("AlbClient-rmvUsrList", String.valueOf(errorMessage));
                        removed = 0;
                    }
                    if (!(removed != 0)) {
                        allRemoved = 0;
                    }
                }
            } catch (Exception exception) {
                // An exception skips every id after the current one. Users removed before it stay
                // removed.
                exception.printStackTrace();
                allRemoved = 0;
            }
            if (allRemoved != 0) {
                result = true;
            }
        }
        return result;
    }
}
