/*
 * Searches posts matching a query and maps each status in the reply into the app's Tweet type.
 * Each element of the statuses array is decoded with Gson into the SDK tweet model. TweetMapper
 * then converts it, together with the client's userId, and entries the mapper returns as null are
 * dropped. Unsuccessful replies are logged. An invalid session, a missing body or any exception
 * gives null. Instances run through invoke, which makes a fresh copy via create.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Log;

import com.solvonex.mowen.albatross.tweet.Tweet;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.misc.TweetMapper;
import kotlin.jvm.functions.Function2;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import retrofit2.Response;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$searchTwitter$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class SearchTwitterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $count;
    // The query text is passed unchanged as the first search argument.
    public final String $query;
    public final AlbatrossClient client;

    public SearchTwitterCoroutine(AlbatrossClient $receiver, String query, int count, Continuation<? super SearchTwitterCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.client = $receiver;
        this.$query = query;
        this.$count = count;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SearchTwitterCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SearchTwitterCoroutine(this.client, this.$query, this.$count, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AlbatrossClient albatrossClient = this.client;
        boolean sessionValid = albatrossClient.isSessionValid();
        ArrayList list = null;
        if (sessionValid) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
                // The two fixed strings are sent with every search, so only the query and the
                // count vary per call.
                Response response = privateClient.service.searchTweets(this.$query, this.$count, "extended", "recent").execute();
                if (response != null) {
                    if (response.isSuccessful()) {
                        JsonElement body = (JsonElement) response.body();
                        if (body != null) {
                            Iterable statuses = body.getAsJsonObject().getAsJsonArray("statuses");
                            // A body without statuses makes this check throw, and the catch below
                            // turns that into a null result.
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statuses, "mainObject.getAsJsonArray(\"statuses\")");
                            // An empty statuses array, or one the mapper filters out entirely,
                            // yields an empty list rather than null.
                            ArrayList tweets = new ArrayList<>();
                            for (JsonElement status : (Iterable<JsonElement>) statuses) {
                                // A new Gson instance is built for each status. The mapper also
                                // receives the client's userId.
                                Tweet tweet = TweetMapper.toTweet(new Gson().fromJson(status, com.twitter.sdk.android.core.models.Tweet.class),
                                        albatrossClient.userId);
                                if (tweet != null) {
                                    tweets.add(tweet);
                                }
                            }
                            list = tweets;
                        }
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        // Logs the server's error text. When there is no error body, the literal
                        // text null is logged.
                        Log.e("AlbClient-searchTwtr", String.valueOf(errorBody != null ? errorBody.string() : null));
                    }
                }
            } catch (Exception exception) {
                // Failures leave the result null.
            }
        }
        return list;
    }
}
