// Stand-in for Bugly's servers, which can't be had: Robolectric shadows of the Bugly calls that reach them. Bugly.init
// contacts nobody; Beta.onUpgradeReceived, the entry by which an upgrade reaches Beta, keeps it and reports it to
// Beta.upgradeListener as Beta does; the upgrade's package downloads from its url on a thread of its own. The tests'
// robolectric.properties lists these shadows.
package stubbugly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import sun.misc.Unsafe;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Groups the two Robolectric shadows and the download task they share. onUpgradeReceived builds
 * the task's save path from Bugly.applicationContext, which ShadowBugly.init sets, so init has to
 * run first; getStrategyTask, startDownload and cancelDownload then all act on that one static
 * task. Task goes from INIT to DOWNLOADING on download(). Its worker thread then moves it to
 * COMPLETE or FAILED, unless stop or delete changed the status first. In that case the copied file
 * stays but no listener hears of it. The Resetter clears all three static fields between tests.
 */
public final class BuglyShadows {

    private BuglyShadows() {
    }

    @Implements(value = Bugly.class, isInAndroidSdk = false)
    public static class ShadowBugly {
        @Implementation
        protected static synchronized void init(Context context, String appId, boolean debug) {
            Bugly.applicationContext = context.getApplicationContext();
        }
    }

    @Implements(value = Beta.class, isInAndroidSdk = false)
    public static class ShadowBeta {
        private static UpgradeInfo upgradeInfo;
        private static Task task;
        private static DownloadListener listener;

        @Resetter
        public static void reset() {
            upgradeInfo = null;
            task = null;
            listener = null;
        }

        @Implementation
        protected static synchronized void onUpgradeReceived(String title, int upgradeType, String newFeature,
                long publishTime, int buildNo, int versionCode, String versionName, String apkUrl, long fileSize,
                String md5, String imageUrl, int updateType, int popTimes, long popInterval, String id, boolean isManual,
                boolean isSilence, int ret, String extra, long time) throws ReflectiveOperationException {
            Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            UpgradeInfo info = (UpgradeInfo) ((Unsafe) unsafe.get(null)).allocateInstance(UpgradeInfo.class);
            info.id = id;
            info.title = title;
            info.newFeature = newFeature;
            info.publishTime = publishTime;
            info.upgradeType = upgradeType;
            info.versionCode = versionCode;
            info.versionName = versionName;
            info.apkUrl = apkUrl;
            info.apkMd5 = md5;
            info.fileSize = fileSize;
            info.imageUrl = imageUrl;
            info.updateType = updateType;
            info.popTimes = popTimes;
            info.popInterval = popInterval;
            upgradeInfo = info;
            File dir = new File(Bugly.applicationContext.getExternalFilesDir(null), "upgrade");
            task = new Task(apkUrl, dir.getPath(), versionName + ".apk", md5);
            task.setTotalLength(fileSize);
            if (Beta.upgradeListener != null) Beta.upgradeListener.onUpgrade(ret, info, isManual, isSilence);
        }

        @Implementation
        protected static UpgradeInfo getUpgradeInfo() {
            return upgradeInfo;
        }

        @Implementation
        protected static DownloadTask getStrategyTask() {
            return task;
        }

        @Implementation
        protected static DownloadTask startDownload() {
            if (task != null) task.download();
            return task;
        }

        @Implementation
        protected static void cancelDownload() {
            if (task != null) task.stop();
        }

        @Implementation
        protected static void registerDownloadListener(DownloadListener downloadListener) {
            listener = downloadListener;
        }

        @Implementation
        protected static void unregisterDownloadListener() {
            listener = null;
        }
    }

    /** The upgrade's package: fetched from its url into the save file, the listener told of each step. */
    static final class Task extends DownloadTask {
        private volatile int status = INIT;
        private long started;
        private long finished;
        private final String url;
        private final File file;

        Task(String url, String saveDir, String fileName, String md5) {
            super(url, saveDir, fileName, md5);
            this.url = url;
            this.file = new File(saveDir, fileName);
        }

        @Override
        public File getSaveFile() {
            return file;
        }

        @Override
        public synchronized void download() {
            if (status == DOWNLOADING || status == COMPLETE) return;
            status = DOWNLOADING;
            started = System.currentTimeMillis();
            new Thread(() -> {
                try (InputStream in = new URL(url).openStream()) {
                    file.getParentFile().mkdirs();
                    setSavedLength(Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING));
                    if (status != DOWNLOADING) return;
                    status = COMPLETE;
                    finished = System.currentTimeMillis();
                    tell(listener -> listener.onCompleted(this));
                } catch (Exception e) {
                    if (status != DOWNLOADING) return;
                    status = FAILED;
                    tell(listener -> listener.onFailed(this, 0, e.toString()));
                }
            }).start();
        }

        /** The listener hears of the download on the main thread. */
        private static void tell(java.util.function.Consumer<DownloadListener> event) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ShadowBeta.listener != null) event.accept(ShadowBeta.listener);
            });
        }

        @Override
        public void delete(boolean deleteFile) {
            stop();
            status = DELETED;
            if (deleteFile) getSaveFile().delete();
        }

        @Override
        public void stop() {
            if (status == DOWNLOADING) status = PAUSED;
        }

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public long getCostTime() {
            return (finished == 0 ? System.currentTimeMillis() : finished) - started;
        }
    }
}
