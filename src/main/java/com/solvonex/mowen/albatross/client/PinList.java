/*
 * Pins a list as a coroutine body and yields a boxed Boolean. It posts pinnedListId in a JSON body
 * to a call addressed by listId. The call then needs both a 2xx reply and response data reporting
 * the pin, so a 2xx reply without a body or data gives false. Other statuses log the error body
 * and exceptions are printed, and both give false.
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

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$pinList$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class PinList extends SuspendLambda implements Function2<Object, Object, Object> {
   // Goes to pinList as its first argument.
   public final long listId;
   // Sent in the body under the key "list_id" as a decimal string.
   public final long pinnedListId;
   public final AlbatrossClient client;

   public PinList(AlbatrossClient client, long listId, long pinnedListId, Continuation<? super PinList> $completion) {
      super(2, (Continuation) $completion);
       this.client = client;
       this.listId = listId;
       this.pinnedListId = pinnedListId;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      boolean success = false;

      Response response;
      boolean wasPinned;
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

                  AlbatrossClient.PrivateClient.GetUsersShowAPICustomerService service = client.service;
                  // The first argument is listId while the body carries pinnedListId: listId 7 and
                  // pinnedListId 9 send pinList(7, {"list_id": "9"}).
                  long listId = this.listId;
                  JsonObject params = new JsonObject();
                  params.addProperty("list_id", String.valueOf(this.pinnedListId));
                 Unit unit = Unit.INSTANCE;
                  response = service.pinList(listId, params).execute();
                 if (Boolean.TRUE.equals(response != null ? Boolean.valueOf(response.isSuccessful()) : null)) {
                     // The body is cast to TwitterApiResponse and its data to PinListResponse;
                     // another type throws ClassCastException, which the catch turns into false.
                     TwitterApiResponse body = (TwitterApiResponse)response.body();
                     if (body != null) {
                        PinListResponse responseData = (PinListResponse)body.getResponseData();
                        // A 200 reply whose data says the list is not pinned yields false, the
                        // same as missing data.
                        wasPinned = responseData != null ? responseData.getWasPinned() : false;
                     } else {
                        wasPinned = false;
                     }
                  } else {
                     ResponseBody errorBody = response.errorBody();
                     // Logged under "AlbClient-pinList"; string() reads the error body once, and
                     // an absent one logs "null".
                     Log.e("AlbClient-pinList", String.valueOf(errorBody != null ? errorBody.string() : null));
                     wasPinned = false;
                  }
               } catch (Exception e) {
                  // Printed, then the result is false; the unset-client exception also ends here.
                  e.printStackTrace();
                  wasPinned = false;
               }

         // Only reached with a valid session, so an invalid one returns false without a request.
         success = wasPinned;
      }

      return success;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      // Binds the captured client and both list ids to a new instance for the given continuation.
      return (Continuation<Unit>)((Continuation)(new PinList(client, listId, pinnedListId, (Continuation) $completion)));
   }

    @Override
   public final Object invoke(Object value, Object p1) {
      // Builds a fresh instance and runs its body at once with Unit as the resume value.
      return ((PinList) (Object) create((CoroutineScope) value, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }
}
