/*
 * Configures the ordinary news list view model. It returns an ad position key chosen by channel
 * and adapter type. After the base binding, it adds a scroll listener that controls inline video.
 * The listener keeps the visible item range and a signed scroll distance counted since the last
 * drag began. When the playing video's position leaves that range, every video is released. Once
 * the drag has covered at least 80dp, the playing row's player is told to stop its progress if
 * paused.
 */
package com.elririx.feed.data.viewmodel.feedviewmodel

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fresh.feed.R
import com.elririx.feed.data.model.NewsFeedModel
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter
import com.elririx.feed.ui.fragment.FeedFragment
import com.elririx.feed.utils.SystemUtils
import com.elririx.mediaplayersupport.MediaPlayerUtils
import com.elririx.mediaplayersupport.VideoPlayer
import com.trello.rxlifecycle2.android.FragmentEvent

class NewsFeedViewModel(fragment: FeedFragment,
                        model: NewsFeedModel,
                        adapter: NewsFeedQuickAdapter<FragmentEvent>)
    : FeedViewModel(fragment, model, adapter) {
    /**
     * The beauty channel check wins over the adapter type, so a beauty channel with a video
     * adapter still gets "beauty_list".
     */
    override fun adPosition(): String =
            if (model.channel.isBeautyChannel()) "beauty_list"
            else if (adapter.adapterType == NewsFeedQuickAdapter.AdapterType.VIDEO) "video_list"
            else "news_list"

    override fun bindTo(binding: ViewDataBinding) {
        super.bindTo(binding)
        // If recyclerView is null, no listener is attached and videos are not managed on scroll.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // These fields live across callbacks, so the range keeps its last values if the layout
            // manager is not a LinearLayoutManager.
            var firstVisibleItem = 0
            var lastVisibleItem = 0
            var distance = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    // The reset happens only when a drag starts, so distance also counts any fling
                    // that follows the release.
                    distance = 0
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                (recyclerView.layoutManager as? LinearLayoutManager)?.also {
                    firstVisibleItem = it.findFirstVisibleItemPosition()
                    lastVisibleItem = it.findLastVisibleItemPosition()
                }

                // The sum is signed, so scrolling down 100px and then up 100px gives 0 and stays
                // under the threshold.
                distance += dy

                val activity = fragment.activity
                if (activity?.findViewById<View>(android.R.id.content) == null) return
                if (MediaPlayerUtils.isFullScreen(fragment.activity)) return
                val videoPlaying = MediaPlayerUtils.getVideoManager().getPlayPosition()

                // A negative play position means no video is playing.
                if (videoPlaying < 0)
                    return
                // For example, playing 3 with visible range 5..9 releases all videos.
                if (videoPlaying < firstVisibleItem || videoPlaying > lastVisibleItem) {
                    MediaPlayerUtils.releaseAllVideos()
                    return
                }
                // 80dp is converted for the screen density, so the pixel threshold differs between
                // devices.
                if (Math.abs(distance) < SystemUtils.dpToPx(recyclerView.context, 80f))
                    return

                // The child index is relative to the first visible position, so playing 7 with
                // first visible 5 reads child 2; if no such child exists, nothing is stopped.
                val videoPlayer: VideoPlayer? = recyclerView.getChildAt(videoPlaying - firstVisibleItem)?.findViewById(R.id.video_player)
                videoPlayer?.stopProgressIfPaused()
            }
        })
    }
}
