package com.solvonex.mowen.albatross.client;

import android.util.Log;

import java.io.IOException;

// Coroutine body of AlbatrossClient.getDirectMessageImage.
@ic.e(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getDirectMessageImage$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class DirectMessageImageFetch extends ic.h_2 implements nc.p {
    public final AlbatrossClient albatrossClient;
    public final String mediaKey;

    @Override
    public final Object C(Object scope, Object completion) {
        return ((DirectMessageImageFetch) (Object) b((kotlinx.coroutines.c0_2) scope, (gc.d_2) completion)).s(cc.k_2.a);
    }

    // Returns the image bytes. It returns null when the session is invalid, the response is null,
    // response.b() is false, or there is no body. Read errors and length mismatches are not
    // swallowed here: they reach the caller.
    @Override
    public final Object s(Object result) {
        try {
            kotlinx.coroutines.d0_2.E(result);
            AlbatrossClient albatrossClient = this.albatrossClient;
            byte[] imageBytes = null;
            if (albatrossClient.isSessionValid()) {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient != null) {
                    vd.p response = privateClient.service.getDmImage(this.mediaKey).g();
                    if (response != null) {
                        if (response.b()) {
                            ad.e0_2 responseBody = (ad.e0_2) response.b;
                            if (responseBody != null) {
                                long contentLength = responseBody.a();
                                // A byte array holds at most Integer.MAX_VALUE (2147483647) bytes,
                                // so a larger declared length is refused before any reading
                                // starts.
                                if (contentLength <= 2147483647L) {
                                    nd.i_2 source = responseBody.e();
                                    byte[] bytes;
                                    // i9.b_2.p runs on the source on both paths. It gets the
                                    // throwable on failure and null on success, and it runs before
                                    // the length check below.
                                    try {
                                        bytes = source.v();
                                    } catch (Throwable th) {
                                        try {
                                            throw th;
                                        } finally {
                                            i9.b_2.p(source, th);
                                        }
                                    }
                                    i9.b_2.p(source, null);
                                    int length = bytes.length;
                                    // -1 is accepted as an undeclared length. Otherwise the count
                                    // must match exactly: a declared 1000 with 998 bytes read
                                    // throws.
                                    if (contentLength == -1 || contentLength == length) {
                                        imageBytes = bytes;
                                    } else {
                                        throw new IOException("Content-Length (" + contentLength + ") and stream length (" + length + ") disagree");
                                    }
                                } else {
                                    throw new IOException(androidx.activity.l_2.g("Cannot buffer entire body for content length: ", contentLength));
                                }
                            }
                        } else {
                            ad.e0_2 errorBody = response.c;
                            Log.e("AlbClient-getDmImage", String.valueOf(errorBody != null ? errorBody.g() : null));
                        }
                    }
                } else {
                    oc.i_2.k("client");
                    throw null;
                }
            }
            return imageBytes;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, so callers see the IOException itself
            // rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    public DirectMessageImageFetch(AlbatrossClient albatrossClient, String mediaKey, gc.d_2<? super DirectMessageImageFetch> continuation) {
        super(2, (gc.d_2) continuation);
        this.albatrossClient = albatrossClient;
        this.mediaKey = mediaKey;
    }

    @Override
    public final gc.d_2<cc.k_2> b(Object value, gc.d_2<?> continuation) {
        return (gc.d_2<cc.k_2>) ((gc.d_2) new DirectMessageImageFetch(this.albatrossClient, this.mediaKey, (gc.d_2) continuation));
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
