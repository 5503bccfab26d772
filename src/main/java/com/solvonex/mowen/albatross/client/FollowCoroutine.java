/*
 * Makes the client's own user follow another user and reports the outcome as a boolean. The
 * client's userId is passed as the first argument and the target id goes in a JSON body. The
 * blocking execute() result is reduced to success or failure. Unlike the edit tasks, exceptions
 * are caught and printed here, so callers only ever see false. Instances run through invoke, which
 * makes a fresh copy via create.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Log;

import okhttp3.ResponseBody;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.google.gson.JsonObject;
import retrofit2.Response;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$follow$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class FollowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlbatrossClient client;
    // The id of the user to follow. It is sent as a decimal string.
    public final long userId;

    public FollowCoroutine(AlbatrossClient $receiver, long userId, Continuation<? super FollowCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.client = $receiver;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FollowCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FollowCoroutine(this.client, this.userId, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AlbatrossClient albatrossClient = this.client;
        boolean sessionValid = albatrossClient.isSessionValid();
        // Stays false for an invalid session, an unsuccessful reply or any exception.
        boolean followed = false;
        if (sessionValid) {
            // A 1 or 0 flag, so that the catch branch can force the failure value.
            int success;
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                String errorMessage = null;
                if (privateClient == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
                AlbatrossClient.PrivateClient.GetUsersShowAPICustomerService service = privateClient.service;
                long sourceUserId = albatrossClient.userId;
                JsonObject requestBody = new JsonObject();
                // For a target id of 42 the body becomes {"target_user_id":"42"}.
                requestBody.addProperty("target_user_id", String.valueOf(this.userId));
                Unit unit = Unit.INSTANCE;
                Response response = service.followUser(sourceUserId, requestBody).execute();
                // Comparing against Boolean.TRUE means only a present response with a 2xx status
                // counts as success.
                if (Boolean.TRUE.equals(response != null ? Boolean.valueOf(response.isSuccessful()) : null)) {
                    success = 1;
                } else {
                    ResponseBody errorBody = response.errorBody();
                    // Logs the server's error text under this tag. When there is no error body,
                    // the literal text null is logged.
                    Log.e("AlbClient-follow", String.valueOf(errorBody != null ? errorBody.string() : errorMessage));
                    success = 0;
                }
            } catch (Exception exception) {
                // Network and conversion errors are printed and turned into false.
                exception.printStackTrace();
                success = 0;
            }
            if (success != 0) {
                followed = true;
            }
        }
        return followed;
    }
}
