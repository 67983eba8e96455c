// Stand-in for the Xiaomi push SDK (vendor jar, not served by Maven Central): the log sink an app hands
// to com.xiaomi.mipush.sdk.Logger.setLogger.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void log(String content, Throwable t);

    void log(String content);
}
