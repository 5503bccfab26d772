/*
 * Decides whether data collection is on for the app instance named by str. It reads a stored
 * boolean first and the manifest meta-data second, and it keeps the provider passed in. The
 * decision is made once in the constructor and stored in a final field, so later changes to either
 * source do not reach this object.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import d0.a_2;

import w8.c_2;

public final class DataCollectionConfig {
    public final c_2 provider;
    public final boolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String str, c_2 provider) {
        SharedPreferences sharedPreferences;
        ApplicationInfo applicationInfo;
        BaseBundle metaData;
        Object lock = a_2.a;
        Context storageContext = a_2.e.a(context);
        // The preferences file name ends with str, so each str value reads its own stored flag.
        sharedPreferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + str, 0);
        this.provider = provider;
        boolean contains = sharedPreferences.contains("firebase_data_collection_default_enabled");
        // Stays true when neither the preferences nor the meta-data hold the key, when the package
        // manager or metaData is null, or when the package cannot be found.
        boolean enabled = true;
        // A stored preference wins over the manifest meta-data
        if (contains) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = storageContext.getPackageManager();
                if (packageManager != null && (applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128)) != null && (metaData = applicationInfo.metaData) != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                    enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        this.dataCollectionEnabled = enabled;
    }
}
