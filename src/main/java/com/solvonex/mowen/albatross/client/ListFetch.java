/*
 * Fetches one list by listId and converts the JSON root object into a TwitterList through
 * TwitterList.Companion.fromJson. invokeSuspend runs the call synchronously with three fixed
 * selection strings, the same ones PinnedListsFetch sends. It returns null for an invalid session,
 * an unsuccessful or empty response, or any exception, which is printed.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Log;

import com.solvonex.mowen.albatross.twitterlists.TwitterList;

// Coroutine body of AlbatrossClient.getList.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getList$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class ListFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AlbatrossClient albatrossClient;
    public final long listId;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ListFetch) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        AlbatrossClient albatrossClient = this.albatrossClient;
        // Null unless a successful response body is parsed.
        TwitterList twitterListFromJson = null;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient != null) {
                    retrofit2.Response response = privateClient.service.getList(this.listId, "owner_id", "created_at,follower_count,member_count,private,description,owner_id", "id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description,public_metrics,entities,location").execute();
                    // Only a 2xx response is parsed; any other has its error body logged and
                    // leaves the result null.
                    if (response.isSuccessful()) {
                        com.google.gson.JsonElement jsonNode = (com.google.gson.JsonElement) response.body();
                        if (jsonNode != null) {
                            // getAsJsonObject throws if the body is not a JSON object; the catch
                            // then prints the exception and null is returned.
                            twitterListFromJson = TwitterList.Companion.fromJson(jsonNode.getAsJsonObject());
                        }
                    } else {
                        okhttp3.ResponseBody errorBody = response.errorBody();
                        Log.e("AlbClient-getList", String.valueOf(errorBody != null ? errorBody.string() : null));
                    }
                } else {
                    // The exception thrown here is a RuntimeException, so the catch below prints
                    // it and null is returned.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return twitterListFromJson;
    }

    // Stores the client and list id; the 2 given to SuspendLambda matches invoke's two arguments.
    public ListFetch(AlbatrossClient albatrossClient, long listId, kotlin.coroutines.Continuation<? super ListFetch> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.albatrossClient = albatrossClient;
        this.listId = listId;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) ((kotlin.coroutines.Continuation) new ListFetch(this.albatrossClient, this.listId, (kotlin.coroutines.Continuation) continuation));
    }
}
