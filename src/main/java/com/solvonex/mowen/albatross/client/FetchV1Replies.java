/*
 * Fetches replies to a tweet through an endpoint whose body holds a "statuses" array, maps each
 * status to the app's Tweet model, and returns them as a list. It runs as a coroutine body through
 * invoke, or directly through fetch. The result has three shapes: mapped tweets on a 2xx reply
 * with a body, an empty list on a non-2xx reply, and null for an invalid session, a 2xx reply with
 * no body, or any exception.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Log;
import kotlin.collections.EmptyList;
import com.solvonex.mowen.albatross.tweet.Tweet;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.ArrayList;
import java.util.Collection;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlinx.coroutines.CoroutineScope;

import app.misc.TweetMapper;
import okhttp3.ResponseBody;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getV1Replies$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class FetchV1Replies extends SuspendLambda implements Function2<Object, Object, Object> {
   // Runs the body in the caller's coroutine, as `FetchV1Replies(client, ..., null).fetch()`.
   public final java.util.List<Tweet> fetch() {
      return (java.util.List<Tweet>) invokeSuspend(Unit.INSTANCE);
   }

   // Tweet id kept as a string and passed straight to the request.
   public final String tweetId;
   // sinceId, maxId, count and cursor are passed to getReplies unchanged; the three object fields
   // may be null.
   public final Long sinceId;
   public final Long maxId;
   public final int count;
   public final String cursor;
   public final AlbatrossClient client;

   public FetchV1Replies(AlbatrossClient client,
                  String tweetId,
                  Long sinceId,
                  Long maxId,
                  int count,
                  String cursor,
                  Continuation<? super FetchV1Replies> $completion) {
      super(2, (Continuation) $completion);
       this.client = client;
       this.tweetId = tweetId;
       this.sinceId = sinceId;
       this.maxId = maxId;
       this.count = count;
      this.cursor = cursor;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Declared as Object because it ends up as null, an ArrayList or the empty Kotlin list.
      Object replies = null;
      // Rethrows a failed resume result, including when called through fetch with Unit.
      kotlin.ResultKt.throwOnFailure($result);
      if (this.client.isSessionValid()) {
         try {
             AlbatrossClient albatrossClient = this.client;
            AlbatrossClient.PrivateClient client = albatrossClient.client;
            if (client == null) {
               Intrinsics.throwUninitializedPropertyAccessException("client");
               throw null;
            }

            Response response = client.service.getReplies(this.tweetId, this.sinceId, this.maxId, this.count, this.cursor).execute();
            if (Boolean.TRUE.equals(response != null ? Boolean.valueOf(response.isSuccessful()) : null)) {
               JsonElement body = (JsonElement) response.body();
               if (body != null) {
                  JsonObject mainObject = body.getAsJsonObject();
                  // If the body has no "statuses" array this is null and the loop below throws,
                  // which the catch turns into a null result.
                  Iterable statuses = mainObject.getAsJsonArray("statuses");
                  Collection destination = new ArrayList<>();
                  for (JsonElement status : (Iterable<JsonElement>) statuses) {
                    // Each status is decoded into the SDK Tweet model with a new Gson instance,
                    // then mapped with the signed-in account id; statuses the mapper returns null
                    // for are dropped, so 20 statuses with 2 unmappable ones yield 18 tweets.
                    Tweet tweet = TweetMapper.toTweet(new Gson().fromJson(status, com.twitter.sdk.android.core.models.Tweet.class), this.client.userId);
                    if (tweet != null) {
                        destination.add(tweet);
                     }
                  }

                  replies = destination;
               }
            } else {
               // Logs the error body under "AlbClient-getReplies" and returns an empty list,
               // unlike the exception path, which returns null.
               ResponseBody errorBody = response.errorBody();
               Log.e("AlbClient-getReplies", String.valueOf(errorBody != null ? errorBody.string() : null));
               replies = EmptyList.INSTANCE;
            }
         } catch (Exception e) {
            // The exception is logged with its stack trace; replies stays null.
            Log.e("AlbClient-getReplies", "Failed to fetch replies", e);
         }
      }

      return replies;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      // Copies all paging arguments and the client into a new instance bound to the given
      // continuation; value is not used.
      return (Continuation<Unit>)((Continuation)(new FetchV1Replies(client, tweetId, sinceId, maxId, count, cursor, (Continuation) $completion)));
   }

    @Override
   public final Object invoke(Object value, Object p1) {
      // Builds a fresh instance and runs its body at once, returning the same three result shapes
      // as fetch.
      return ((FetchV1Replies) (Object) create((CoroutineScope) value, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }
}
