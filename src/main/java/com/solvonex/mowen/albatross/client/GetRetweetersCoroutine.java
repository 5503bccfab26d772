/*
 * Loads the users who retweeted one tweet. It asks for a fixed set of user fields and maps each
 * element of the response's "data" array through fromJsonV2. invoke runs a fresh instance built by
 * create, and invokeSuspend makes one synchronous call. The result starts as an empty list and is
 * replaced only when a successful response carries a data array. An invalid session, an error
 * status, a missing array or any exception therefore all yield an empty list, never null.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Log;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import app.misc.TwitterUserExtensionKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getRetweeters$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class GetRetweetersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlbatrossClient this$0;
    // Tweet whose retweeters are listed; it is passed unchanged to the request.
    public final long tweetId;

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((GetRetweetersCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.ResultKt.throwOnFailure(object);
        AlbatrossClient albatrossClient = this.this$0;
        // Empty-list default, returned on every path that does not reach the mapping loop.
        Object users = kotlin.collections.EmptyList.INSTANCE;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient client = albatrossClient.client;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
                // The second argument is a comma-separated field list; adding a field here only
                // matters if fromJsonV2 reads it.
                retrofit2.Response responseHolder = client.service.getUsersWhoRetweetedTweet(this.tweetId,
                        "id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description,public_metrics,entities,location").execute();
                // Boolean.TRUE.equals sends a null response and a non-2xx status down the same
                // false branch.
                if (Boolean.TRUE.equals(responseHolder != null ? Boolean.valueOf(responseHolder.isSuccessful()) : null)) {
                    com.google.gson.JsonElement jsonNode = (com.google.gson.JsonElement) responseHolder.body();
                    if (jsonNode != null) {
                        com.google.gson.JsonArray jsonArray = jsonNode.getAsJsonObject().getAsJsonArray("data");
                        if (jsonArray != null) {
                            // Presizes the list to the array's size (10 when the size is unknown).
                            // It holds one user per array element, in response order.
                            ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(jsonArray, 10));
                            for (com.google.gson.JsonElement user : jsonArray) {
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(user, "user");
                                // Every user is converted with null as the second argument.
                                arrayList.add(TwitterUserExtensionKt.fromJsonV2(user, null));
                            }
                            users = arrayList;
                        }
                    }
                } else {
                    ResponseBody errorBody = responseHolder.errorBody();
                    // Logs the error body text under the AlbClient-getRtwtrs tag; string() reads
                    // the body.
                    Log.e("AlbClient-getRtwtrs", String.valueOf(errorBody != null ? errorBody.string() : null));
                }
            } catch (Exception unused) {
            }
        }
        // The catch swallows exceptions without logging, so an empty list here can mean either no
        // retweeters or a failed call.
        return users;
    }

    public GetRetweetersCoroutine(AlbatrossClient albatrossClient, long j, Continuation<? super GetRetweetersCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = albatrossClient;
        this.tweetId = j;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // New instance with the same client and tweet id, bound to the given continuation.
        return (Continuation<Unit>) (Continuation) new GetRetweetersCoroutine(this.this$0, this.tweetId, (Continuation) continuation);
    }
}
