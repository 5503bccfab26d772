/*
 * Coroutine body that downloads everything at a URL into memory and returns it as a byte array.
 * invoke() builds a fresh instance through create(), bound to the given continuation, and then
 * runs invokeSuspend() on it. The length is taken from one instrumented connection, and the bytes
 * are read from a stream opened on the same URL. Any exception is printed and turned into an empty
 * array, so callers never see a failure thrown from here.
 */
package app.media;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.net.URL;
import java.net.URLConnection;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.solvonex.mowen.albatross.media.MediaViewModel$downloadVideo$2", f = "MediaViewModel.kt", l = {}, m = "invokeSuspend")
public final class DownloadVideoAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The URL string; create() passes it into each new instance.
    public final String url;

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((DownloadVideoAction) (Object) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    public DownloadVideoAction(String str, Continuation<? super DownloadVideoAction> continuation) {
        super(2, (Continuation) continuation);
        this.url = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DownloadVideoAction(this.url, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        ResultKt.throwOnFailure(p0);
        byte[] arr;
        try {
            URL url = new URL(this.url);
            URLConnection urlConnect = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            // getContentLength() returns -1 when the server sends no length; the loop below then
            // reads until end of stream.
            int length = urlConnect.getContentLength();

            DataInputStream stream = new DataInputStream(FirebasePerfUrlConnection.openStream(url));

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            try {
            while (length < 0 || out.size() < length) {
                // With a known length, each read asks for no more than is still missing; for
                // length 10000, the second read asks for min(8192, 10000-8192) = 1808 bytes.
                int toRead = length < 0 ? buffer.length : Math.min(buffer.length, length - out.size());
                n = stream.read(buffer, 0, toRead);
                if (n == -1) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            } finally {
                // The stream is closed in a finally block, so it is released even when a read
                // throws.
                stream.close();
            }
            // A body that ends before the announced length raises EOFException, which the catch
            // below turns into an empty array.
            if (length >= 0 && out.size() < length) {
                throw new EOFException();
            }
            arr = out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed URL, a network error or a short body all give a zero-length array, which
            // callers cannot tell apart from a real empty body.
            arr = new byte[0];
        }
        return arr;
    }
}
