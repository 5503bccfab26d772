/*
 * Fetches the accounts blocked by the client's own user and converts each JSON entry into a user
 * object. The request passes the client's userId, the requested count and fixed field-selection
 * strings. The code then reads the top-level data array and the optional includes object. The
 * result is null when the session is invalid, the reply fails, the body or data array is missing,
 * or any exception occurs. Errors are logged or printed rather than thrown. Instances run through
 * invoke, which makes a fresh copy via create.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Log;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.misc.TwitterUserExtensionKt;
import kotlin.jvm.functions.Function2;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import retrofit2.Response;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getBlockedUsers$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class GetBlockedUsersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The maximum number of entries requested. It is passed straight through to the service.
    public final int $count;
    public final AlbatrossClient client;

    public GetBlockedUsersCoroutine(AlbatrossClient $receiver, int count, Continuation<? super GetBlockedUsersCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.client = $receiver;
        this.$count = count;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((GetBlockedUsersCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetBlockedUsersCoroutine(this.client, this.$count, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AlbatrossClient albatrossClient = this.client;
        boolean sessionValid = albatrossClient.isSessionValid();
        // Null signals every failure path, whereas a present but empty data array gives an empty
        // list.
        ArrayList list = null;
        if (sessionValid) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
                // The three trailing strings are fixed comma-separated field lists. Editing them
                // changes which attributes appear in the JSON handed to fromJsonV2.
                Response response = privateClient.service.getBlockedUsers(albatrossClient.userId, this.$count, "pinned_tweet_id",
                        "attachments,author_id,context_annotations,conversation_id,created_at,entities,geo,id,in_reply_to_user_id,lang,possibly_sensitive,public_metrics,referenced_tweets,reply_settings,source,text,withheld",
                        "id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description,public_metrics,entities,location")
                        .execute();
                if (response != null) {
                    if (response.isSuccessful()) {
                        JsonElement body = (JsonElement) response.body();
                        if (body != null) {
                            JsonObject asJsonObject = body.getAsJsonObject();
                            JsonArray data = asJsonObject.getAsJsonArray("data");
                            if (data != null) {
                                // Presizes the list with the element count if the iterable is a
                                // Collection, otherwise with 10.
                                ArrayList users = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(data, 10));
                                for (JsonElement user : data) {
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(user, "user");
                                    // The includes object is looked up again for each user and
                                    // passed along, or null when the reply has none.
                                    JsonElement includes = asJsonObject.get("includes");
                                    users.add(TwitterUserExtensionKt.fromJsonV2(user, includes != null ? includes.getAsJsonObject() : null));
                                }
                                list = users;
                            }
                        }
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        // Logs the server's error text. When there is no error body, the literal
                        // text null is logged.
                        Log.e("AlbClient-getBlkedUsrs", String.valueOf(errorBody != null ? errorBody.string() : null));
                    }
                }
            } catch (Exception exception) {
                // Exceptions are printed and leave the result null. This includes the one
                // getAsJsonObject throws when the body is not a JSON object.
                exception.printStackTrace();
            }
        }
        return list;
    }
}
