// Stand-in for GSYVideoPlayer (not served by Maven Central): the player view's controls, found by the ids
// the library's layouts use (start, surface_container, thumb, layout_top, layout_bottom, loading,
// fullscreen, progress, current, total, back, title, lock_screen): start/pause/resume on the start button,
// the cover (thumb) until playing, progress and times while playing, seeking with the seek bar, the
// widgets shown for each state. Touch gestures (seek/volume/brightness by swiping) are not part of the
// stand-in.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.Locale;

public abstract class GSYVideoControlView extends GSYVideoView implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener {
    protected View mStartButton;
    protected View mSmallClose;
    protected View mThumbImageView;
    protected ViewGroup mThumbImageViewLayout;
    protected View mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected ImageView mLockScreen;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mThumbPlay;
    protected boolean mIsTouchWiget = true;
    protected boolean mHadSeekTouch;
    protected int mBufferPoint;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                updateProgressAndTime();
                postDelayed(this, 300);
            }
        }
    };

    public GSYVideoControlView(Context context) {
        super(context);
    }

    public GSYVideoControlView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findViewById(gsyId(context, "start"));
        mTitleTextView = findViewById(gsyId(context, "title"));
        mBackButton = findViewById(gsyId(context, "back"));
        mFullscreenButton = findViewById(gsyId(context, "fullscreen"));
        mProgressBar = findViewById(gsyId(context, "progress"));
        mCurrentTimeTextView = findViewById(gsyId(context, "current"));
        mTotalTimeTextView = findViewById(gsyId(context, "total"));
        mBottomContainer = findViewById(gsyId(context, "layout_bottom"));
        mTopContainer = findViewById(gsyId(context, "layout_top"));
        mThumbImageViewLayout = findViewById(gsyId(context, "thumb"));
        mLockScreen = findViewById(gsyId(context, "lock_screen"));
        mLoadingProgressBar = findViewById(gsyId(context, "loading"));
        mSmallClose = findViewById(gsyId(context, "small_close"));

        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(this);
            mFullscreenButton.setOnTouchListener(this);
        }
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        if (mBottomContainer != null) mBottomContainer.setOnClickListener(this);
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(this);
            mTextureViewContainer.setOnTouchListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(GONE);
            mThumbImageViewLayout.setOnClickListener(this);
        }
        if (mThumbImageView != null && !mIfCurrentIsFullscreen && mThumbImageViewLayout != null) {
            resolveThumbImage(mThumbImageView);
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (!super.setUp(url, cacheWithPlay, title)) return false;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        return true;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                removeCallbacks(progressTask);
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                if (isCurrentMediaListener()) {
                    removeCallbacks(progressTask);
                    post(progressTask);
                }
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                removeCallbacks(progressTask);
                post(progressTask);
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_ERROR:
                removeCallbacks(progressTask);
                changeUiToError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                removeCallbacks(progressTask);
                if (mProgressBar != null) mProgressBar.setProgress(100);
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null) {
                    mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                }
                changeUiToCompleteShow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared() {
        setTextAndProgress(0);
        super.onPrepared();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_PREPAREING && percent != 0) {
            mBufferPoint = percent;
            if (mProgressBar != null) mProgressBar.setSecondaryProgress(percent);
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == gsyId(getContext(), "start")) {
            clickStartIcon();
        } else if (i == gsyId(getContext(), "surface_container") && mCurrentState == CURRENT_STATE_ERROR) {
            prepareVideo();
        } else if (i == gsyId(getContext(), "thumb")) {
            if (!mThumbPlay || !hasUrl()) return;
            if (mCurrentState == CURRENT_STATE_NORMAL) {
                if (isShowNetConfirm()) {
                    showWifiDialog();
                    return;
                }
                startPlayLogic();
            } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                onClickUiToggle();
            }
        } else if (i == gsyId(getContext(), "surface_container")) {
            onClickUiToggle();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /** The start button: start, pause, resume or replay, by state. */
    protected void clickStartIcon() {
        if (!hasUrl()) return;
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (isShowNetConfirm()) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null && isCurrentMediaListener()) mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
            if (!mHadPlay && !mStartAfterPrepared) startAfterPrepared();
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    protected void startButtonLogic() {
        if (mVideoAllCallBack != null && mCurrentState == CURRENT_STATE_NORMAL) {
            mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
        }
        prepareVideo();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mHadPlay && isCurrentMediaListener()) {
            long time = (long) seekBar.getProgress() * getDuration() / 100;
            getGSYVideoManager().seekTo(time);
        }
        mHadSeekTouch = false;
    }

    private void updateProgressAndTime() {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        int progress = position * 100 / (duration == 0 ? 1 : duration);
        setProgressAndTime(progress, mBufferPoint, position, duration, false);
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        if (mProgressBar == null || mTotalTimeTextView == null || mCurrentTimeTextView == null) return;
        if (mHadSeekTouch) return;
        if (progress != 0 || forceChange) mProgressBar.setProgress(progress);
        if (secProgress > 94) secProgress = 100;
        if (secProgress != 0) mProgressBar.setSecondaryProgress(secProgress);
        mTotalTimeTextView.setText(stringForTime(totalTime));
        if (currentTime > 0) mCurrentTimeTextView.setText(stringForTime(currentTime));
    }

    /**
     * This stub ignores secProgress and draws the secondary progress from the last recorded buffer
     * point, mBufferPoint. The library passes the argument on as the secondary progress.
     */
    protected void setTextAndProgress(int secProgress) {
        updateProgressAndTime();
    }

    protected void resetProgressAndTime() {
        mBufferPoint = 0;
        if (mProgressBar == null || mTotalTimeTextView == null || mCurrentTimeTextView == null) return;
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
        mCurrentTimeTextView.setText(stringForTime(0));
        mTotalTimeTextView.setText(stringForTime(0));
    }

    protected static String stringForTime(int timeMs) {
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) return "00:00";
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void resolveThumbImage(View thumb) {
        if (mThumbImageViewLayout == null || thumb.getParent() == mThumbImageViewLayout) return;
        if (thumb.getParent() instanceof ViewGroup) ((ViewGroup) thumb.getParent()).removeView(thumb);
        mThumbImageViewLayout.addView(thumb, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract void showWifiDialog();

    protected abstract void onClickUiToggle();

    protected abstract void hideAllWidget();

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected abstract void updateStartImage();

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageView = view;
            resolveThumbImage(view);
        }
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public ViewGroup getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public boolean isThumbPlay() {
        return mThumbPlay;
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }
}
