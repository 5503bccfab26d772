package com.solvonex.mowen.albatross.client;

import android.util.Log;

// Coroutine body of AlbatrossClient.unblockUser.
@ic.e(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$unblockUser$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class UserUnblock extends ic.h_2 implements nc.p {
    public final AlbatrossClient albatrossClient;
    public final long userId;

    @Override
    public final Object C(Object scope, Object completion) {
        return ((UserUnblock) (Object) b((kotlinx.coroutines.c0_2) scope, (gc.d_2) completion)).s(cc.k_2.a);
    }

    // Returns true only when d0_2.u accepts response.b() as a Boolean; a null response hands it
    // null. Every exception, including one from a null client, yields false without any log.
    @Override
    public final Object s(Object result) {
        kotlinx.coroutines.d0_2.E(result);
        AlbatrossClient albatrossClient = this.albatrossClient;
        boolean unblocked = false;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient != null) {
                    // The client's own userId goes first and the target id second. Both are plain
                    // longs, so swapping them would still compile.
                    vd.p response = privateClient.service.unblockUser(albatrossClient.userId, this.userId).g();
                    if (kotlinx.coroutines.d0_2.u(response != null ? Boolean.valueOf(response.b()) : null)) {
                        unblocked = true;
                    } else {
                        // Only the error body is logged, under the tag AlbClient-unblockUser.
                        ad.e0_2 errorBody = response.c;
                        Log.e("AlbClient-unblockUser", String.valueOf(errorBody != null ? errorBody.g() : null));
                    }
                } else {
                    oc.i_2.k("client");
                    throw null;
                }
            } catch (Exception ignored) {
            }
        }
        return Boolean.valueOf(unblocked);
    }

    public UserUnblock(AlbatrossClient albatrossClient, long userId, gc.d_2<? super UserUnblock> continuation) {
        super(2, (gc.d_2) continuation);
        this.albatrossClient = albatrossClient;
        this.userId = userId;
    }

    @Override
    public final gc.d_2<cc.k_2> b(Object value, gc.d_2<?> continuation) {
        return (gc.d_2<cc.k_2>) ((gc.d_2) new UserUnblock(this.albatrossClient, this.userId, (gc.d_2) continuation));
    }
}
