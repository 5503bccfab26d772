package com.solvonex.mowen.albatross.client;

import android.util.Log;

// Coroutine body of AlbatrossClient.unfollow.
@ic.e(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$unfollow$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class UserUnfollow extends ic.h_2 implements nc.p {
    public final AlbatrossClient albatrossClient;
    public final long userId;

    @Override
    public final Object C(Object scope, Object completion) {
        return ((UserUnfollow) (Object) b((kotlinx.coroutines.c0_2) scope, (gc.d_2) completion)).s(cc.k_2.a);
    }

    // Returns true only when d0_2.u accepts response.b() as a Boolean; a null response hands it
    // null. Exceptions, including one from a null client, print a stack trace and yield false.
    @Override
    public final Object s(Object result) {
        kotlinx.coroutines.d0_2.E(result);
        AlbatrossClient albatrossClient = this.albatrossClient;
        boolean unfollowed = false;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient != null) {
                    // Own userId first, target userId second, the same order as in unblockUser and
                    // unmuteUser.
                    vd.p response = privateClient.service.unfollowUser(albatrossClient.userId, this.userId).g();
                    if (kotlinx.coroutines.d0_2.u(response != null ? Boolean.valueOf(response.b()) : null)) {
                        unfollowed = true;
                    } else {
                        // Only the error body is logged, under the tag AlbClient-unfollow.
                        ad.e0_2 errorBody = response.c;
                        Log.e("AlbClient-unfollow", String.valueOf(errorBody != null ? errorBody.g() : null));
                    }
                } else {
                    oc.i_2.k("client");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Boolean.valueOf(unfollowed);
    }

    public UserUnfollow(AlbatrossClient albatrossClient, long userId, gc.d_2<? super UserUnfollow> continuation) {
        super(2, (gc.d_2) continuation);
        this.albatrossClient = albatrossClient;
        this.userId = userId;
    }

    @Override
    public final gc.d_2<cc.k_2> b(Object value, gc.d_2<?> continuation) {
        return (gc.d_2<cc.k_2>) ((gc.d_2) new UserUnfollow(this.albatrossClient, this.userId, (gc.d_2) continuation));
    }
}
