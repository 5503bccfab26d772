/*
 * Deletes a tweet by id as a coroutine body and yields a boxed Boolean. Success needs both a 2xx
 * reply and a parsed body whose response data reports the deletion, so a 200 with no body or no
 * data still gives false. Non-2xx replies log the error body, and exceptions give false silently.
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

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$deleteTweet$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class DeleteTweet extends SuspendLambda implements Function2<Object, Object, Object> {
   public final long tweetId;
   public final AlbatrossClient client;

   public DeleteTweet(AlbatrossClient client, long tweetId, Continuation<? super DeleteTweet> $completion) {
      super(2, (Continuation) $completion);
       this.client = client;
       this.tweetId = tweetId;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
       // Final outcome of the request path; it is copied into success only when the session is
       // valid.
       boolean result;
      boolean success = false;

      Response resp;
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

                  // Synchronous call; it blocks the current thread until the reply is read.
                  resp = client.service.deleteTweet(this.tweetId).execute();
                 if (Boolean.TRUE.equals(resp != null ? Boolean.valueOf(resp.isSuccessful()) : null)) {
                     // The body is cast to TwitterApiResponse and its data to DeleteTweetResponse;
                     // a body of another type throws ClassCastException, which the catch turns
                     // into false.
                     TwitterApiResponse body = (TwitterApiResponse)resp.body();
                     if (body != null) {
                        DeleteTweetResponse responseData = (DeleteTweetResponse)body.getResponseData();
                        // Example: a 200 reply whose data says the tweet was not deleted yields
                        // false, the same as missing data.
                        result = responseData != null ? responseData.getWasDeleted() : false;
                     } else {
                        result = false;
                     }
                  } else {
                     ResponseBody errorBody = resp.errorBody();
                     // Logged under "AlbClient-deleteTwt"; string() consumes the error body, and
                     // an absent body logs "null".
                     Log.e("AlbClient-deleteTwt", String.valueOf(errorBody != null ? errorBody.string() : null));
                     result = false;
                  }
               } catch (Exception e) {
                  // No logging here: network errors and the unset-client exception only produce
                  // false.
                  result = false;
               }

         success = result;
      }

      return success;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      // Binds the captured client and tweet id to a new instance for the given continuation.
      return (Continuation<Unit>)((Continuation)(new DeleteTweet(client, tweetId, (Continuation) $completion)));
   }

    @Override
   public final Object invoke(Object value, Object p1) {
      // Runs the fresh instance's body immediately with Unit as the resume value.
      return ((DeleteTweet) (Object) create((CoroutineScope) value, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }
}
