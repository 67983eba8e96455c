// Stand-in for Tray (net.grandcentrix.tray, not served by Maven Central): imports one key of a
// SharedPreferences file into a Tray module and removes it from the file once copied.
package net.grandcentrix.tray.core;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesImport implements TrayMigration {
    private final SharedPreferences mPreferences;
    private final String mSharedPrefsKey;
    private final String mTrayKey;

    public SharedPreferencesImport(Context context, String sharedPrefsName, String sharedPrefsKey, String trayKey) {
        mPreferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        mSharedPrefsKey = sharedPrefsKey;
        mTrayKey = trayKey;
    }

    @Override
    public boolean shouldMigrate() {
        return mPreferences.contains(mSharedPrefsKey);
    }

    @Override
    public Object getData() {
        return mPreferences.getAll().get(mSharedPrefsKey);
    }

    @Override
    public String getPreviousKey() {
        return mSharedPrefsKey;
    }

    @Override
    public String getTrayKey() {
        return mTrayKey;
    }

    @Override
    public void onPostMigrate(String migratedValue) {
        Object data = getData();
        if (migratedValue != null && data != null && migratedValue.equals(String.valueOf(data))) {
            mPreferences.edit().remove(mSharedPrefsKey).apply();
        }
    }
}
