/*
 * Decides once, at construction, whether data collection is enabled, and keeps the given provider
 * alongside the result. A stored preference takes precedence. Without one, the manifest meta-data
 * is checked, and if neither holds the key the value is true.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.compat.ContextHelper;
import app.provider.Provider;

public final class DataCollectionConfig {
    public final boolean enabled;
    public final Provider provider;

    public DataCollectionConfig(Context context, String storageName, Provider provider) {
        // The flag is read from a storage context built by ContextHelper, in a private preferences
        // file whose name ends with storageName, so each storage name keeps its own flag.
        Context storageContext = ContextHelper.Storage.createStorageContext(context);
        SharedPreferences sharedPreferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + storageName, 0);
        this.provider = provider;
        boolean dataCollectionEnabled = true;
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            dataCollectionEnabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // No stored preference: fall back to the manifest meta-data
            try {
                PackageManager packageManager = storageContext.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA; without it, metaData would come
                    // back null.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
                    if (!(applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled"))) {
                        dataCollectionEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // A failed package lookup is swallowed, so the default of true is kept in that case.
        this.enabled = dataCollectionEnabled;
    }
}
