/*
 * Deletes one direct message by id as a coroutine body and completes with Unit on every path that
 * does not rethrow. The reply from the synchronous call is not inspected, so callers cannot tell
 * success from failure. Exceptions, including an unset client, are only printed.
 */
package com.solvonex.mowen.albatross.client;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$deleteDirectMessage$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class DeleteDirectMessage extends SuspendLambda implements Function2<Object, Object, Object> {
   public final long messageId;
   public final AlbatrossClient client;

   public DeleteDirectMessage(AlbatrossClient client, long messageId, Continuation<? super DeleteDirectMessage> $completion) {
      super(2, (Continuation) $completion);
       this.client = client;
       this.messageId = messageId;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Rethrows if resumed with a failure; this is the only way the method ends without returning
      // Unit.
      kotlin.ResultKt.throwOnFailure($result);
      // With an invalid session no request is made, and Unit is still returned.
      if (this.client.isSessionValid()) {
         try {
             AlbatrossClient albatrossClient = this.client;
            AlbatrossClient.PrivateClient client = albatrossClient.client;
            if (client == null) {
               Intrinsics.throwUninitializedPropertyAccessException("client");
               throw null;
            }

            // execute() blocks until the reply arrives; its status and body are ignored.
            client.service.deleteDirectMessage(this.messageId).execute();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

       Unit result = Unit.INSTANCE;
      return result;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      // Ignores value and binds the captured client and message id to a new instance for the given
      // continuation.
      return (Continuation<Unit>)((Continuation)(new com.solvonex.mowen.albatross.client.DeleteDirectMessage(client, messageId, (Continuation) $completion)));
   }

    @Override
   public final Object invoke(Object value, Object p1) {
      // Runs the fresh instance's body immediately with Unit and returns its Unit result.
      return ((DeleteDirectMessage) (Object) create((CoroutineScope) value, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }
}
