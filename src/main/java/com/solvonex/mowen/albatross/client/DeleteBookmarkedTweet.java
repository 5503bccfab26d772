/*
 * Removes a tweet from the signed-in account's bookmarks as a coroutine body and returns a boxed
 * Boolean. The account id and tweet id go into a single synchronous call with no request body.
 * True requires a valid session and a 2xx reply; failures and exceptions give false without
 * logging.
 */
package com.solvonex.mowen.albatross.client;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$deleteBookmarkedTweet$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class DeleteBookmarkedTweet extends SuspendLambda implements Function2<Object, Object, Object> {
   public final long tweetId;
   public final AlbatrossClient client;

   public DeleteBookmarkedTweet(AlbatrossClient client, long tweetId, Continuation<? super DeleteBookmarkedTweet> $completion) {
      super(2, (Continuation) $completion);
       this.client = client;
       this.tweetId = tweetId;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      boolean deleted = false;
      // Rethrows a failed resume result before any request.
      kotlin.ResultKt.throwOnFailure($result);
      if (this.client.isSessionValid()) {
         // Labeled block: breaking out on a failed status or an exception skips the assignment to
         // true.
         request: {
            try {
                AlbatrossClient albatrossClient = this.client;
               AlbatrossClient.PrivateClient client = albatrossClient.client;
               if (client == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("client");
                  throw null;
               }

               // Passes the account id from the client and the tweet id from this instance; a 404
               // reply, for instance, breaks out and returns false.
               if (!client.service.deleteBookmarkedTweet(this.client.userId, this.tweetId).execute().isSuccessful()) {
                  break request;
               }
            } catch (Exception e) {
               break request;
            }

            deleted = true;
         }
      }

      return deleted;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      // Ignores value and binds the captured client and tweet id to a new instance for the given
      // continuation.
      return (Continuation<Unit>)((Continuation)(new DeleteBookmarkedTweet(client, tweetId, (Continuation) $completion)));
   }

    @Override
   public final Object invoke(Object value, Object p1) {
      // Builds a fresh instance and runs its body at once with Unit as the resume value.
      return ((DeleteBookmarkedTweet) (Object) create((CoroutineScope) value, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }
}
