// Stand-in for Tray (net.grandcentrix.tray, not served by Maven Central): a versioned preference module.
// Each module is kept in its own SharedPreferences file ("tray_<module>") instead of Tray's ContentProvider;
// values are stored as strings, as Tray stores them. Only the members the app calls.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.core.TrayMigration;

public class TrayPreferences {

    private static final String VERSION_KEY = "__tray_module_version";

    private final Context mContext;
    private final SharedPreferences mStore;
    private final int mVersion;
    private boolean mVersionChecked = false;

    public TrayPreferences(Context context, String module, int version) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mStore = mContext.getSharedPreferences("tray_" + module, Context.MODE_PRIVATE);
        mVersion = version;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Called once, when the module is first used with no version stored yet.
     */
    protected void onCreate(int initialVersion) {
    }

    private void checkVersion() {
        if (mVersionChecked) return;
        mVersionChecked = true;
        int stored = mStore.getInt(VERSION_KEY, 0);
        if (stored == 0) {
            onCreate(mVersion);
        }
        if (stored != mVersion) {
            mStore.edit().putInt(VERSION_KEY, mVersion).apply();
        }
    }

    private String read(String key) {
        checkVersion();
        return mStore.contains(key) ? mStore.getString(key, null) : null;
    }

    private boolean write(String key, String value) {
        checkVersion();
        mStore.edit().putString(key, value).apply();
        return true;
    }

    public String getString(String key, String defaultValue) {
        checkVersion();
        return mStore.contains(key) ? mStore.getString(key, null) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public long getLong(String key, long defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public float getFloat(String key, float defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : Float.parseFloat(value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public boolean put(String key, String value) {
        return write(key, value);
    }

    public boolean put(String key, int value) {
        return write(key, String.valueOf(value));
    }

    public boolean put(String key, long value) {
        return write(key, String.valueOf(value));
    }

    public boolean put(String key, float value) {
        return write(key, String.valueOf(value));
    }

    public boolean put(String key, boolean value) {
        return write(key, String.valueOf(value));
    }

    public boolean remove(String key) {
        checkVersion();
        mStore.edit().remove(key).apply();
        return true;
    }

    /**
     * Copies each migration's data into this module under its tray key, then lets the migration
     * clean up its source.
     */
    public void migrate(TrayMigration... migrations) {
        for (TrayMigration migration : migrations) {
            if (!migration.shouldMigrate()) continue;
            Object data = migration.getData();
            String value = data == null ? null : String.valueOf(data);
            write(migration.getTrayKey(), value);
            migration.onPostMigrate(read(migration.getTrayKey()));
        }
    }
}
