// Stand-in for Tray (net.grandcentrix.tray, not served by Maven Central): a migration of one value
// into a Tray module.
package net.grandcentrix.tray.core;

public interface TrayMigration {
    boolean shouldMigrate();

    Object getData();

    String getPreviousKey();

    String getTrayKey();

    /** Called with the value now stored under the tray key. */
    void onPostMigrate(String migratedValue);
}
