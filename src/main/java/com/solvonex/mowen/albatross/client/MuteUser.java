/*
 * Mutes another user for the signed-in account as a coroutine body and yields a boxed Boolean. The
 * account id goes in the first request argument and the target id in a JSON body. A 2xx reply
 * gives true, and any other status logs the error body and gives false. Exceptions give false
 * without logging.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Log;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.google.gson.JsonObject;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.ResponseBody;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$muteUser$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class MuteUser extends SuspendLambda implements Function2<Object, Object, Object> {
   // Id of the user to mute, not the acting account; the acting account comes from client.userId.
   public final long userId;
   public final AlbatrossClient client;

   public MuteUser(AlbatrossClient client, long userId, Continuation<? super MuteUser> $completion) {
      super(2, (Continuation) $completion);
       this.client = client;
       this.userId = userId;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      boolean isSuccessful = false;

      boolean muted;
      // Rethrows a failed resume result before any request.
      kotlin.ResultKt.throwOnFailure($result);
      if (this.client.isSessionValid()) {
         try {
             AlbatrossClient albatrossClient = this.client;
             AlbatrossClient.PrivateClient client = albatrossClient.client;
            if (client == null) {
               Intrinsics.throwUninitializedPropertyAccessException("client");
               throw null;
            }

            AlbatrossClient.PrivateClient.GetUsersShowAPICustomerService service = client.service;
            long accountId = this.client.userId;
            JsonObject params = new JsonObject();
            // Sent as a decimal string: user id 42 becomes {"target_user_id": "42"}.
            params.addProperty("target_user_id", String.valueOf(this.userId));
             Unit unit = Unit.INSTANCE;
            // Synchronous; it blocks the current thread until the reply is read.
            Response resp = service.muteUser(accountId, params).execute();
            if (Boolean.TRUE.equals(resp != null ? Boolean.valueOf(resp.isSuccessful()) : null)) {
               muted = true;
            } else {
               ResponseBody errorBody = resp.errorBody();
               // Logged under "AlbClient-muteUser"; string() consumes the error body, and an
               // absent one logs "null".
               Log.e("AlbClient-muteUser", String.valueOf(errorBody != null ? errorBody.string() : null));
               muted = false;
            }
         } catch (Exception e) {
            // Network errors and the unset-client exception are swallowed without logging and give
            // false.
            muted = false;
         }

         // Assigned only inside the session check; an invalid session returns false without a
         // request.
         isSuccessful = muted;
      }

      return isSuccessful;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      // Binds the captured client and target user id to a new instance for the given continuation.
      return (Continuation<Unit>)((Continuation)(new MuteUser(client, userId, (Continuation) $completion)));
   }

    @Override
   public final Object invoke(Object value, Object p1) {
      // Runs the fresh instance's body immediately with Unit, returning the boxed Boolean.
      return ((MuteUser) (Object) create((CoroutineScope) value, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }
}
