package com.solvonex.mowen.albatross.client;

import android.util.Log;

import java.util.ArrayList;

import ad.e0_2;

import app.misc.TwitterUserExtensionKt;

import cc.k_2;

import gc.d_2;

import ic.e;
import ic.h_2;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.d0_2;

import nc.p;

import oc.i_2;

/**
 * Loads the users who retweeted tweetId. The result starts as dc.m_2.h and is replaced only when a
 * data array is parsed, so any failure returns that starting value.
 */
@e(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getRetweeters$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class GetRetweetersCoroutine extends h_2 implements p {
    public final AlbatrossClient this$0;
    public final long tweetId;

    @Override
    public final Object C(Object obj, Object continuation) {
        return ((GetRetweetersCoroutine) (Object) b((c0_2) obj, (d_2) continuation)).s(k_2.a);
    }

    @Override
    public final Object s(Object object) {
        d0_2.E(object);
        AlbatrossClient albatrossClient = this.this$0;
        Object users = dc.m_2.h;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient client = albatrossClient.service;
                if (client == null) {
                    i_2.k("client");
                    throw null;
                }
                // Each user is built from the JSON these fields produce, so a field dropped from
                // this list is absent from userFromJson's input.
                vd.p responseHolder = client.service.getUsersWhoRetweetedTweet(this.tweetId,
                        "id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description,public_metrics,entities,location")
                        .g();
                if (d0_2.u(responseHolder != null ? Boolean.valueOf(responseHolder.b()) : null)) {
                    u9.p jsonNode = (u9.p) responseHolder.b;
                    if (jsonNode != null) {
                        u9.m_2 jsonArray = jsonNode.k().x("data");
                        if (jsonArray != null) {
                            // Users are added in the order of the data array.
                            ArrayList arrayList = new ArrayList<>(dc.g_2.M(jsonArray));
                            for (u9.p user : jsonArray) {
                                i_2.d("user", user);
                                // The second argument of userFromJson is null for every user.
                                arrayList.add(TwitterUserExtensionKt.userFromJson(user, null));
                            }
                            users = arrayList;
                        }
                    }
                } else {
                    e0_2 errorBody = responseHolder.c;
                    // Failure is logged under AlbClient-getRtwtrs, and users keeps its starting
                    // value.
                    Log.e("AlbClient-getRtwtrs", String.valueOf(errorBody != null ? errorBody.g() : null));
                }
            } catch (Exception unused) {
            }
        }
        return users;
    }

    public GetRetweetersCoroutine(AlbatrossClient albatrossClient, long j, d_2<? super GetRetweetersCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.this$0 = albatrossClient;
        this.tweetId = j;
    }

    @Override
    public final d_2<k_2> b(Object obj, d_2<?> continuation) {
        return (d_2<k_2>) (d_2) new GetRetweetersCoroutine(this.this$0, this.tweetId, (d_2) continuation);
    }
}
