package com.solvonex.mowen.albatross.client;

import android.util.Log;

import ad.e0_2;

import cc.k_2;

import gc.d_2;

import ic.e;
import ic.h_2;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.d0_2;

import nc.p;

import oc.i_2;

/**
 * Unpins listId for userId. Resolves to true only when the session is valid, the call reports
 * success and the response body says wasPinned. An exception from the call or a missing body or
 * response data gives false, never a throw.
 */
@e(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$unpinList$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class UnpinListCoroutine extends h_2 implements p {
    public final AlbatrossClient this$0;
    public final long listId;
    public final long userId;

    @Override
    public final Object C(Object obj, Object continuation) {
        // Builds a fresh instance bound to the given continuation and runs it at once, so state
        // from an earlier start is never reused.
        return ((UnpinListCoroutine) (Object) b((c0_2) obj, (d_2) continuation)).s(k_2.a);
    }

    @Override
    public final Object s(Object object) {
        d0_2.E(object);
        AlbatrossClient albatrossClient = this.this$0;
        boolean result = false;
        if (albatrossClient.isSessionValid()) {
            boolean wasPinned;
            try {
                AlbatrossClient.PrivateClient client = albatrossClient.service;
                if (client == null) {
                    i_2.k("client");
                    throw null;
                }
                vd.p execute = client.service.unpinList(this.listId, this.userId).g();
                if (d0_2.u(execute != null ? Boolean.valueOf(execute.b()) : null)) {
                    TwitterApiResponse twitterApiResponse = (TwitterApiResponse) execute.b;
                    if (twitterApiResponse != null) {
                        PinListResponse responseData = (PinListResponse) twitterApiResponse.getResponseData();
                        if (responseData != null) {
                            wasPinned = responseData.getWasPinned();
                        } else {
                            wasPinned = false;
                        }
                    } else {
                        wasPinned = false;
                    }
                } else {
                    e0_2 errorBody = execute.c;
                    // The error body text, or the string "null" when there is none, is logged
                    // under AlbClient-unpinList, and the result stays false.
                    Log.e("AlbClient-unpinList", String.valueOf(errorBody != null ? errorBody.g() : null));
                    wasPinned = false;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                wasPinned = false;
            }
            // A successful call alone is not enough: the wasPinned flag from the response decides
            // the result.
            if (wasPinned) {
                result = true;
            }
        }
        return result;
    }

    public UnpinListCoroutine(AlbatrossClient albatrossClient, long j, long j2, d_2<? super UnpinListCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.this$0 = albatrossClient;
        this.listId = j;
        this.userId = j2;
    }

    @Override
    public final d_2<k_2> b(Object obj, d_2<?> continuation) {
        // The first argument is ignored; only the captured ids and the new continuation carry
        // over.
        return (d_2<k_2>) (d_2) new UnpinListCoroutine(this.this$0, this.listId, this.userId, (d_2) continuation);
    }
}
