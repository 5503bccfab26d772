/*
 * Requests the pinned lists of userId and reduces the response to a Gson JsonArray of list ids
 * written as decimal strings. Unlike the other fetches, it does not return null: an invalid
 * session, an unsuccessful or empty response, an unset client or any exception each yield an empty
 * array. The request sends the same fixed selection strings as ListFetch, but only the id of each
 * entry is kept.
 */
package com.solvonex.mowen.albatross.client;

// Coroutine body of AlbatrossClient.getPinnedLists: collects the ids of the user's pinned lists.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getPinnedLists$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class PinnedListsFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AlbatrossClient albatrossClient;
    public final long userId;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PinnedListsFetch) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.google.gson.JsonArray jsonArray;
        kotlin.ResultKt.throwOnFailure(result);
        AlbatrossClient albatrossClient = this.albatrossClient;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                // Stays null when the response is null, and the TRUE.equals test below treats that
                // null as failure.
                Boolean bool = null;
                if (privateClient != null) {
                    retrofit2.Response response = privateClient.service.getUsersPinnedLists(this.userId, "owner_id", "created_at,follower_count,member_count,private,description,owner_id", "id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description,public_metrics,entities,location").execute();
                    if (response != null) {
                        bool = Boolean.valueOf(response.isSuccessful());
                    }
                    if (Boolean.TRUE.equals(bool)) {
                        com.google.gson.JsonElement jsonNode = (com.google.gson.JsonElement) response.body();
                        if (jsonNode != null) {
                            com.google.gson.JsonObject root = jsonNode.getAsJsonObject();
                            com.google.gson.JsonArray listIds = new com.google.gson.JsonArray();
                            com.google.gson.JsonElement data = root.get("data");
                            // A body without data still returns the empty listIds array.
                            if (data != null) {
                                for (com.google.gson.JsonElement item : data.getAsJsonArray()) {
                                    // Entries that are null or lack an id are skipped, so the
                                    // array can be shorter than data.
                                    if (item != null) {
                                        com.google.gson.JsonElement id = item.getAsJsonObject().get("id");
                                        if (id != null) {
                                            // Reading the id as a long and writing it back as a
                                            // string accepts both number and numeric-string ids,
                                            // so 1234 and "1234" both become "1234"; a non-numeric
                                            // id throws and the whole result becomes empty.
                                            listIds.add(new com.google.gson.JsonPrimitive(String.valueOf(id.getAsLong())));
                                        }
                                    }
                                }
                            }
                            jsonArray = listIds;
                        } else {
                            jsonArray = new com.google.gson.JsonArray();
                        }
                    } else {
                        jsonArray = new com.google.gson.JsonArray();
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure discards ids gathered so far and returns an empty array.
                jsonArray = new com.google.gson.JsonArray();
            }
        } else {
            jsonArray = new com.google.gson.JsonArray();
        }
        return jsonArray;
    }

    // Stores the user whose pinned lists are requested; the 2 given to SuspendLambda matches
    // invoke's two arguments.
    public PinnedListsFetch(AlbatrossClient albatrossClient, long userId, kotlin.coroutines.Continuation<? super PinnedListsFetch> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.albatrossClient = albatrossClient;
        this.userId = userId;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) ((kotlin.coroutines.Continuation) new PinnedListsFetch(this.albatrossClient, this.userId, (kotlin.coroutines.Continuation) continuation));
    }
}
