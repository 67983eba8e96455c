// Stand-in for the VasDolly channel helper (com.leon.channel, not served by Maven Central). The real one
// reads the channel written into the installed APK's signing block; this build has no such APK, so there
// is no channel to read.
package com.leon.channel.helper;

import android.content.Context;

public class ChannelReaderUtil {
    /** The channel written into the APK, or null when there is none. */
    public static String getChannel(Context context) {
        return null;
    }
}
