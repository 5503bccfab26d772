package app.media;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.net.URL;
import java.net.URLConnection;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.d0_2;

import cc.k_2;

import gc.d_2;

import ic.h_2;

import nc.p;

@ic.e(c = "com.solvonex.mowen.albatross.media.MediaViewModel$downloadVideo$2", f = "MediaViewModel.kt", l = {}, m = "invokeSuspend")
public final class DownloadVideoAction extends h_2 implements p {
    public final String url;

    @Override
    public final Object C(Object p0, Object p1) {
        return ((DownloadVideoAction) (Object) b((c0_2) p0, (d_2) p1)).s(k_2.a);
    }

    public DownloadVideoAction(String str, d_2<? super DownloadVideoAction> continuation) {
        super(2, (d_2) continuation);
        this.url = str;
    }

    @Override
    public final d_2<k_2> b(Object obj, d_2<?> continuation) {
        return (d_2<k_2>) (d_2) new DownloadVideoAction(this.url, (d_2) continuation);
    }

    // Every failure, including a short read, ends as an empty array. Callers must treat length 0
    // as failure.
    @Override
    public final Object s(Object p0) {
        d0_2.E(p0);
        byte[] arr;
        try {
            URL url = new URL(this.url);
            URLConnection urlConnect = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            // -1 when the server sends no length; then the loop reads until end of stream.
            int length = urlConnect.getContentLength();

            DataInputStream stream = new DataInputStream(FirebasePerfUrlConnection.openStream(url));

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // With length 20000, reads are capped at 8192, 8192, then 3616, so the last read never
            // goes past the declared size.
            while (length < 0 || out.size() < length) {
                int toRead = length < 0 ? buffer.length : Math.min(buffer.length, length - out.size());
                n = stream.read(buffer, 0, toRead);
                if (n == -1) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            stream.close();
            // Fewer bytes than declared counts as a broken download.
            if (length >= 0 && out.size() < length) {
                throw new EOFException();
            }
            arr = out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            arr = new byte[0];
        }
        return arr;
    }
}
