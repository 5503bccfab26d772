/*
 * Fetches up to maxResults members of list listId and turns each entry of the response's data
 * array into a user through TwitterUserExtensionKt.fromJsonV2. invokeSuspend runs the call
 * synchronously and returns the parsed users in data order, or an empty list when data is empty.
 * An invalid session, an unsuccessful response, a missing body or data key, or any exception
 * yields null; exceptions are printed, not rethrown.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import app.misc.TwitterUserExtensionKt;

// Coroutine body of AlbatrossClient.getListMembers.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getListMembers$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class ListMembersFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AlbatrossClient albatrossClient;
    public final long listId;
    // Passed straight to the service as the member limit; no range check happens here.
    public final int maxResults;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ListMembersFetch) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        AlbatrossClient albatrossClient = this.albatrossClient;
        ArrayList arrayList = null;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient != null) {
                    retrofit2.Response response = privateClient.service.getListMembers(this.listId, this.maxResults, "id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description,public_metrics,entities,location").execute();
                    if (response.isSuccessful()) {
                        com.google.gson.JsonElement jsonNode = (com.google.gson.JsonElement) response.body();
                        if (jsonNode != null) {
                            // A missing data key gives null here, so the result stays null rather
                            // than becoming an empty list.
                            com.google.gson.JsonArray data = jsonNode.getAsJsonObject().getAsJsonArray("data");
                            if (data != null) {
                                // The size passed here is only an initial capacity; the list grows
                                // as users are added.
                                ArrayList users = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(data, 10));
                                Iterator it = data.iterator();
                                while (it.hasNext()) {
                                    com.google.gson.JsonElement user = (com.google.gson.JsonElement) it.next();
                                    // Members are parsed with null as the second argument, unlike
                                    // TalteDexFetch, which passes the response's includes.
                                    // Whatever userFromJson would take from includes is absent
                                    // here.
                                    users.add(TwitterUserExtensionKt.fromJsonV2(user, null));
                                }
                                // The result is set only after every entry parsed; an exception in
                                // any entry leaves it null.
                                arrayList = users;
                            }
                        }
                    } else {
                        okhttp3.ResponseBody errorBody = response.errorBody();
                        // Unsuccessful responses log their error body and keep the result null.
                        Log.e("AlbClient-getListMmbrs", String.valueOf(errorBody != null ? errorBody.string() : null));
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

    // Stores the list id and limit used by the request; the 2 given to SuspendLambda matches
    // invoke's two arguments.
    public ListMembersFetch(AlbatrossClient albatrossClient, long listId, int maxResults, kotlin.coroutines.Continuation<? super ListMembersFetch> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.albatrossClient = albatrossClient;
        this.listId = listId;
        this.maxResults = maxResults;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) ((kotlin.coroutines.Continuation) new ListMembersFetch(this.albatrossClient, this.listId, this.maxResults, (kotlin.coroutines.Continuation) continuation));
    }
}
