/*
 * Plays news videos through MediaPlayerUtils, on top of the base detail activity. The back press,
 * pause, resume and destroy events are passed to the player utilities in addition to the base
 * behaviour. A related item with video replaces the model inside this same screen and fetches its
 * video URL. Any other related item is saved and opens a new detail activity.
 */
package com.elririx.feed.ui.activity.newsdetail

import android.view.View

import androidx.databinding.DataBindingUtil

import com.fresh.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.viewmodel.detailviewmodel.VideoNewsDetailViewModel
import com.elririx.feed.databinding.ActivityVideoNewsDetailBinding
import com.elririx.feed.utils.SwipUtils
import com.elririx.mediaplayersupport.MediaPlayerUtils
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.Subscribe

class VideoNewsDetailActivity : BaseNewsDetailActivity() {
    init {
        // The base class initializer runs first and sets the web color; this one then overrides it
        // with black.
        setToolbarHeight(android.R.color.black)
    }

    /**
     * This is a cast on every access, and it throws ClassCastException if the injected view model
     * is another variant.
     */
    val videoViewModel: VideoNewsDetailViewModel
        get() = viewModel as VideoNewsDetailViewModel

    override fun initView() {
        val binding = DataBindingUtil.setContentView<ActivityVideoNewsDetailBinding>(this, R.layout.activity_video_news_detail)
        viewModel.bindTo(binding)
        // This forces the bound values onto the views now rather than on the next frame, before
        // the toolbar is set up.
        binding.executePendingBindings()
        setupToolbar(binding.toolbar)
    }

    override fun onBackPressed() {
        // A true result means the player consumed the back press, and the activity is not closed.
        if (MediaPlayerUtils.onBackPressed(this)) {
            return
        }

        super.onBackPressed()
    }

    public override fun onDestroy() {
        // super runs first, so the view model's onDestroy from the base class comes before the
        // players are released.
        super.onDestroy()
        MediaPlayerUtils.releaseAllVideos()
    }

    @Throws(Exception::class)
    @Subscribe
    fun onItemClickedEvent(eventData: EventData.OnRelatedItemClickedEventData) {
        Logger.d("点击相关新闻 - " + eventData.item)

        // Players are released before either branch, so the old video stops whether the screen
        // stays or is replaced.
        MediaPlayerUtils.releaseAllVideos()
        if (eventData.item.hasVideo) {
            (videoViewModel.replaceModel(eventData.item) as VideoNewsDetailViewModel).fetchVideoUrl()
        } else {
            saveNewsDetail(eventData.item)
            SwipUtils.startActivityAndFinish(this, BaseNewsDetailActivity.createIntent(this, eventData.item, channel, true))
        }

        AnalysisUtils.buildEvent("click_related_item")
                .addParam("title", eventData.item.title)
                .addParam("hasVideo", eventData.item.hasVideo)
                .addParam("numImages", eventData.item.imageSize)
                .addParamIfNotNull("channel", channel)
                .dispatch()
    }

    override fun onPause() {
        super.onPause()

        MediaPlayerUtils.onPause()
    }

    override fun onResume() {
        super.onResume()

        MediaPlayerUtils.onResume()
    }

    fun onShareButtonClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
        videoViewModel.onShareButtonClicked(view)
    }
}
