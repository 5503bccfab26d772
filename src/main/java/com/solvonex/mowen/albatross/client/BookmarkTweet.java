/*
 * Bookmarks one tweet for the signed-in account as a coroutine body. invoke builds a fresh copy
 * through create and runs invokeSuspend on it, which posts the tweet id and yields a boxed
 * Boolean. The result is true only when the session is valid and the request returns a 2xx status;
 * every other path, thrown exceptions included, yields false.
 */
package com.solvonex.mowen.albatross.client;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.google.gson.JsonObject;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$bookmarkTweet$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class BookmarkTweet extends SuspendLambda implements Function2<Object, Object, Object> {
   // Id of the tweet to bookmark; it is sent as a decimal string in the request body.
   public final long tweetId;
   // Owning client; it supplies the session check, the service and the account id used as the
   // request's first argument.
   public final AlbatrossClient client;

   public BookmarkTweet(AlbatrossClient client, long tweetId, Continuation<? super BookmarkTweet> $completion) {
      super(2, (Continuation) $completion);
       this.client = client;
       this.tweetId = tweetId;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      boolean bookmarked = false;
      // Rethrows if the coroutine was resumed with a failure, before any network work starts.
      kotlin.ResultKt.throwOnFailure($result);
      if (this.client.isSessionValid()) {
         // Labeled block: a non-2xx status and a caught exception both break out of it, which
         // skips the assignment that marks success.
         request: {
            try {
                AlbatrossClient albatrossClient = this.client;
               AlbatrossClient.PrivateClient client = albatrossClient.client;
               // An unset client throws UninitializedPropertyAccessException here, a
               // RuntimeException, so the catch below turns it into a false result.
               if (client == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("client");
                  throw null;
               }

               AlbatrossClient.PrivateClient.GetUsersShowAPICustomerService service = client.service;
               long userId = this.client.userId;
               JsonObject params = new JsonObject();
               params.addProperty("tweet_id", String.valueOf(this.tweetId));
                Unit unit = Unit.INSTANCE;
               // execute() runs the call synchronously on the current thread; a 404 reply, for
               // example, makes isSuccessful() false and the method returns false.
               if (!service.bookmarkTweet(userId, params).execute().isSuccessful()) {
                  break request;
               }
            } catch (Exception e) {
               break request;
            }

            bookmarked = true;
         }
      }

      return bookmarked;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      // Ignores value and binds the captured client and tweet id to the new continuation, so each
      // invocation runs on its own instance.
      return (Continuation<Unit>)((Continuation)(new BookmarkTweet(client, tweetId, (Continuation) $completion)));
   }

    @Override
   public final Object invoke(Object value, Object p1) {
      // Creates a fresh instance and runs its body at once with Unit as the resume value,
      // returning the boxed Boolean.
      return ((BookmarkTweet) (Object) create((CoroutineScope) value, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }
}
