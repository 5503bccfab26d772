/*
 * Deletes a list by id as a coroutine body and yields a boxed Boolean. A valid session is
 * required. A 2xx status from the synchronous call means true, and any other status logs the error
 * body under the tag "AlbClient-deleteList" and gives false. Exceptions are printed and give
 * false.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Log;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.ResponseBody;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$deleteList$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class DeleteList extends SuspendLambda implements Function2<Object, Object, Object> {
   public final long listId;
   public final AlbatrossClient client;

   public DeleteList(AlbatrossClient client, long listId, Continuation<? super DeleteList> $completion) {
      super(2, (Continuation) $completion);
       this.client = client;
       this.listId = listId;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      boolean success = false;

       Response response;
      boolean deleted;
      // Rethrows a failed resume result before the session check.
      kotlin.ResultKt.throwOnFailure($result);
      if (this.client.isSessionValid()) {
         try {
             AlbatrossClient albatrossClient = this.client;
             AlbatrossClient.PrivateClient client = albatrossClient.client;
            if (client == null) {
               Intrinsics.throwUninitializedPropertyAccessException("client");
               throw null;
            }

             response = client.service.deleteList(this.listId).execute();
            // Boolean.TRUE.equals sends a failed status to the else branch; only a 2xx reply
            // counts as deleted.
            if (Boolean.TRUE.equals(response != null ? Boolean.valueOf(response.isSuccessful()) : null)) {
               deleted = true;
            } else {
               // errorBody().string() reads the whole error body once; when there is none,
               // String.valueOf logs the text "null".
               ResponseBody errorBody = response.errorBody();
               Log.e("AlbClient-deleteList", String.valueOf(errorBody != null ? errorBody.string() : null));
               deleted = false;
            }
         } catch (Exception e) {
            e.printStackTrace();
            deleted = false;
         }

         // Only reached with a valid session, so an invalid one leaves the result false.
         success = deleted;
      }

      return success;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      // Binds the captured client and list id to a new instance for the given continuation; value
      // is not used.
      return (Continuation<Unit>)((Continuation)(new DeleteList(client, listId, (Continuation) $completion)));
   }

    @Override
   public final Object invoke(Object value, Object p1) {
      // Builds a fresh instance and runs its body at once, returning the boxed Boolean.
      return ((DeleteList) (Object) create((CoroutineScope) value, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }
}
