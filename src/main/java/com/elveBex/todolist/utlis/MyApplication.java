/*
 * Registers the running application in a static field when it is created, and reads and writes
 * integer and boolean settings in the private MyPrefs preferences through that registered
 * instance; it also supplies a default WorkManager configuration.
 */
package com.elveBex.todolist.utlis;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.work.Configuration;

public final class MyApplication extends Application implements Configuration.Provider {
    /**
     * Null until onCreate runs, so the preference helpers fail if called earlier.
     */
    public static MyApplication instance;
    public final String prefsName;

    public static final class Holder {
        // Returns the application instance registered in onCreate
        public static MyApplication getInstance() {
            return MyApplication.instance;
        }
    }

    public MyApplication() {
        this.prefsName = "MyPrefs";
    }

    public final int getPrefInt(String key, int defaultValue) {
        // Returns defaultValue when the key has never been stored.
        return Holder.getInstance().getSharedPreferences(this.prefsName, MODE_PRIVATE).getInt(key, defaultValue);
    }

    public final void setAddJobChecked(boolean checked) {
        SharedPreferences.Editor edit = Holder.getInstance().getSharedPreferences(this.prefsName, MODE_PRIVATE).edit();
        edit.putBoolean("key_check_add_job", checked);
        // apply writes to disk in the background, so the call returns before the write finishes.
        edit.apply();
    }

    public final void putPrefInt(String key, int value) {
        SharedPreferences.Editor edit = Holder.getInstance().getSharedPreferences(this.prefsName, MODE_PRIVATE).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }

    // WorkManager starts on demand from here, as no merged library manifest starts it
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
