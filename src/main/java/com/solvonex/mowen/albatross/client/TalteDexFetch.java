/*
 * Calls the service's getTalteDex for the client's own userId, limited to maxResults, and parses
 * each entry of the response's data array with TwitterUserExtensionKt.fromJsonV2, passing along
 * the response's includes object. invokeSuspend runs synchronously and returns the parsed users in
 * data order, or an empty list for an empty data array. It returns null for an invalid session, a
 * null or unsuccessful response, a missing body or data key, or any exception, which is printed.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import app.misc.TwitterUserExtensionKt;

// Coroutine body of AlbatrossClient.getTalteDex.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getTalteDex$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class TalteDexFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AlbatrossClient albatrossClient;
    // Sent as the result limit; not validated here.
    public final int maxResults;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TalteDexFetch) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.google.gson.JsonObject includesObject;
        kotlin.ResultKt.throwOnFailure(result);
        AlbatrossClient albatrossClient = this.albatrossClient;
        ArrayList arrayList = null;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient != null) {
                    // The user id comes from albatrossClient.userId rather than an argument, and
                    // the three selection strings are fixed for every call.
                    retrofit2.Response response = privateClient.service.getTalteDex(albatrossClient.userId, this.maxResults, "pinned_tweet_id", "attachments,author_id,context_annotations,conversation_id,created_at,entities,geo,id,in_reply_to_user_id,lang,possibly_sensitive,public_metrics,referenced_tweets,reply_settings,source,text,withheld", "id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description,public_metrics,entities,location").execute();
                    if (response != null) {
                        if (response.isSuccessful()) {
                            com.google.gson.JsonElement jsonNode = (com.google.gson.JsonElement) response.body();
                            if (jsonNode != null) {
                                com.google.gson.JsonObject root = jsonNode.getAsJsonObject();
                                com.google.gson.JsonArray data = root.getAsJsonArray("data");
                                if (data != null) {
                                    ArrayList users = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(data, 10));
                                    Iterator it = data.iterator();
                                    while (it.hasNext()) {
                                        com.google.gson.JsonElement user = (com.google.gson.JsonElement) it.next();
                                        // includes is looked up again for each entry, so every
                                        // user receives the same object; moving the lookup before
                                        // the loop would not change the result.
                                        com.google.gson.JsonElement includes = root.get("includes");
                                        if (includes == null) {
                                            // A response without includes passes null, the same
                                            // value ListMembersFetch always passes.
                                            includesObject = null;
                                        } else {
                                            includesObject = includes.getAsJsonObject();
                                        }
                                        users.add(TwitterUserExtensionKt.fromJsonV2(user, includesObject));
                                    }
                                    arrayList = users;
                                }
                            }
                        } else {
                            okhttp3.ResponseBody errorBody = response.errorBody();
                            // Unsuccessful responses log their error body and leave the result
                            // null.
                            Log.e("AlbClient-getTalteDex", String.valueOf(errorBody != null ? errorBody.string() : null));
                        }
                    }
                } else {
                    // The exception thrown here is caught below, printed, and null is returned.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    // Stores the limit; the 2 given to SuspendLambda matches invoke's two arguments.
    public TalteDexFetch(AlbatrossClient albatrossClient, int maxResults, kotlin.coroutines.Continuation<? super TalteDexFetch> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.albatrossClient = albatrossClient;
        this.maxResults = maxResults;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) ((kotlin.coroutines.Continuation) new TalteDexFetch(this.albatrossClient, this.maxResults, (kotlin.coroutines.Continuation) continuation));
    }
}
