/*
 * Downloads the bytes of one direct-message image, identified by mediaKey, through the client's
 * service and returns them as a byte array. It returns null when the session is invalid, the
 * response is unsuccessful or the body is absent. invoke builds a fresh instance through create
 * and runs invokeSuspend, which executes the Retrofit call synchronously, reads the whole body
 * into memory and checks its size against the declared length. Unlike the other fetches beside it,
 * any exception thrown here reaches the caller instead of being swallowed.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Log;

import java.io.IOException;

// Coroutine body of AlbatrossClient.getDirectMessageImage.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getDirectMessageImage$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class DirectMessageImageFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Read on each run for its session flag and private client; create hands the same reference to
    // the new instance.
    public final AlbatrossClient albatrossClient;
    public final String mediaKey;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create ignores its first argument, so the scope only matters for the cast; the new
        // instance carries the same client and mediaKey.
        return ((DirectMessageImageFetch) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // All the work sits in one try whose catch rethrows unchanged, so IOExceptions and the
        // uninitialized-client exception reach the awaiting caller.
        try {
            kotlin.ResultKt.throwOnFailure(result);
            AlbatrossClient albatrossClient = this.albatrossClient;
            byte[] imageBytes = null;
            // An invalid session skips the request and returns null.
            if (albatrossClient.isSessionValid()) {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient != null) {
                    retrofit2.Response response = privateClient.service.getDmImage(this.mediaKey).execute();
                    if (response != null) {
                        if (response.isSuccessful()) {
                            okhttp3.ResponseBody responseBody = (okhttp3.ResponseBody) response.body();
                            if (responseBody != null) {
                                long contentLength = responseBody.contentLength();
                                // A length above Integer.MAX_VALUE cannot fit in one byte array,
                                // so it fails before reading; -1, meaning no declared length,
                                // passes this test.
                                if (contentLength <= 2147483647L) {
                                    okio.BufferedSource source = responseBody.source();
                                    byte[] bytes;
                                    try {
                                        bytes = source.readByteArray();
                                    } catch (Throwable th) {
                                        try {
                                            throw th;
                                        } finally {
                                            // The source is closed whether reading succeeds or
                                            // throws, and the original throwable still propagates
                                            // afterwards.
                                            kotlin.io.CloseableKt.closeFinally(source, th);
                                        }
                                    }
                                    kotlin.io.CloseableKt.closeFinally(source, null);
                                    int length = bytes.length;
                                    // With -1 any stream length is accepted; otherwise the two
                                    // must match, so a declared 2048 with 2000 bytes read throws
                                    // instead of returning a short image.
                                    if (contentLength == -1 || contentLength == length) {
                                        imageBytes = bytes;
                                    } else {
                                        throw new IOException("Content-Length (" + contentLength + ") and stream length (" + length + ") disagree");
                                    }
                                } else {
                                    throw new IOException("Cannot buffer entire body for content length: " + contentLength);
                                }
                            }
                        } else {
                            okhttp3.ResponseBody errorBody = response.errorBody();
                            // An unsuccessful response has its error body logged (or the text
                            // "null") and returns null rather than throwing.
                            Log.e("AlbClient-getDmImage", String.valueOf(errorBody != null ? errorBody.string() : null));
                        }
                    }
                } else {
                    // This call throws, so the throw null after it is never reached.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
            }
            return imageBytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // The 2 given to SuspendLambda is the arity, matching the two arguments of invoke.
    public DirectMessageImageFetch(AlbatrossClient albatrossClient, String mediaKey, kotlin.coroutines.Continuation<? super DirectMessageImageFetch> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.albatrossClient = albatrossClient;
        this.mediaKey = mediaKey;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) ((kotlin.coroutines.Continuation) new DirectMessageImageFetch(this.albatrossClient, this.mediaKey, (kotlin.coroutines.Continuation) continuation));
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
