// Stand-in for GSYVideoPlayer (not served by Maven Central): the one media player of the process, which
// the playing view listens to. Nothing is decoded or drawn: prepare() reads the source's duration and
// video size with MediaMetadataRetriever (a source it cannot read gives onError, as a player does), and
// playing keeps the state a player has (playing or paused, position advancing with the clock, seek,
// looping, end of media), reporting to the listener on the main thread.
// Under Robolectric a test gives a source its duration and size with ShadowMediaMetadataRetriever.addMetadata
// (DataSource.toDataSource(url), METADATA_KEY_DURATION / VIDEO_WIDTH / VIDEO_HEIGHT, value).
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds one process-wide player whose playback is only a clock: start records uptime,
 * getCurrentPosition adds the elapsed uptime to the saved position (capped at duration), and a
 * posted endOfMedia runnable either restarts from 0 when looping or calls onAutoCompletion,
 * whereas the library takes position and completion from a real decoder.
 */
public class GSYVideoManager {
    public static final int FULLSCREEN_ID = View.generateViewId();
    public static final int SMALL_ID = View.generateViewId();

    private static GSYVideoManager videoManager;

    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;
    private String playTag = "";
    private int playPosition = -22;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Disposable probe;
    private String url;
    private boolean looping;
    private boolean prepared;
    private boolean playing;
    private long duration;
    private long position;
    private long playingSince;
    private int videoWidth;
    private int videoHeight;
    private Surface surface;
    private final Runnable endOfMedia = this::onEndOfMedia;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    /** Pauses the playing view (e.g. from Activity.onPause). */
    public static void onPause() {
        if (instance().listener() != null) instance().listener().onVideoPause();
    }

    public static void onResume() {
        if (instance().listener() != null) instance().listener().onVideoResume();
    }

    public static void onResume(boolean seek) {
        if (instance().listener() != null) instance().listener().onVideoResume(seek);
    }

    /** Stops whatever plays and releases the player. */
    public static void releaseAllVideos() {
        if (instance().listener() != null) instance().listener().onCompletion();
        instance().releaseMediaPlayer();
    }

    /** Whether a player is shown full screen in this activity. */
    public static boolean isFullState(Activity activity) {
        if (activity == null) return false;
        ViewGroup vp = scanForActivity(activity).findViewById(Window.ID_ANDROID_CONTENT);
        return vp != null && vp.findViewById(FULLSCREEN_ID) != null;
    }

    /** Leaves full screen if a player is shown so; true when it did (back press handled). */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) return false;
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        if (vp == null || vp.findViewById(FULLSCREEN_ID) == null) return false;
        if (instance().lastListener() != null) instance().lastListener().onBackFullscreen();
        return true;
    }

    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) return (Activity) context;
        if (context instanceof ContextWrapper) return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    /** The list position of the playing view (-22: none). */
    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * In this stub, speed, cache and cachePath are ignored, unlike the library, which applies the
     * playback speed and can route the source through its caching proxy.
     */
    public void prepare(final String url, final Map<String, String> mapHeadData, boolean loop, float speed,
                        boolean cache, File cachePath) {
        releaseMediaPlayer();
        this.url = url;
        this.looping = loop;
        final Map<String, String> headers = mapHeadData == null ? new HashMap<>() : mapHeadData;
        probe = Single.fromCallable(() -> readMetadata(url, headers))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(meta -> {
                    probe = null;
                    duration = meta[0];
                    videoWidth = (int) meta[1];
                    videoHeight = (int) meta[2];
                    prepared = true;
                    GSYMediaPlayerListener l = listener();
                    if (l != null) {
                        l.onPrepared();
                        l.onVideoSizeChanged();
                        if (prepared) l.onBufferingUpdate(100);
                    }
                }, error -> {
                    probe = null;
                    GSYMediaPlayerListener l = listener();
                    if (l != null) l.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                });
    }

    private static long[] readMetadata(String url, Map<String, String> headers) throws IOException {
        if (url == null || url.isEmpty()) throw new IOException("no source");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) retriever.setDataSource(url, headers);
            else if (url.startsWith("file://")) retriever.setDataSource(Uri.parse(url).getPath());
            else retriever.setDataSource(url);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (parse(duration) <= 0) throw new IOException("cannot read " + url);
            return new long[]{parse(duration),
                    parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                    parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))};
        } catch (RuntimeException e) {
            throw new IOException("cannot read " + url, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void start() {
        if (!prepared || playing) return;
        if (position >= duration) position = 0;
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(endOfMedia);
    }

    public void seekTo(long time) {
        if (!prepared) return;
        position = Math.max(0, Math.min(time, duration));
        if (playing) {
            playingSince = SystemClock.uptimeMillis();
            scheduleEnd();
        }
        handler.post(() -> {
            GSYMediaPlayerListener l = listener();
            if (l != null) l.onSeekComplete();
        });
    }

    public long getCurrentPosition() {
        if (!playing) return position;
        return Math.min(duration, position + SystemClock.uptimeMillis() - playingSince);
    }

    public long getDuration() {
        return prepared ? duration : 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * This is fixed at 100 once prepared, where the library reports the player's actual buffering.
     */
    public int getBufferedPercentage() {
        return prepared ? 100 : 0;
    }

    /**
     * This always gives false; the stub caches nothing.
     */
    public boolean cachePreview(Context context, File cacheDir, String url) {
        return false;
    }

    public int getCurrentVideoWidth() {
        return videoWidth;
    }

    public int getCurrentVideoHeight() {
        return videoHeight;
    }

    public void setCurrentVideoWidth(int width) {
        videoWidth = width;
    }

    public void setCurrentVideoHeight(int height) {
        videoHeight = height;
    }

    /**
     * The sample aspect ratio is fixed at 1:1 here, where the library asks the player for it.
     */
    public int getVideoSarNum() {
        return 1;
    }

    public int getVideoSarDen() {
        return 1;
    }

    /**
     * The surface is only stored here; the library hands it to the player to draw on.
     */
    public void setDisplay(Surface surface) {
        this.surface = surface;
    }

    public void releaseMediaPlayer() {
        if (probe != null) {
            probe.dispose();
            probe = null;
        }
        handler.removeCallbacks(endOfMedia);
        url = null;
        prepared = false;
        playing = false;
        duration = 0;
        position = 0;
        videoWidth = 0;
        videoHeight = 0;
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endOfMedia);
        handler.postDelayed(endOfMedia, Math.max(0, duration - getCurrentPosition()));
    }

    private void onEndOfMedia() {
        if (!playing) return;
        if (looping) {
            position = 0;
            playingSince = SystemClock.uptimeMillis();
            scheduleEnd();
            return;
        }
        position = duration;
        playing = false;
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onAutoCompletion();
    }
}
