package com.solvonex.mowen.albatross.client;

import core.Unit;
import coroutines.Continuation;
import functions.Function2;
import internal.DebugMetadata;
import internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineUtils;
import runtime.Intrinsics;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$deleteBookmarkedTweet$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class DeleteBookmarkedTweet extends SuspendLambda implements Function2 {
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
      CoroutineUtils.throwOnFailure($result);
      if (this.client.isSessionValid()) {
         // An exception leaves this labelled block before the flag is set, so deleted stays false.
         request: {
            try {
                AlbatrossClient albatrossClient = this.client;
               AlbatrossClient.PrivateClient client = albatrossClient.client;
               if (client == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("client");
                  throw null;
               }

               // The session account id is passed first and the tweet id second; swapping them
               // sends the ids in the wrong positions.
               client.service.deleteBookmarkedTweet(this.client.userId, this.tweetId);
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
      return (Continuation<Unit>)((Continuation)(new DeleteBookmarkedTweet(client, tweetId, (Continuation) $completion)));
   }

    @Override
   public final Object invoke(Object value, Object p1) {
      return ((DeleteBookmarkedTweet) (Object) create((CoroutineScope) value, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }
}
