/*
 * Shows a news article rendered in a web page, wiring a data-binding layout to a
 * WebNewsDetailDetailViewModel obtained by casting the inherited viewModel. initView inflates the
 * layout, binds the view model, flushes the bindings, sets up the toolbar from the view model and
 * then asks it to fetch the HTML if needed. Pause, resume and destroy are forwarded to the view
 * model after the base class handles them. A related-item click arriving on the event bus saves
 * that item, replaces this screen with a detail screen for it and records an analytics event.
 */
package com.elririx.feed.ui.activity.newsdetail

import android.view.View
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.viewmodel.TextSizeChangeModel
import com.elririx.feed.data.viewmodel.detailviewmodel.WebNewsDetailDetailViewModel
import com.elririx.feed.databinding.ActivityWebNewsDetailBinding
import com.elririx.feed.utils.SwipUtils
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.Subscribe

class WebNewsDetailActivity : BaseNewsDetailActivity() {

    lateinit var binding: ActivityWebNewsDetailBinding

    fun clickTextSizeChangePop(view: View?) {
        // The popup changes text size on the WebView reached through the view model's agentWeb, so
        // the view model must already be bound by initView.
        TextSizeChangeModel(this, this.viewModel2.agentWeb.webCreator.webView).showTextSizeChangePopWindow()
    }

    /**
     * Casts on every access, so a base class holding any other view model type makes this throw
     * ClassCastException.
     */
    val viewModel2: WebNewsDetailDetailViewModel
        get() = viewModel as WebNewsDetailDetailViewModel

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_news_detail)

        // The related list is kept out of nested scrolling with its parent.
        binding.relatedList.isNestedScrollingEnabled = false

        viewModel2.bindTo(binding)

        // Applies the bound values at once, so the layout reflects the view model before the
        // toolbar is set up and the HTML fetch starts.
        binding.executePendingBindings()
        setupToolbar(viewModel2.toolbar)

        viewModel2.fetchHtmlIfNeeded()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel2.onDestroy()
    }

    @Subscribe
    fun onItemClickedEvent(event: EventData.OnRelatedItemClickedEventData) {
        Logger.d("点击相关新闻 - " + event.item)
        saveNewsDetail(event.item)
        // Opens the clicked item's detail screen with the current channel and finishes this one.
        SwipUtils.startActivityAndFinish(this, BaseNewsDetailActivity.createIntent(this, event.item, channel, true))
        // Records the clicked item's title, video flag and image count; channel is added only when
        // it is not null.
        AnalysisUtils.buildEvent("click_related_item")
                .addParam("title", event.item.title)
                .addParam("hasVideo", event.item.hasVideo)
                .addParam("numImages", event.item.imageSize)
                .addParamIfNotNull("channel", channel)
                .dispatch()
    }

    override fun onPause() {
        super.onPause()
        viewModel2.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel2.onResume()
    }

    fun onShareButtonClicked(view: View?) {
        viewModel2.onShareButtonClicked(view)
    }
}
