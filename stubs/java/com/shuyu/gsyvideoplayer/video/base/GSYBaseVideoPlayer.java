// Stand-in for GSYVideoPlayer (not served by Maven Central): full screen. startWindowFullscreen puts a copy
// of the player (same class, made with its (Context, Boolean) constructor) over the activity's content and
// hands it the playing; leaving full screen (back button, fullscreen button, GSYVideoManager.backFromWindowFull)
// hands it back. With lock-land set, full screen turns the activity to landscape.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.reflect.Constructor;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {
    protected boolean mActionBar = false;
    protected boolean mStatusBar = false;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand = false;
    protected boolean mShowFullAnimation = true;
    protected boolean mAutoFullWithSize = false;
    protected boolean mRotateWithSystem = true;
    protected OrientationUtils mOrientationUtils;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getFullId() {
        return GSYVideoManager.FULLSCREEN_ID;
    }

    /**
     * actionBar and statusBar are only stored here and copied to the full screen player. The
     * library also hides the action bar and the status bar on entering full screen; this stub
     * hides neither.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mActionBar = actionBar;
        mStatusBar = statusBar;
        final ViewGroup vp = getViewGroup();
        if (vp == null) return null;
        View old = vp.findViewById(getFullId());
        if (old != null && old.getParent() != null) vp.removeView((View) old.getParent());
        if (mTextureViewContainer != null && mTextureViewContainer.getChildCount() > 0) mTextureViewContainer.removeAllViews();
        try {
            GSYBaseVideoPlayer player = newFullscreenPlayer();
            player.setId(getFullId());
            player.setIfCurrentIsFullscreen(true);
            player.setVideoAllCallBack(mVideoAllCallBack);
            cloneParams(this, player);
            if (player.getFullscreenButton() != null) player.getFullscreenButton().setOnClickListener(v -> clearFullscreenLayout());
            if (player.getBackButton() != null) {
                player.getBackButton().setVisibility(VISIBLE);
                player.getBackButton().setOnClickListener(v -> clearFullscreenLayout());
            }
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setBackgroundColor(Color.BLACK);
            frameLayout.addView(player, new FrameLayout.LayoutParams(getWidth(), getHeight()));
            vp.addView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            resolveFullVideoShow(context, player, frameLayout);
            player.addTextureView();
            getGSYVideoManager().setLastListener(this);
            getGSYVideoManager().setListener(player);
            player.setStateAndUi(mCurrentState);
            return player;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("full screen needs a (Context, Boolean) constructor in " + getClass(), e);
        }
    }

    private GSYBaseVideoPlayer newFullscreenPlayer() throws ReflectiveOperationException {
        for (Class<?> flag : new Class<?>[]{Boolean.class, boolean.class}) {
            try {
                Constructor<? extends GSYBaseVideoPlayer> constructor = getClass().getConstructor(Context.class, flag);
                return constructor.newInstance(mContext, true);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return getClass().getConstructor(Context.class).newInstance(mContext);
    }

    /** Lays the full screen copy out over the content and tells the app. */
    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) gsyVideoPlayer.getLayoutParams();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        gsyVideoPlayer.setLayoutParams(lp);
        gsyVideoPlayer.setIfCurrentIsFullscreen(true);
        Activity activity = GSYVideoManager.scanForActivity(context);
        if (mLockLand && activity != null) {
            mOrientationUtils = new OrientationUtils(activity, gsyVideoPlayer);
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils.getIsLand() != 1) mOrientationUtils.resolveByClick();
        }
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, gsyVideoPlayer);
    }

    /** Leaves full screen: the playing goes back to this (the windowed) player. */
    protected void clearFullscreenLayout() {
        mIfCurrentIsFullscreen = false;
        if (mOrientationUtils != null) {
            mOrientationUtils.backToProtVideo();
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        ViewGroup vp = getViewGroup();
        View oldF = vp != null ? vp.findViewById(getFullId()) : null;
        GSYVideoPlayer full = oldF instanceof GSYVideoPlayer ? (GSYVideoPlayer) oldF : null;
        if (full != null) full.mIfCurrentIsFullscreen = false;
        resolveNormalVideoShow(oldF, vp, full);
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() != null && vp != null) vp.removeView((View) oldF.getParent());
        if (gsyVideoPlayer != null) cloneParams(gsyVideoPlayer, this);
        if (getGSYVideoManager().lastListener() != null) getGSYVideoManager().setListener(getGSYVideoManager().lastListener());
        getGSYVideoManager().setLastListener(null);
        setStateAndUi(mCurrentState);
        addTextureView();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        mIfCurrentIsFullscreen = false;
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /** Copies what the other player needs to go on with the same video. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mEffectFilter = from.mEffectFilter;
        to.mRenderer = from.mRenderer;
        to.mMode = from.mMode;
        to.mRotate = from.mRotate;
        to.mHadPrepared = from.mHadPrepared;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mThumbPlay = from.mThumbPlay;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mLockLand = from.mLockLand;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mActionBar = from.mActionBar;
        to.mStatusBar = from.mStatusBar;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mCurrentPosition = from.mCurrentPosition;
        to.setUp(from.mOriginUrl, from.mCache, from.mTitle);
        to.setLooping(from.isLooping());
        to.setStateAndUi(from.mCurrentState);
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public boolean isLockLand() {
        return mLockLand;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }
}
