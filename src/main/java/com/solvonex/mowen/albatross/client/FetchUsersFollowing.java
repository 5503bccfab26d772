/*
 * Fetches the accounts a given user follows as a coroutine body and returns them as a list of
 * mapped user objects, or null. The synchronous call requests up to maxResults entries with a
 * fixed set of user fields, then each element of the reply's "data" array is mapped in order. Null
 * comes back for an invalid session, a non-2xx reply, a missing body or "data" array, or any
 * exception, which is logged. An empty "data" array gives an empty list.
 */
package com.solvonex.mowen.albatross.client;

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
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getUsersFollowing$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class FetchUsersFollowing extends SuspendLambda implements Function2<Object, Object, Object> {
   // User whose followings are fetched; this is independent of the signed-in account id held by
   // the client.
   public final long userId;
   // Passed to the request unchanged; no bounds are checked here.
   public final int maxResults;
   public final AlbatrossClient client;

   public FetchUsersFollowing(AlbatrossClient client, long userId, int maxResults, Continuation<? super FetchUsersFollowing> $completion) {
      super(2, (Continuation) $completion);
       this.client = client;
       this.userId = userId;
       this.maxResults = maxResults;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Stays null on every path except a parsed "data" array, so callers must treat null as
      // failure.
      ArrayList users = null;

       kotlin.ResultKt.throwOnFailure($result);
      if (this.client.isSessionValid()) {
         try {
             AlbatrossClient albatrossClient = this.client;
            AlbatrossClient.PrivateClient client = albatrossClient.client;
            if (client == null) {
               Intrinsics.throwUninitializedPropertyAccessException("client");
               throw null;
            }

            // The comma-separated string lists the user fields the reply should include; changing
            // it changes what fromJsonV2 receives.
            Response response = client.service.getUsersFollowing(this.userId, this.maxResults, "id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description,public_metrics,entities,location").execute();
            if (response != null && response.isSuccessful()) {
               JsonElement body = (JsonElement) response.body();
               if (body != null) {
                  // getAsJsonObject throws if the body is not a JSON object, and getAsJsonArray
                  // throws if "data" is present but not an array; both land in the catch and leave
                  // the result null.
                  JsonArray data = body.getAsJsonObject().getAsJsonArray("data");
                  if (data != null) {
                     // JsonArray is an Iterable but not a Collection, so the initial capacity
                     // falls back to 10; the list grows as needed.
                     ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(data, 10));
                     for (JsonElement element : data) {
                        // One mapped user per array element, kept in reply order.
                        list.add(TwitterUserExtensionKt.fromJsonV2(element, null));
                     }

                     users = list;
                  }
               }
            }
         } catch (Exception e) {
            // Logs under "AlbClient-following" with the exception attached; the result stays null.
            android.util.Log.e("AlbClient-following", "Fetching users following failed", e);
         }
      }

      return users;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      // Binds the captured client, user id and limit to a new instance for the given continuation.
      return (Continuation<Unit>)((Continuation)(new FetchUsersFollowing(client, userId, maxResults, (Continuation) $completion)));
   }

    @Override
   public final Object invoke(Object value, Object p1) {
      // Builds a fresh instance and runs its body at once, returning the list or null.
      return ((FetchUsersFollowing) (Object) create((CoroutineScope) value, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }
}
