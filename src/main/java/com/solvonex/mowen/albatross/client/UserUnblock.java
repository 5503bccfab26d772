/*
 * Asks the service to lift a block from the client's own userId on the target userId and returns
 * true only for a 2xx response. invokeSuspend runs the call synchronously. An invalid session, an
 * unsuccessful response or any exception yields false; unsuccessful responses have their error
 * body logged, while exceptions are discarded without a trace.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Log;

// Coroutine body of AlbatrossClient.unblockUser.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$unblockUser$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class UserUnblock extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AlbatrossClient albatrossClient;
    // Id of the user to unblock; the acting user's id comes from albatrossClient.userId.
    public final long userId;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UserUnblock) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        AlbatrossClient albatrossClient = this.albatrossClient;
        boolean unblocked = false;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient != null) {
                    retrofit2.Response response = privateClient.service.unblockUser(albatrossClient.userId, this.userId).execute();
                    // A null response counts as failure, since TRUE.equals(null) is false.
                    if (Boolean.TRUE.equals(response != null ? Boolean.valueOf(response.isSuccessful()) : null)) {
                        unblocked = true;
                    } else {
                        okhttp3.ResponseBody errorBody = response.errorBody();
                        Log.e("AlbClient-unblockUser", String.valueOf(errorBody != null ? errorBody.string() : null));
                    }
                } else {
                    // The exception thrown here is caught below and discarded, so an unset client
                    // just returns false.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
            } catch (Exception ignored) {
            }
        }
        return Boolean.valueOf(unblocked);
    }

    // Stores the target id; the 2 given to SuspendLambda matches invoke's two arguments.
    public UserUnblock(AlbatrossClient albatrossClient, long userId, kotlin.coroutines.Continuation<? super UserUnblock> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.albatrossClient = albatrossClient;
        this.userId = userId;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) ((kotlin.coroutines.Continuation) new UserUnblock(this.albatrossClient, this.userId, (kotlin.coroutines.Continuation) continuation));
    }
}
