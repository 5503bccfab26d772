package com.solvonex.mowen.albatross.client;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import app.misc.TwitterUserExtensionKt;

// Coroutine body of AlbatrossClient.getTalteDex.
@ic.e(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getTalteDex$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class TalteDexFetch extends ic.h_2 implements nc.p {
    public final AlbatrossClient albatrossClient;
    public final int maxResults;

    @Override
    public final Object C(Object scope, Object completion) {
        return ((TalteDexFetch) (Object) b((kotlinx.coroutines.c0_2) scope, (gc.d_2) completion)).s(cc.k_2.a);
    }

    // Returns the muted users in data order, each parsed together with the response's includes.
    // Null is returned for an invalid session, a null response, response.b() being false, a null
    // body, a missing data array, or an exception, which prints a stack trace.
    @Override
    public final Object s(Object result) {
        u9.s_2 includesObject;
        kotlinx.coroutines.d0_2.E(result);
        AlbatrossClient albatrossClient = this.albatrossClient;
        ArrayList arrayList = null;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient != null) {
                    // Requested for the client's own userId, with maxResults forwarded unchecked.
                    // The expansion, tweet field and user field strings are passed verbatim; the
                    // user field string is shared with the other user requests.
                    vd.p response = privateClient.service.getTalteDex(albatrossClient.userId, this.maxResults, "pinned_tweet_id", "attachments,author_id,context_annotations,conversation_id,created_at,entities,geo,id,in_reply_to_user_id,lang,possibly_sensitive,public_metrics,referenced_tweets,reply_settings,source,text,withheld", "id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description,public_metrics,entities,location").g();
                    if (response != null) {
                        if (response.b()) {
                            u9.p jsonNode = (u9.p) response.b;
                            if (jsonNode != null) {
                                u9.s_2 root = jsonNode.k();
                                u9.m_2 data = root.x("data");
                                if (data != null) {
                                    ArrayList users = new ArrayList(dc.g_2.M(data));
                                    Iterator it = data.iterator();
                                    while (it.hasNext()) {
                                        u9.p user = (u9.p) it.next();
                                        // includes is read again for every user but is the same
                                        // for all of them. When it is absent, each user is parsed
                                        // with null, as in ListMembersFetch.
                                        u9.p includes = root.v("includes");
                                        if (includes == null) {
                                            includesObject = null;
                                        } else {
                                            includesObject = includes.k();
                                        }
                                        users.add(TwitterUserExtensionKt.userFromJson(user, includesObject));
                                    }
                                    arrayList = users;
                                }
                            }
                        } else {
                            ad.e0_2 errorBody = response.c;
                            Log.e("AlbClient-getTalteDex", String.valueOf(errorBody != null ? errorBody.g() : null));
                        }
                    }
                } else {
                    oc.i_2.k("client");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    public TalteDexFetch(AlbatrossClient albatrossClient, int maxResults, gc.d_2<? super TalteDexFetch> continuation) {
        super(2, (gc.d_2) continuation);
        this.albatrossClient = albatrossClient;
        this.maxResults = maxResults;
    }

    @Override
    public final gc.d_2<cc.k_2> b(Object value, gc.d_2<?> continuation) {
        return (gc.d_2<cc.k_2>) ((gc.d_2) new TalteDexFetch(this.albatrossClient, this.maxResults, (gc.d_2) continuation));
    }
}
