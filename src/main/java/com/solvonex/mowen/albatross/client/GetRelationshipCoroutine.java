package com.solvonex.mowen.albatross.client;

import cc.k_2;

import gc.d_2;

import ic.e;
import ic.h_2;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.d0_2;

import nc.p;

import oc.i_2;

/**
 * Fetches the relationship between userId and targetId. Resolves to null when the session is
 * invalid, when the call throws, or when the response holds no body.
 */
@e(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getRelationship$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class GetRelationshipCoroutine extends h_2 implements p {
    public final AlbatrossClient this$0;
    public final long userId;
    public final long targetId;

    @Override
    public final Object C(Object obj, Object continuation) {
        return ((GetRelationshipCoroutine) (Object) b((c0_2) obj, (d_2) continuation)).s(k_2.a);
    }

    @Override
    public final Object s(Object object) {
        d0_2.E(object);
        AlbatrossClient albatrossClient = this.this$0;
        TwitterRelationship twitterRelationship = null;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient client = albatrossClient.service;
                if (client == null) {
                    i_2.k("client");
                    throw null;
                }
                vd.p execute = client.service.getRelationship(this.userId, this.targetId).g();
                if (execute != null) {
                    // No success check comes before this read, unlike the other calls in this
                    // client.
                    twitterRelationship = (TwitterRelationship) execute.b;
                }
            } catch (Exception exception) {
                // Exceptions are printed and leave twitterRelationship null.
                exception.printStackTrace();
            }
        }
        return twitterRelationship;
    }

    public GetRelationshipCoroutine(AlbatrossClient albatrossClient, long j, long j2, d_2<? super GetRelationshipCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.this$0 = albatrossClient;
        this.userId = j;
        this.targetId = j2;
    }

    @Override
    public final d_2<k_2> b(Object obj, d_2<?> continuation) {
        return (d_2<k_2>) (d_2) new GetRelationshipCoroutine(this.this$0, this.userId, this.targetId, (d_2) continuation);
    }
}
