/*
 * Saves byte arrays into shared media storage and loads bitmaps, JPEG bytes and thumbnails back
 * from content URIs. A type code runs through every save step: 1 is a JPEG image, 2 an MP4 video
 * and 3 a PNG download, and generateFileName and the MIME switches reject anything else. On API 29
 * and later, saving goes through a MediaStore insert and writes to the returned URI. Older
 * versions write a file under external storage and then register its path. toJpegBytes builds on
 * loadBitmap and reports every failure as an empty array.
 */
package app.misc;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Size;

import androidx.core.content.ContentValuesKt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class MediaUtilsKt {
    public static final void saveMedia(Context context, byte[] data, int i) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        Uri EMPTY;
        String str2;
        // From API 29, MediaStore creates the entry under a relative path instead of the code
        // writing a file directly.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver contentResolver = context.getContentResolver();
            Uri mediaContentUri = mediaContentUri(i);
            String fileName = generateFileName(i);
            String str3 = "image/png";
            // Unknown types throw IllegalArgumentException here, though generateFileName above has
            // already thrown for them.
            switch (i) {
                case 1:
                    str3 = "image/jpeg";
                    break;
                case 2:
                    str3 = "video/mp4";
                    break;
                case 3:
                    break;
                default:
                    throw new IllegalArgumentException("Not a valid file type");
            }
            // Type 2 goes to Movies/Albatross, and every other accepted type goes to
            // Pictures/Albatross.
            ContentValues contentValuesOf = ContentValuesKt.contentValuesOf(new kotlin.Pair<>("_display_name", fileName), new kotlin.Pair<>("mime_type", str3), new kotlin.Pair<>("relative_path", (i == 1 || i != 2) ? "Pictures/Albatross" : "Movies/Albatross"));
            Uri insert = contentResolver.insert(mediaContentUri, contentValuesOf);
            // If the insert returns null, nothing is written and no exception is thrown; a null
            // output stream likewise skips the write.
            if (insert != null) {
                OutputStream openOutputStream = context.getContentResolver().openOutputStream(insert);
                if (openOutputStream != null) {
                    try {
                        openOutputStream.write(data);
                        openOutputStream.flush();
                    } finally {
                        openOutputStream.close();
                    }
                }
                return;
            }
            EMPTY = Uri.EMPTY;
            str2 = "EMPTY";
        } else {
            String generateFileName = generateFileName(i);
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            // Type 2 resolves to Movies/Albatross, and types 1 and 3 resolve to
            // Pictures/Albatross.
            File file = new File(externalStorageDirectory, i != 1 ? (i == 2 || i != 3) ? "Movies/Albatross" : "Pictures/Albatross" : "Pictures/Albatross");
            // mkdir creates only the last folder and its result is ignored; if the parent is
            // missing, the FileOutputStream below throws FileNotFoundException.
            file.mkdir();
            File file2 = new File(file, generateFileName);
            // The file is fully written and closed before it is registered, so the inserted row
            // points at complete data.
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            try {
                fileOutputStream.write(data);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            ContentResolver contentResolver3 = context.getContentResolver();
            Uri mediaContentUri2 = mediaContentUri(i);
            String str4 = "image/png";
            switch (i) {
                case 1:
                    str4 = "image/jpeg";
                    break;
                case 2:
                    str4 = "video/mp4";
                    break;
                case 3:
                    break;
                default:
                    throw new IllegalArgumentException("Not a valid file type");
            }
            // The _data column gives MediaStore the absolute file path; the returned row URI is
            // not kept.
            contentResolver3.insert(mediaContentUri2, ContentValuesKt.contentValuesOf(new kotlin.Pair<>("_display_name", generateFileName), new kotlin.Pair<>("_data", file2.getAbsolutePath()), new kotlin.Pair<>("mime_type", str4)));
            EMPTY = Uri.fromFile(file2);
            str2 = "fromFile(file)";
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(EMPTY, str2);
    }

    public static final Bitmap loadBitmap(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // API 28 and later decode through ImageDecoder with a header listener that changes no
            // options; older versions use MediaStore.Images.Media.getBitmap.
            Bitmap bitmap = Build.VERSION.SDK_INT >= 28 ? ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.getContentResolver(), uri), new ImageHeaderListener()) : MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            // Round-trips the bitmap through PNG into a freshly decoded copy; PNG is lossless, so
            // the quality value 50 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
            return BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * i is the JPEG quality handed to Bitmap.compress, on its 0 to 100 scale.
     */
    public static final byte[] toJpegBytes(int i, Context context, Uri uri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        byte[] bArr = null;
        try {
            // A null uri, an unloadable bitmap and any exception all give a zero-length array, so
            // callers test the length rather than null.
            if (uri == null) {
                return new byte[0];
            }
            Bitmap loadBitmap = loadBitmap(context, uri);
            if (loadBitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                loadBitmap.compress(Bitmap.CompressFormat.JPEG, i, stream);
                bArr = stream.toByteArray();
                // The bitmap is recycled once its bytes are copied out, and it is not used again
                // here.
                loadBitmap.recycle();
            }
            return bArr == null ? new byte[0] : bArr;
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * Only 2 (video collection) and 3 (image collection) map to a URI; any other value throws
     * IllegalArgumentException.
     */
    public final static Uri mediaContentUri(int type) {
        Uri EXTERNAL_CONTENT_URI;
        if (type != 2) {
            if (type == 3) {
                EXTERNAL_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else {
                throw new IllegalArgumentException(type + " is not a valid media type");
            }
        } else {
            EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(EXTERNAL_CONTENT_URI, "EXTERNAL_CONTENT_URI");
        return EXTERNAL_CONTENT_URI;
    }

    /**
     * A name is a prefix plus the current time in milliseconds: IMG_…jpg for 1, VIDEO_…mp4 for 2
     * and DOWNLOAD_…png for 3. Two calls in the same millisecond produce the same name.
     */
    public final static String generateFileName(int type) {
        String str;
        if (type != 1) {
            if (type == 2) {
                str = "VIDEO_" + System.currentTimeMillis() + ".mp4";
            } else if (type == 3) {
                str = "DOWNLOAD_" + System.currentTimeMillis() + ".png";
            } else {
                throw new IllegalArgumentException("Not a valid file type");
            }
        } else {
            str = "IMG_" + System.currentTimeMillis() + ".jpg";
        }
        return str;
    }

    public static final Bitmap loadThumbnail(Context context, Uri uri) {
        Bitmap thumbnail;
        if (uri == null) {
            return null;
        }
        int i = Build.VERSION.SDK_INT;
        ContentResolver resolver = context.getContentResolver();
        if (i >= 29) {
            // Requests a thumbnail sized to about 500 by 500 pixels; an IOException is rethrown
            // unchecked rather than turned into null.
            try { thumbnail = resolver.loadThumbnail(uri, new Size(500, 500), null); } catch (IOException e) { throw new java.io.UncheckedIOException(e); }
        } else {
            // Below API 29, the last path segment must be a numeric video id; a missing segment
            // throws from checkNotNull, and a non-numeric one throws NumberFormatException.
            String lastPathSegment = uri.getLastPathSegment();
            kotlin.jvm.internal.Intrinsics.checkNotNull(lastPathSegment);
            thumbnail = MediaStore.Video.Thumbnails.getThumbnail(resolver, Long.parseLong(lastPathSegment), 3, new BitmapFactory.Options());
        }
        return thumbnail;
    }
}
