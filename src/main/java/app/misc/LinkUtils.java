/*
 * Holds one shared API client bound to the active Twitter session, plus helpers that open links
 * and request storage permissions. The static initializer creates the client under the companion's
 * lock, and switchAccount rebinds it later; client and twitter are set to the same object each
 * time. openLink collects every other app that can view a URI and offers them in a chooser. The
 * permission helpers pick runtime permissions by API level.
 */
package app.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.widget.Toast;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.client.AlbatrossClient;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.ArrayList;
import java.util.Iterator;

import permissions.PermissionRequest;
import app.settings2.AppPreferences;
import app.util.AppUtils;

public final class LinkUtils {
   public static final LinkUtils INSTANCE = new LinkUtils();
   public static AlbatrossClient client;
   public static AlbatrossClient twitter;
   /**
    * A bare https VIEW intent with no host, used to ask the package manager which apps act as web
    * browsers.
    */
   public static final Intent DEFAULT_HTTPS_INTENT;

   static {
      // Lazily creates the shared client for the active Twitter session
      AlbatrossClient.Companion lock = AlbatrossClient.Companion;
      AlbatrossClient instance;
      synchronized(lock) {
         // An existing instance is reused; a missing one is created from the session that is
         // active when this class is first used.
         if (AlbatrossClient.instance == null) {
            synchronized(lock) {
               TwitterCore core = TwitterCore.getInstance();
               AlbatrossClient.instance = new AlbatrossClient((TwitterSession)core.getSessionManager().getActiveSession());
            }
         }

         instance = AlbatrossClient.instance;
      }

      client = instance;
      twitter = instance;
      Intent httpsIntent = new Intent("android.intent.action.VIEW");
      httpsIntent.setData((new Uri.Builder()).scheme("https").build());
      DEFAULT_HTTPS_INTENT = httpsIntent;
   }

   /**
    * After a sign-in or an account switch: binds the shared client to the session active now.
    */
   public final void switchAccount() {
      // Locks the same companion object as the static initializer, so a rebind and the first
      // creation cannot interleave.
      synchronized(AlbatrossClient.Companion) {
         AlbatrossClient.instance = new AlbatrossClient((TwitterSession)TwitterCore.getInstance().getSessionManager().getActiveSession());
         client = AlbatrossClient.instance;
         twitter = client;
      }
   }

   /**
    * Both this method and openInBrowser delegate to openLink unchanged.
    */
   public static final void openLinkInBrowser(Context context, Uri uri) {
      openLink(context, uri);
   }

   public static final void openInBrowser(Context context, Uri uri) {
      openLink(context, uri);
   }

   public static final void openLink(Context context, Uri uri) {
      try {
         ArrayList intents = new ArrayList();
         AppPreferences preferences = new AppPreferences(context);
         PackageManager packageManager = context.getPackageManager();
         Intent httpsIntent = DEFAULT_HTTPS_INTENT;
         // Apps that answer a bare https URI count as browsers. Each one except this app gets its
         // own VIEW intent for the real URI, pinned to it with setPackage.
         Iterable browsers = packageManager.queryIntentActivities(httpsIntent, 0);
         Iterator browserIterator = browsers.iterator();

         while(browserIterator.hasNext()) {
            String packageName = ((ResolveInfo)browserIterator.next()).activityInfo.packageName;
            if (!context.getPackageName().equals(packageName)) {
               Intent intent = new Intent("android.intent.action.VIEW");
               intent.setData(uri);
               intent.setPackage(packageName);
               intents.add(intent);
            }
         }

         // With the twitterBrowser preference on, every other app that handles this exact URI is
         // added too, and then the com.android.twitter package if it is installed. getPackageInfo
         // throws when the package is missing; that exception is caught and printed, so the apps
         // already found are still offered.
         if (preferences.getPreferences().getBoolean("twitterBrowser", false)) {
            packageManager = context.getPackageManager();
            Intent linkIntent = new Intent("android.intent.action.VIEW");
            linkIntent.setData(uri);
            Iterable handlers = packageManager.queryIntentActivities(linkIntent, 0);
            Iterator handlerIterator = handlers.iterator();

            while(handlerIterator.hasNext()) {
               String packageName = ((ResolveInfo)handlerIterator.next()).activityInfo.packageName;
               if (!context.getPackageName().equals(packageName)) {
                  Intent intent = new Intent("android.intent.action.VIEW");
                  intent.setData(uri);
                  intent.setPackage(packageName);
                  intents.add(intent);
               }
            }

            try {
               PackageInfo twitterInfo = context.getPackageManager().getPackageInfo("com.android.twitter", 0);
               if (twitterInfo != null) {
                  Intent twitterIntent = new Intent("android.intent.action.VIEW");
                  twitterIntent.setData(uri);
                  twitterIntent.setPackage(twitterInfo.packageName);
                  intents.add(twitterIntent);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         if (!intents.isEmpty()) {
            // The first intent becomes the chooser's target and the rest go in as initial intents.
            // For example, two browsers with the preference off give one target and one initial
            // intent.
            Intent chooser = Intent.createChooser((Intent)intents.remove(0), "Open tweet with");
            Parcelable[] initialIntents = new Parcelable[0];
            context.startActivity(chooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[])intents.toArray(initialIntents)));
            return;
         }

         // Reached when the list is empty, meaning no app other than this one can open the URI.
         Toast.makeText(context, "No app found", 0).show();
      } catch (Exception e) {
         // Any failure while querying or starting the chooser ends in this toast instead of a
         // crash.
         Toast.makeText(context, R.string.alert_no_browsers_found, 0).show();
      }
   }

   public static final PermissionRequest storagePermissions(Activity activity) {
      return requestStoragePermissions(activity);
   }

   /** The form the conversation screen calls when it opens; the binding plays no part. */
   public static final PermissionRequest storagePermissions(Activity activity, androidx.databinding.ViewDataBinding binding) {
      return requestStoragePermissions(activity);
   }

   public static final PermissionRequest requestStoragePermissions(Activity activity) {
      int sdkInt = Build.VERSION.SDK_INT;
      // API 33 and up asks for image and video read access, 29 to 32 asks for external-storage
      // read access only, and older releases also ask for write access. For example, SDK 30
      // requests just READ_EXTERNAL_STORAGE.
      return sdkInt >= 33 ? AppUtils.requestPermissions(activity, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO") : (sdkInt >= 29 ? AppUtils.requestPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE") : AppUtils.requestPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"));
   }
}
