package com.solvonex.mowen.albatross.client;

import java.util.List;

// Coroutine body of AlbatrossClient.tweetWithMore: the first text is posted as a tweet,
// each following one as a reply to the tweet posted before it.
@ic.e(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$tweetWithMore$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class TweetThreadPoster extends ic.h_2 implements nc.p {
    public final AlbatrossClient albatrossClient;
    public final List<String> tweetTexts;

    @Override
    public final Object C(Object scope, Object completion) {
        return ((TweetThreadPoster) (Object) b((kotlinx.coroutines.c0_2) scope, (gc.d_2) completion)).s(cc.k_2.a);
    }

    // Returns true only if every text was posted. An empty list posts nothing and still returns
    // true. A failure stops the loop at once, and texts already posted stay posted.
    @Override
    public final Object s(Object result) {
        kotlinx.coroutines.d0_2.E(result);
        AlbatrossClient albatrossClient = this.albatrossClient;
        boolean isSessionValid = albatrossClient.isSessionValid();
        boolean posted = false;
        if (isSessionValid) {
            try {
                oc.w_2 longRef = new oc.w_2();
                for (String str : this.tweetTexts) {
                    SendTweetResponse sendTweetResponse;
                    // While h is 0 the text goes out as a standalone tweet. After that, each text
                    // replies to the id stored by the previous post. For [A, B, C]: A gets id 101,
                    // B replies to 101 and gets 102, then C replies to 102.
                    if (longRef.h == 0) {
                        AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                        if (privateClient != null) {
                            AlbatrossClient.PrivateClient.GetUsersShowAPICustomerService twitterService = privateClient.service;
                            u9.s_2 jsonObject = new u9.s_2();
                            jsonObject.u("text", str);
                            cc.k_2 unit = cc.k_2.a;
                            vd.p response = twitterService.tweet(jsonObject).g();
                            TwitterApiResponse twitterApiResponse;
                            // A null response, body or response data ends the whole call with
                            // false, even midway through the list.
                            if (response == null || (twitterApiResponse = (TwitterApiResponse) response.b) == null
                                    || (sendTweetResponse = (SendTweetResponse) twitterApiResponse.getResponseData()) == null) {
                                return Boolean.FALSE;
                            }
                        } else {
                            oc.i_2.k("client");
                            throw null;
                        }
                    } else {
                        AlbatrossClient.PrivateClient privateClient2 = albatrossClient.client;
                        if (privateClient2 != null) {
                            AlbatrossClient.PrivateClient.GetUsersShowAPICustomerService twitterService2 = privateClient2.service;
                            u9.s_2 jsonObject2 = new u9.s_2();
                            jsonObject2.u("text", str);
                            u9.s_2 jsonObject3 = new u9.s_2();
                            // The parent id is sent as a JSON string, for example "101", not as a
                            // number.
                            jsonObject3.u("in_reply_to_tweet_id", String.valueOf(longRef.h));
                            cc.k_2 unit2 = cc.k_2.a;
                            jsonObject2.s("reply", jsonObject3);
                            vd.p response2 = twitterService2.replyToTweet(jsonObject2).g();
                            TwitterApiResponse twitterApiResponse2;
                            if (response2 == null || (twitterApiResponse2 = (TwitterApiResponse) response2.b) == null
                                    || (sendTweetResponse = (SendTweetResponse) twitterApiResponse2.getResponseData()) == null) {
                                return Boolean.FALSE;
                            }
                        } else {
                            oc.i_2.k("client");
                            throw null;
                        }
                    }
                    // Storing the id here is what chains the next text to this one. A returned id
                    // of 0 would make the next text standalone.
                    longRef.h = sendTweetResponse.getId();
                }
                posted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Boolean.valueOf(posted);
    }

    public TweetThreadPoster(AlbatrossClient albatrossClient, List<String> list, gc.d_2<? super TweetThreadPoster> continuation) {
        super(2, (gc.d_2) continuation);
        this.albatrossClient = albatrossClient;
        this.tweetTexts = list;
    }

    @Override
    public final gc.d_2<cc.k_2> b(Object value, gc.d_2<?> continuation) {
        return (gc.d_2<cc.k_2>) ((gc.d_2) new TweetThreadPoster(this.albatrossClient, this.tweetTexts, (gc.d_2) continuation));
    }
}
