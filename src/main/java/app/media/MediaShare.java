/*
 * Launches a share chooser for a media file kept in the app's cache directory. The media type
 * selects the sub-folder, the file name and the MIME type, and the file is exposed through a
 * FileProvider content URI that receivers may read. Only "picture" and "video" are accepted; any
 * other value throws IllegalArgumentException.
 */
package app.media;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.ui2.BaseActivity;

import com.solvonex.mowen.albatross.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provides useful extensions to a media activity.
 */
public final class MediaShare {

    /**
     * Shares a media with android's content provider.
     */
    public final static void shareMedia(
        BaseActivity baseActivity,
        String mediaType
    ) {
        Intrinsics.checkNotNullParameter(baseActivity, "<this>");
        // Both arguments are checked first, so a null throws before any file or intent work.
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        File cacheDir = baseActivity.getCacheDir();
        String s;
        // Example: "picture" leads to cacheDir/images/image_sharing.png, and "video" to
        // cacheDir/videos/video_sharing.mp4.
        if (Intrinsics.areEqual(mediaType, "picture")) {
            s = "images";
        } else {
            if (!Intrinsics.areEqual(mediaType, "video")) {
                // For an input such as "audio", the message is "audio is not a supported media
                // type".
                throw new IllegalArgumentException(mediaType.concat(" is not a supported media type"));
            }
            s = "videos";
        }
        File file = new File(cacheDir, s);
        String str2;
        if (Intrinsics.areEqual(mediaType, "picture")) {
            str2 = "image";
        } else {
            if (!Intrinsics.areEqual(mediaType, "video")) {
                throw new IllegalArgumentException(mediaType.concat(" is not a supported media type"));
            }
            str2 = "video";
        }
        // getUriForFile() throws IllegalArgumentException when the path lies outside the roots
        // configured for this authority, so the images and videos folders must be covered there.
        Uri uri = FileProvider.getUriForFile(baseActivity, "com.solvonex.mowen.albatross.fileprovider", new File(file,
            (str2.concat(str2.equals("video") ? "_sharing.mp4" : "_sharing.png"))));
        if (uri != null) {
            final Intent i = new Intent("android.intent.action.SEND");
            // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
            // content URI.
            i.addFlags(1);
            String str3;
            // The MIME type repeats the same mapping: image/png for pictures and video/mp4 for
            // videos.
            if (Intrinsics.areEqual(mediaType, "picture")) {
                str3 = "image/png";
            } else {
                if (!Intrinsics.areEqual(mediaType, "video")) {
                    throw new IllegalArgumentException(mediaType.concat(" is not a supported media type"));
                }
                str3 = "video/mp4";
            }
            i.setDataAndType(uri, str3);
            i.putExtra("android.intent.extra.STREAM", uri);
            // The chooser makes the user pick a target app, using the localized share title.
            baseActivity.startActivity(Intent.createChooser(i, baseActivity.getString(R.string.action_share_media)));
        }
    }

}
