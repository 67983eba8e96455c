/*
 * Shows news rendered from markdown. initView binds the layout to the inherited view model and
 * then starts the markdown fetch. A click on a related item arrives through EventBus; the handler
 * saves that item, replaces this screen with the detail activity that createIntent picks for it,
 * and records an analytics event.
 */
package com.elririx.feed.ui.activity.newsdetail

import android.view.View

import androidx.databinding.DataBindingUtil

import com.fresh.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.viewmodel.detailviewmodel.MarkdownNewsDetailViewModel
import com.elririx.feed.databinding.ActivityMarkdownNewsDetailBinding
import com.elririx.feed.utils.SwipUtils
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.Subscribe

class MarkdownNewsDetailActivity : BaseNewsDetailActivity() {
    lateinit var binding: ActivityMarkdownNewsDetailBinding

    /**
     * This is a checked cast on every access, and it throws ClassCastException if the injected
     * view model is not the markdown variant.
     */
    val markdownViewModel: MarkdownNewsDetailViewModel
        get() = viewModel as MarkdownNewsDetailViewModel

    override fun initView() {
        binding = DataBindingUtil.setContentView<ActivityMarkdownNewsDetailBinding>(this, R.layout.activity_markdown_news_detail)
        viewModel.bindTo(binding)
        setupToolbar(binding.toolbar.toolbar)

        // The fetch is started only after the binding and the toolbar are set up.
        markdownViewModel.fetchMarkdown()
    }

    @Throws(Exception::class)
    @Subscribe
    fun onItemClickedEvent(eventData: EventData.OnRelatedItemClickedEventData) {
        Logger.d("点击相关新闻 - " + eventData.item)
        // The item is saved first so that createIntent can put its new databasePrimaryId into the
        // intent, with fromRelatedContent set to true.
        saveNewsDetail(eventData.item)
        SwipUtils.startActivityAndFinish(this, BaseNewsDetailActivity.createIntent(this, eventData.item, channel, true))

        // The channel logged is this activity's injected channel, not any channel carried in the
        // item's metaData.
        AnalysisUtils.buildEvent("click_related_item")
                .addParam("title", eventData.item.title)
                .addParam("hasVideo", eventData.item.hasVideo)
                .addParam("numImages", eventData.item.imageSize)
                .addParamIfNotNull("channel", channel)
                .dispatch()
    }

    fun onShareButtonClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
        markdownViewModel.onShareButtonClicked(view)
    }
}
