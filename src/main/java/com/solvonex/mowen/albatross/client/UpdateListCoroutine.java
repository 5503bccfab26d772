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
 * Sends name, description and the private flag for listId. True only when the session is valid and
 * the response reports success. Nothing from the response body is read.
 */
@e(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$updateList$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class UpdateListCoroutine extends h_2 implements p {
    public final AlbatrossClient this$0;
    public final long listId;
    public final String name;
    public final String description;
    public final boolean isPrivate;

    @Override
    public final Object C(Object obj, Object continuation) {
        return ((UpdateListCoroutine) (Object) b((c0_2) obj, (d_2) continuation)).s(k_2.a);
    }

    @Override
    public final Object s(Object object) {
        d0_2.E(object);
        AlbatrossClient albatrossClient = this.this$0;
        boolean result = false;
        if (albatrossClient.isSessionValid()) {
            boolean successful;
            try {
                AlbatrossClient.PrivateClient client = albatrossClient.service;
                if (client == null) {
                    i_2.k("client");
                    throw null;
                }
                AlbatrossClient.PrivateClient.GetUsersShowAPICustomerService getUsersShowAPICustomerService = client.service;
                long listId = this.listId;
                u9.s_2 data = new u9.s_2();
                String str = this.name;
                String str2 = this.description;
                boolean z = this.isPrivate;
                // Name and description are always sent, so the update replaces both together
                // rather than one of them.
                data.u("name", str);
                data.u("description", str2);
                Boolean privateValue = z;
                data.s("private", privateValue == null ? u9.r_2.h : new u9.u_2((Object) privateValue));
                vd.p<u9.p> responseHolder = getUsersShowAPICustomerService.updateList(listId, data).g();
                if (responseHolder != null) {
                    // Success is taken from the response alone, and a null response counts as
                    // failure.
                    successful = responseHolder.b();
                } else {
                    successful = false;
                }
            } catch (Exception exception) {
                // Any exception is printed and turns the result to false.
                exception.printStackTrace();
                successful = false;
            }
            if (successful) {
                result = true;
            }
        }
        return result;
    }

    public UpdateListCoroutine(AlbatrossClient albatrossClient, long j, String str, String str2, boolean z, d_2<? super UpdateListCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.this$0 = albatrossClient;
        this.listId = j;
        this.name = str;
        this.description = str2;
        this.isPrivate = z;
    }

    @Override
    public final d_2<k_2> b(Object obj, d_2<?> continuation) {
        return (d_2<k_2>) (d_2) new UpdateListCoroutine(this.this$0, this.listId, this.name, this.description, this.isPrivate, (d_2) continuation);
    }
}
