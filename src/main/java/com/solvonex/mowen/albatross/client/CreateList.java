/*
 * Creates a list for the signed-in account as a coroutine body. It builds a JSON body from the
 * name, description and privacy flag, posts it synchronously, and yields a boxed Boolean. The
 * result is true only with a valid session and a 2xx reply. A thrown exception is printed and
 * gives false, and an invalid session skips the request entirely.
 */
package com.solvonex.mowen.albatross.client;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$createList$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class CreateList extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String name;
   public final String description;
   public final boolean isPrivate;
   public final AlbatrossClient client;

   public CreateList(AlbatrossClient client,
              String name,
              String description,
              boolean isPrivate,
              Continuation<? super CreateList> $completion) {
      super(2, (Continuation) $completion);
       this.client = client;
       this.name = name;
       this.description = description;
      this.isPrivate = isPrivate;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
       // Outcome of the try block; it is copied into created only when the session check passed.
       boolean wasCreated;
      boolean created = false;

       Response<JsonElement> response;
      // Rethrows a failed resume result before the session check runs.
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
            JsonObject params = new JsonObject();
            // Gson's addProperty stores a null name or description as JSON null rather than
            // dropping the key.
            params.addProperty("name", this.name);
            params.addProperty("description", this.description);
            // The boxed value comes from a primitive field, so the JsonPrimitive branch is the one
            // taken; true gives "private": true in the body.
            Boolean isPrivate = this.isPrivate;
            params.add("private", isPrivate == null ? JsonNull.INSTANCE : new JsonPrimitive(isPrivate));
             // Blocks the calling thread until the HTTP exchange completes.
             response = service.createList(params).execute();
            if (response != null) {
               wasCreated = response.isSuccessful();
            } else {
               wasCreated = false;
            }
         } catch (Exception e) {
            // Covers I/O failures and the unset-client exception alike; both make the method
            // return false.
            e.printStackTrace();
            wasCreated = false;
         }

         created = wasCreated;
      }

      return created;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      // Copies all four captured values plus the client into a new instance bound to the given
      // continuation; value is not used.
      return (Continuation<Unit>)((Continuation)(new CreateList(client, name, description, isPrivate, (Continuation) $completion)));
   }

    @Override
   public final Object invoke(Object value, Object p1) {
      // Runs the fresh instance's body immediately with Unit, so the caller receives the boxed
      // Boolean directly.
      return ((CreateList) (Object) create((CoroutineScope) value, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }
}
