// Stand-in for the VasDolly channel helper (com.leon.channel, not served by Maven Central). The real one
// reads the channel that the packaging step wrote into the installed APK's signing block; this build's APK
// is written by aapt with no such step, so the channel it would carry is given by a setting: the Java
// system property "feed.channel" (the test build sets "dev"). Without it there is no channel.
package com.leon.channel.helper;

import android.content.Context;

public class ChannelReaderUtil {
    static final String PROPERTY = "feed.channel";

    /** The channel written into the APK, or null when there is none. */
    public static String getChannel(Context context) {
        String channel = System.getProperty(PROPERTY);
        return channel == null || channel.trim().isEmpty() ? null : channel.trim();
    }
}
