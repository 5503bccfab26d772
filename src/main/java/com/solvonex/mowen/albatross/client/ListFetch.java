package com.solvonex.mowen.albatross.client;

import android.util.Log;

import com.solvonex.mowen.albatross.twitterlists.TwitterList;

// Coroutine body of AlbatrossClient.getList.
@ic.e(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getList$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class ListFetch extends ic.h_2 implements nc.p {
    public final AlbatrossClient albatrossClient;
    public final long listId;

    @Override
    public final Object C(Object scope, Object completion) {
        return ((ListFetch) (Object) b((kotlinx.coroutines.c0_2) scope, (gc.d_2) completion)).s(cc.k_2.a);
    }

    // Returns the parsed list, or null when the session is invalid, response.b() is false, the
    // body is null, or an exception is thrown. Exceptions print a stack trace.
    @Override
    public final Object s(Object result) {
        kotlinx.coroutines.d0_2.E(result);
        AlbatrossClient albatrossClient = this.albatrossClient;
        TwitterList twitterListFromJson = null;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient != null) {
                    // The field strings are comma-separated with no spaces and passed verbatim.
                    // The user field string is identical to the one in the member, muted and
                    // pinned-list requests, so keep them in step when editing.
                    vd.p response = privateClient.service.getList(this.listId, "owner_id", "created_at,follower_count,member_count,private,description,owner_id", "id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description,public_metrics,entities,location").g();
                    if (response.b()) {
                        u9.p jsonNode = (u9.p) response.b;
                        if (jsonNode != null) {
                            twitterListFromJson = TwitterList.TwitterListParser.fromJson(jsonNode);
                        }
                    } else {
                        ad.e0_2 errorBody = response.c;
                        Log.e("AlbClient-getList", String.valueOf(errorBody != null ? errorBody.g() : null));
                    }
                } else {
                    oc.i_2.k("client");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return twitterListFromJson;
    }

    public ListFetch(AlbatrossClient albatrossClient, long listId, gc.d_2<? super ListFetch> continuation) {
        super(2, (gc.d_2) continuation);
        this.albatrossClient = albatrossClient;
        this.listId = listId;
    }

    @Override
    public final gc.d_2<cc.k_2> b(Object value, gc.d_2<?> continuation) {
        return (gc.d_2<cc.k_2>) ((gc.d_2) new ListFetch(this.albatrossClient, this.listId, (gc.d_2) continuation));
    }
}
