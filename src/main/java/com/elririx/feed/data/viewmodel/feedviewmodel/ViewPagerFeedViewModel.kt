/*
 * Drives a full-screen vertical pager feed in which each page can hold a video. Binding disables
 * pull-to-refresh and installs a PagerSnapLayoutManager, whose page callbacks do most of the work.
 * On each selection the view model releases playback and reports statistics for the item above. It
 * then schedules playback of the visible page after 100ms and preloads the next page's video.
 * autoPlayDisposable and preloadDisposable each hold at most one pending task; new requests
 * replace them, and onDestroy disposes both. A preference flag controls whether the swipe hint can
 * still appear after a video completes.
 */
package com.elririx.feed.data.viewmodel.feedviewmodel

import androidx.databinding.Bindable
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fresh.feed.R
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.NewsFeedModel
import com.elririx.feed.data.viewmodel.MainViewModel
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter.ListItem
import com.elririx.feed.ui.fragment.FeedFragment
import com.elririx.feed.ui.view.PagerSnapLayoutManager
import com.elririx.feed.ui.view.ViewPagerLoadMoreView
import com.elririx.feed.utils.ChannelTabHistoryUtils
import com.elririx.mediaplayersupport.MediaPlayerUtils
import com.elririx.mediaplayersupport.StatisticUtils
import com.elririx.mediaplayersupport.VideoPlayer
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class ViewPagerFeedViewModel(fragment: FeedFragment, model: NewsFeedModel,
                             adapter: NewsFeedQuickAdapter<FragmentEvent>)
    : FeedViewModel(fragment, model, adapter) {
    companion object {
        /**
         * Bounds preloadedUrls; once this count is exceeded, the oldest URLs are forgotten first.
         */
        const val REMEMBER_NUMBER_PRELOADED_URLS = 10
    }

    /**
     * Holds the pending 100ms play timer; playCurrent and onPageSelected dispose it before
     * replacing it.
     */
    var autoPlayDisposable: Disposable? = null
    var preloadDisposable: Disposable? = null
    /**
     * The URL passed to the latest preload; a page selection compares its video URL against this
     * value.
     */
    var currentPreloadingUrl: String? = null
    /**
     * A FIFO: add appends at the tail and remove() takes the head, so the oldest entry is evicted.
     */
    val preloadedUrls = LinkedList<String>()

    @get:Bindable
    var showSwipeTips: Boolean = false
        set(value) {
            // The binding is notified on every assignment, even when the value does not change.
            field = value
            // notify data binding of the change
            notifyPropertyChanged(58)
        }

    init {
        showEmptyView = false
    }

    override fun adPosition() = "view_pager_list"

    /**
     * isForce is ignored, and refreshing happens only through refreshIfEmpty after the given
     * delay.
     */
    override fun autoRefresh(delay: Long, isForce: Boolean) {
        refreshIfEmpty(delay)
    }

    override fun appendNews(data: List<NewsFeedQuickAdapter.ListItem>) {
        assert(data.isNotEmpty())
        adapter.addData(data)
        // Trimming removes from the head, detaching each item's ad first; for example, 120 items
        // plus 20 new gives 140, so the 12 oldest are removed.
        while (adapter.itemCount > 128) {
            adapter.getItem(0)!!.detachAd()
            adapter.remove(0)
        }
    }

    override fun insertNews(data: List<NewsFeedQuickAdapter.ListItem>) {
        assert(data.isNotEmpty())
        // Works on a copy, with the new items placed first; for example, 120 existing plus 20 new
        // gives 140, and the last 12 are dropped, with their ads detached.
        val removed = adapter.data.toMutableList().apply {
            addAll(0, data)
        }
        while (removed.size > 128) {
            removed.removeAt(removed.size - 1).detachAd()
        }
        // The whole list is replaced in a single call, not updated item by item.
        adapter.setNewData(removed)
    }

    override fun onDestroy() {
        super.onDestroy()
        preloadDisposable?.dispose()
        autoPlayDisposable?.dispose()
    }

    /**
     * Left empty, so this pager never fills itself from a cache.
     */
    override fun loadFromCache() {

    }

    override fun bindTo(binding: ViewDataBinding) {
        super.bindTo(binding)
        easyRefreshLayout?.setEnablePullToRefresh(false)
        adapter.loadMoreModule.apply {
            loadMoreView = ViewPagerLoadMoreView()
        }
        // recyclerView must already be set by super.bindTo, or the !! throws.
        val snapLayoutManager = PagerSnapLayoutManager(recyclerView!!.context, RecyclerView.VERTICAL)
        snapLayoutManager.listener = object : PagerSnapLayoutManager.OnViewPagerListener {
            // Playback is released only if the page being left is the one that is playing.
            override fun onPageReleased(isNext: Boolean, position: Int) {
                val playingIndex = MediaPlayerUtils.getVideoManager().getPlayPosition()
                if (playingIndex == position) {
                    MediaPlayerUtils.releaseAllVideos()
                }
                Logger.d("onPageReleased: $playingIndex $position")
            }

            override fun onPageSelected(position: Int, bottom: Boolean) {
                Logger.d("PagerSnap: onPageSelected")
                if (showSwipeTips) {
                    showSwipeTips = false
                }
                // Any page selection marks the hint as shown, so a later video completion will not
                // show it.
                setSwipeTipsShown(true)
                // The pending autoplay and any current video are stopped before the new page is
                // scheduled.
                autoPlayDisposable?.dispose()
                autoPlayDisposable = null
                MediaPlayerUtils.releaseAllVideos()

                // Statistics are reported for the item at position - 1, whichever way the user
                // swiped.
                if (position > 0) {
                    (adapter.getItem(position - 1) as ListItem?)?.getData()
                            ?.let { it as? NewsDetailModel }
                            ?.let { reportVideoStat(it) }
                }

                val item = adapter.getItem(position) as ListItem?
                val data = item?.getData() as? NewsDetailModel
                val videoUrl = data?.video?.url

                // 如果视频地址就是预载地址
                if (!videoUrl.isNullOrEmpty() && videoUrl == currentPreloadingUrl) {
                    Logger.d("当前正在预载 $currentPreloadingUrl, 取消预载")
                    // Cancels the preload because the selected page is about to play this same
                    // URL.
                    cancelPreload()
                }

                // 延迟100ms播放
                playCurrent()
                // playCurrent calls preloadNext again after the timer; that second call stops
                // early because the URL is already in preloadedUrls.
                preloadNext(position + 1)
                // newsId may be null when the selected item is not a NewsDetailModel.
                AnalysisUtils.buildEvent("slide_view_pager")
                        .addParam("content_category", model.channel.categoryName)
                        .addParam("content_channel", model.channel.keyword)
                        .addParam("category", model.channel.categoryName)
                        .addParam("channel", model.channel.title)
                        .addParam("newsId", data?.newsId)
                        .dispatch()
            }

            override fun onLayoutCompleted() {

            }

        }
        recyclerView?.layoutManager = snapLayoutManager
    }

    override fun finishLoading(succeeded: Boolean?, refreshFetchStats: Boolean, dataLoaded: Boolean) {
        super.finishLoading(succeeded, refreshFetchStats, dataLoaded)
        // succeeded is nullable; only true starts playback, and null or false do nothing.
        if (succeeded == true) {
            playCurrent()
        }
    }

    private fun cancelPreload() {
        preloadDisposable?.dispose()
        preloadDisposable = null
    }

    /**
     * Attached to each player that playVideo touches, so the first completion after a fresh
     * install shows the swipe hint once.
     */
    private val onCompleteListener = object : VideoPlayer.CompleteListener {
        override fun onCompleted() {
            if (!isSwipeTipsShown()) {
                showSwipeTips = true
                setSwipeTipsShown(true)
            }
        }
    }

    private fun isSwipeTipsShown(): Boolean {
        // Reading and writing share one key; fragment.context!! throws if the fragment is
        // detached.
        return MyAppPreferences(fragment.context!!).getBoolean("swipe_toast_shown", false)
    }

    private fun setSwipeTipsShown(shown: Boolean) {
        MyAppPreferences(fragment.context!!).put("swipe_toast_shown", shown)
    }


    private fun playCurrent() {
        autoPlayDisposable?.dispose()
        // The timer emits once after 100ms on the main thread, and the visible page is read when
        // it fires, not when it was scheduled.
        autoPlayDisposable = Observable.timer(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: Consumer<Long> {
                    override fun accept(t: Long?) {
                        val current = (recyclerView?.layoutManager as PagerSnapLayoutManager)
                                .findFirstVisibleItemPosition()
                        // -1 means no page is visible, so nothing plays.
                        if (current != -1) {
                            playVideo(current)
                        }
                        preloadNext(current + 1)
                    }

                })
    }

    private fun playVideo(current: Int) {
        // Autoplay happens only when the current tab's name matches this channel's categoryName.
        if (ChannelTabHistoryUtils.getCurrentTabName() == model.channel.categoryName) {
            Logger.d("准备自动播放 ${ChannelTabHistoryUtils.getCurrentTabName()} ${model.channel.categoryName} $current")
            (recyclerView?.layoutManager?.findViewByPosition(current))?.findViewById<VideoPlayer>(R.id.video_player)?.apply {
                // The start button is clicked only when the player is idle, but the completion
                // listener is set in both cases.
                if (!isInPlayingState()) {
                    startButton.performClick()
                }
                completedListener = onCompleteListener
            }
        }
    }

    private fun preloadNext(current: Int) {
        // An index past the end of the data does nothing.
        if (current >= adapter.data.size) return
        val item = adapter.getItem(current) as ListItem?
        val data = item?.getData() as? NewsDetailModel
        val nextVideoUrl = data?.video?.url
        if (!nextVideoUrl.isNullOrEmpty()) {
            Logger.d("开始预载 $nextVideoUrl")
            preloadUrl(nextVideoUrl)
        }
    }

    private fun preloadUrl(url: String) {
        // A URL already in the list returns here and leaves preloadDisposable and
        // currentPreloadingUrl unchanged.
        if(preloadedUrls.contains(url)) {
            Logger.d("URL $url 已经预载过")
            return
        }
        preloadedUrls.add(url)
        // For example, adding an 11th URL drops the first one.
        while(preloadedUrls.size > REMEMBER_NUMBER_PRELOADED_URLS) {
            preloadedUrls.remove()
        }
        // Only one preload runs at a time; starting a new one disposes the previous one.
        preloadDisposable?.dispose()
        preloadDisposable = MediaPlayerUtils.preload(fragment.context!!, url)
        currentPreloadingUrl = url
    }

    private fun reportVideoStat(model: NewsDetailModel) {
        // Nothing is sent unless the item has a video URL and StatisticUtils returns a statistic
        // for it.
        model.video ?: return
        val url = model.video?.url ?: return
        val videoStatistic = StatisticUtils.removeStatistic(url) ?: return
        // video_length uses the measured length when it is nonzero, otherwise duration times 1000;
        // for example, a duration of 30 gives 30000.
        AnalysisUtils.allowOnly("flattener")
                .buildEvent("play_viewpager_video")
                .addParam("interface", "/video/play/new")
                .addParam("catalog", this.model.channel.keyword)
                .addParamIfNotNull("tags", model.metaData["tags"] as? String)
                .addParamIfNotNull("keywords", model.metaData["keywords"] as? String)
                .addParamIfNotNull("author", model.metaData["source"] as? String)
                .addParamIfNotNull("reason", model.metaData["rd_reason"] as? String)
                .addParamIfNotNull("data_source", model.metaData["beauty_source"] as? String)
                .addParam("video_length", if (videoStatistic.videoLength != 0) videoStatistic.videoLength.toLong() else 1000L * (model.video?.duration
                        ?: 0))
                .addParam("publish_time", model.time)
                .addParamIfNotNull("read_count", (model.metaData["read_count"] as? String)?.toLongOrNull())
                .addParamIfNotNull("digg_count", (model.metaData["digg_count"] as? String)?.toLongOrNull())
                .addParam("comment_count", model.comment.count)
                .addParamIfNotNull("abtests", model.metaData["abtests"] as? String)
                .addParam("item_id", model.newsId)
                .addParam("duration", videoStatistic.totalTime)
                .addParam("prepared", videoStatistic.isPrepared)
                .addParam("preparation_time", videoStatistic.preparationTime)
                .addParam("finish_play_count", videoStatistic.playTimes)
                .send()
    }

    override fun onRefreshCancelled() {
        Logger.d("刷新被取消，播放第一个视频")
        // Playback waits for the next tab change, which MainViewModel reports through this
        // listener, and then plays the visible page.
        MainViewModel.setDisposableOnTabChangedListener(object: MainViewModel.OnTabChangedListener {
            override fun onTabChanged() {
                playCurrent()
            }
        })
    }
}
