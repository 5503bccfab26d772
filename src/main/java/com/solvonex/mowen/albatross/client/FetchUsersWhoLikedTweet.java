/*
 * Fetches the accounts that liked a tweet as a coroutine body and returns a list of mapped user
 * objects, or null. One synchronous call asks for a fixed set of user fields, and on a 2xx reply
 * each element of the body's "data" array is mapped in order. A non-2xx reply logs its error body
 * under "AlbClient-getLikers". Exceptions are printed, and every failure path returns null.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Log;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.ArrayList;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import kotlinx.coroutines.CoroutineScope;

import app.misc.TwitterUserExtensionKt;
import okhttp3.ResponseBody;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getUsersWhoLikedTweet$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class FetchUsersWhoLikedTweet extends SuspendLambda implements Function2<Object, Object, Object> {
   public final long tweetId;
   public final AlbatrossClient client;

   public FetchUsersWhoLikedTweet(AlbatrossClient client, long tweetId, Continuation<? super FetchUsersWhoLikedTweet> $completion) {
      super(2, (Continuation) $completion);
       this.client = client;
       this.tweetId = tweetId;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Null is the result for every failure case, including a 2xx reply without a "data" array;
      // only a parsed array replaces it, and an empty array gives an empty list.
      ArrayList likers = null;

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

            // Requests the same user field list as the following-list fetch, so both feed
            // fromJsonV2 the same shape.
            Response resp = client.service.getUsersWhoLikedTweet(this.tweetId, "id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description,public_metrics,entities,location").execute();
            // A null response skips both branches, returning null without logging.
            if (resp != null) {
               if (resp.isSuccessful()) {
                  JsonElement body = (JsonElement) resp.body();
                  if (body != null) {
                     // A body that is not a JSON object, or a "data" value that is not an array,
                     // throws here and ends in the catch with a null result.
                     JsonArray users = body.getAsJsonObject().getAsJsonArray("data");
                     if (users != null) {
                        // JsonArray is not a Collection, so the starting capacity is the default
                        // 10.
                        ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(users, 10));
                        for (JsonElement element : users) {
                           list.add(TwitterUserExtensionKt.fromJsonV2(element, null));
                        }

                        likers = list;
                     }
                  }
               } else {
                  // string() reads the error body once; an absent body is logged as "null".
                  ResponseBody errorBody = resp.errorBody();
                  Log.e("AlbClient-getLikers", String.valueOf(errorBody != null ? errorBody.string() : null));
               }
            }
         } catch (Exception e) {
            // Printed only; the result stays null.
            e.printStackTrace();
         }
      }

      return likers;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      // Binds the captured client and tweet id to a new instance for the given continuation.
      return (Continuation<Unit>)((Continuation)(new FetchUsersWhoLikedTweet(client, tweetId, (Continuation) $completion)));
   }

    @Override
   public final Object invoke(Object value, Object p1) {
      // Runs the fresh instance's body immediately with Unit as the resume value.
      return ((FetchUsersWhoLikedTweet) (Object) create((CoroutineScope) value, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }
}
