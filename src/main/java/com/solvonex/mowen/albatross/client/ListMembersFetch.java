package com.solvonex.mowen.albatross.client;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import app.misc.TwitterUserExtensionKt;

// Coroutine body of AlbatrossClient.getListMembers.
@ic.e(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getListMembers$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class ListMembersFetch extends ic.h_2 implements nc.p {
    public final AlbatrossClient albatrossClient;
    public final long listId;
    public final int maxResults;

    @Override
    public final Object C(Object scope, Object completion) {
        return ((ListMembersFetch) (Object) b((kotlinx.coroutines.c0_2) scope, (gc.d_2) completion)).s(cc.k_2.a);
    }

    // Returns users in the order of the data array. A response without data yields null, not an
    // empty list. Null also covers an invalid session, response.b() being false, and any
    // exception.
    @Override
    public final Object s(Object result) {
        kotlinx.coroutines.d0_2.E(result);
        AlbatrossClient albatrossClient = this.albatrossClient;
        ArrayList arrayList = null;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient != null) {
                    // maxResults is forwarded as given, with no range check here.
                    vd.p response = privateClient.service.getListMembers(this.listId, this.maxResults, "id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description,public_metrics,entities,location").g();
                    if (response.b()) {
                        u9.p jsonNode = (u9.p) response.b;
                        if (jsonNode != null) {
                            u9.m_2 data = jsonNode.k().x("data");
                            if (data != null) {
                                // Capacity comes from dc.g_2.M(data); one user is added per data
                                // element.
                                ArrayList users = new ArrayList(dc.g_2.M(data));
                                Iterator it = data.iterator();
                                while (it.hasNext()) {
                                    u9.p user = (u9.p) it.next();
                                    // Members are parsed with null as the second argument, unlike
                                    // TalteDexFetch, which passes the response's includes.
                                    // Whatever userFromJson would take from includes is absent
                                    // here.
                                    users.add(TwitterUserExtensionKt.userFromJson(user, null));
                                }
                                arrayList = users;
                            }
                        }
                    } else {
                        ad.e0_2 errorBody = response.c;
                        Log.e("AlbClient-getListMmbrs", String.valueOf(errorBody != null ? errorBody.g() : null));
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

    public ListMembersFetch(AlbatrossClient albatrossClient, long listId, int maxResults, gc.d_2<? super ListMembersFetch> continuation) {
        super(2, (gc.d_2) continuation);
        this.albatrossClient = albatrossClient;
        this.listId = listId;
        this.maxResults = maxResults;
    }

    @Override
    public final gc.d_2<cc.k_2> b(Object value, gc.d_2<?> continuation) {
        return (gc.d_2<cc.k_2>) ((gc.d_2) new ListMembersFetch(this.albatrossClient, this.listId, this.maxResults, (gc.d_2) continuation));
    }
}
