// Stand-in for Tray (net.grandcentrix.tray, not served by Maven Central): the app-wide module, named
// after the package, version 1.
package net.grandcentrix.tray;

import android.content.Context;

public class AppPreferences extends TrayPreferences {
    public AppPreferences(Context context) {
        super(context, context.getPackageName(), 1);
    }
}
