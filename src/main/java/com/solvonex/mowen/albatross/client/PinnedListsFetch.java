package com.solvonex.mowen.albatross.client;

// Coroutine body of AlbatrossClient.getPinnedLists: collects the ids of the user's pinned lists.
@ic.e(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getPinnedLists$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class PinnedListsFetch extends ic.h_2 implements nc.p {
    public final AlbatrossClient albatrossClient;
    public final long userId;

    @Override
    public final Object C(Object scope, Object completion) {
        return ((PinnedListsFetch) (Object) b((kotlinx.coroutines.c0_2) scope, (gc.d_2) completion)).s(cc.k_2.a);
    }

    // Never returns null. An invalid session, a rejected or null response, a null body, or any
    // exception all give an empty array, so callers can iterate without a null check.
    @Override
    public final Object s(Object result) {
        u9.m_2 jsonArray;
        kotlinx.coroutines.d0_2.E(result);
        AlbatrossClient albatrossClient = this.albatrossClient;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                Boolean bool = null;
                if (privateClient != null) {
                    vd.p response = privateClient.service.getUsersPinnedLists(this.userId, "owner_id", "created_at,follower_count,member_count,private,description,owner_id", "id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description,public_metrics,entities,location").g();
                    if (response != null) {
                        bool = Boolean.valueOf(response.b());
                    }
                    if (kotlinx.coroutines.d0_2.u(bool)) {
                        u9.p jsonNode = (u9.p) response.b;
                        if (jsonNode != null) {
                            u9.s_2 root = jsonNode.k();
                            u9.m_2 listIds = new u9.m_2();
                            u9.p data = root.v("data");
                            if (data != null) {
                                // Null items and items without an id are skipped, and order is
                                // kept. Four items, one null and one lacking id, give a
                                // two-element array.
                                for (u9.p item : data.h()) {
                                    if (item != null) {
                                        u9.p id = item.k().v("id");
                                        if (id != null) {
                                            // Each kept id is stored as a Long wrapped in u9.u_2,
                                            // added through listIds.h.
                                            listIds.h.add(new u9.u_2(Long.valueOf(id.o())));
                                        }
                                    }
                                }
                            }
                            jsonArray = listIds;
                        } else {
                            jsonArray = new u9.m_2();
                        }
                    } else {
                        jsonArray = new u9.m_2();
                    }
                } else {
                    oc.i_2.k("client");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The stack trace is printed, and an empty array still goes back to the caller.
                jsonArray = new u9.m_2();
            }
        } else {
            jsonArray = new u9.m_2();
        }
        return jsonArray;
    }

    public PinnedListsFetch(AlbatrossClient albatrossClient, long userId, gc.d_2<? super PinnedListsFetch> continuation) {
        super(2, (gc.d_2) continuation);
        this.albatrossClient = albatrossClient;
        this.userId = userId;
    }

    @Override
    public final gc.d_2<cc.k_2> b(Object value, gc.d_2<?> continuation) {
        return (gc.d_2<cc.k_2>) ((gc.d_2) new PinnedListsFetch(this.albatrossClient, this.userId, (gc.d_2) continuation));
    }
}
