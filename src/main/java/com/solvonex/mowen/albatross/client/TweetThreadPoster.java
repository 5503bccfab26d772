/*
 * Posts the texts in order through the client's service and returns true only when every text was
 * posted. A LongRef keeps the id of the last posted tweet: while it is 0 the text goes out through
 * tweet, otherwise through replyToTweet with that id under reply.in_reply_to_tweet_id, so the
 * texts form a chain. The first missing response, body or response data stops the loop with false
 * and leaves earlier tweets posted. post() runs the same body directly on the calling thread
 * without suspending.
 */
package com.solvonex.mowen.albatross.client;

import java.util.List;

// Coroutine body of AlbatrossClient.tweetWithMore: the first text is posted as a tweet,
// each following one as a reply to the tweet posted before it.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$tweetWithMore$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class TweetThreadPoster extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public TweetThreadPoster(AlbatrossClient albatrossClient, List<String> list) {
        // Builds an instance with a null continuation, since post() calls invokeSuspend directly
        // and resumes nothing.
        this(albatrossClient, list, null);
    }

    // Runs the body in the caller's coroutine, as `TweetThreadPoster(client, texts).post()`.
    public final Boolean post() {
        // Every request executes synchronously, so this blocks the calling thread until all posts
        // finish or one fails.
        return (Boolean) invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final AlbatrossClient albatrossClient;
    public final List<String> tweetTexts;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TweetThreadPoster) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        AlbatrossClient albatrossClient = this.albatrossClient;
        boolean isSessionValid = albatrossClient.isSessionValid();
        // Stays false for an invalid session or a caught exception, and becomes true only after
        // the loop completes.
        boolean posted = false;
        if (isSessionValid) {
            try {
                // Starts at 0, which marks that nothing has been posted yet.
                kotlin.jvm.internal.Ref.LongRef longRef = new kotlin.jvm.internal.Ref.LongRef();
                for (String str : this.tweetTexts) {
                    SendTweetResponse sendTweetResponse;
                    // For texts A, B, C: A goes out as a tweet and returns id 101, B is sent as a
                    // reply to "101" and returns 102, and C replies to "102". A returned id of 0
                    // would make the next text a standalone tweet.
                    if (longRef.element == 0) {
                        AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                        if (privateClient != null) {
                            AlbatrossClient.PrivateClient.GetUsersShowAPICustomerService twitterService = privateClient.service;
                            com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
                            jsonObject.addProperty("text", str);
                            kotlin.Unit unit = kotlin.Unit.INSTANCE;
                            retrofit2.Response response = twitterService.tweet(jsonObject).execute();
                            TwitterApiResponse twitterApiResponse;
                            if (response == null || (twitterApiResponse = (TwitterApiResponse) response.body()) == null
                                    || (sendTweetResponse = (SendTweetResponse) twitterApiResponse.getResponseData()) == null) {
                                // Returning here bypasses the catch and leaves any earlier tweets
                                // in place; nothing is rolled back.
                                return Boolean.FALSE;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                            throw null;
                        }
                    } else {
                        AlbatrossClient.PrivateClient privateClient2 = albatrossClient.client;
                        if (privateClient2 != null) {
                            AlbatrossClient.PrivateClient.GetUsersShowAPICustomerService twitterService2 = privateClient2.service;
                            com.google.gson.JsonObject jsonObject2 = new com.google.gson.JsonObject();
                            jsonObject2.addProperty("text", str);
                            com.google.gson.JsonObject jsonObject3 = new com.google.gson.JsonObject();
                            // The id is sent as a decimal string, so 101 becomes "101".
                            jsonObject3.addProperty("in_reply_to_tweet_id", String.valueOf(longRef.element));
                            kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                            jsonObject2.add("reply", jsonObject3);
                            retrofit2.Response response2 = twitterService2.replyToTweet(jsonObject2).execute();
                            TwitterApiResponse twitterApiResponse2;
                            if (response2 == null || (twitterApiResponse2 = (TwitterApiResponse) response2.body()) == null
                                    || (sendTweetResponse = (SendTweetResponse) twitterApiResponse2.getResponseData()) == null) {
                                return Boolean.FALSE;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                            throw null;
                        }
                    }
                    // Only this line advances the chain, so each reply targets the tweet posted
                    // just before it.
                    longRef.element = sendTweetResponse.getId();
                }
                // Also reached for an empty list, which returns true having posted nothing.
                posted = true;
            } catch (Exception e) {
                // An exception, including an unset client, returns false after the stack trace is
                // printed, even if some tweets were already posted.
                e.printStackTrace();
            }
        }
        return Boolean.valueOf(posted);
    }

    // Holds the texts by reference, so create and post see the same list the caller passed.
    public TweetThreadPoster(AlbatrossClient albatrossClient, List<String> list, kotlin.coroutines.Continuation<? super TweetThreadPoster> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.albatrossClient = albatrossClient;
        this.tweetTexts = list;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) ((kotlin.coroutines.Continuation) new TweetThreadPoster(this.albatrossClient, this.tweetTexts, (kotlin.coroutines.Continuation) continuation));
    }
}
