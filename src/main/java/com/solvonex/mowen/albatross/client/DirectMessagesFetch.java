package com.solvonex.mowen.albatross.client;

// Coroutine body of AlbatrossClient.getDirectMessages.
@ic.e(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getDirectMessages$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class DirectMessagesFetch extends ic.h_2 implements nc.p {
    public final AlbatrossClient albatrossClient;

    @Override
    public final Object C(Object scope, Object completion) {
        return ((DirectMessagesFetch) (Object) b((kotlinx.coroutines.c0_2) scope, (gc.d_2) completion)).s(cc.k_2.a);
    }

    // Returns whatever response.b holds, or null when the session is invalid, the response is
    // null, or anything throws. Exceptions are dropped without logging, so a failure looks the
    // same as an absent body.
    @Override
    public final Object s(Object result) {
        kotlinx.coroutines.d0_2.E(result);
        AlbatrossClient albatrossClient = this.albatrossClient;
        ConversationList conversationList = null;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient != null) {
                    // Fetches with a fixed 50 and a null second argument. response.b() is not
                    // consulted before the body field is read.
                    vd.p response = privateClient.service.getDirectMessages(50, null).g();
                    if (response != null) {
                        conversationList = (ConversationList) response.b;
                    }
                } else {
                    oc.i_2.k("client");
                    throw null;
                }
            } catch (Exception ignored) {
            }
        }
        return conversationList;
    }

    public DirectMessagesFetch(AlbatrossClient albatrossClient, gc.d_2<? super DirectMessagesFetch> continuation) {
        super(2, (gc.d_2) continuation);
        this.albatrossClient = albatrossClient;
    }

    @Override
    public final gc.d_2<cc.k_2> b(Object value, gc.d_2<?> continuation) {
        return (gc.d_2<cc.k_2>) ((gc.d_2) new DirectMessagesFetch(this.albatrossClient, (gc.d_2) continuation));
    }
}
