/*
 * Provides the shared base for the news detail screens: it injects the view model and the current
 * channel, and it keeps the launch extras across recreation. The news id, the "from related" flag
 * and the channel are copied between the intent and the saved Bundle, in the same way as the
 * Myttv2 screen. The activity is registered with EventBus only between onStart and onStop, so
 * subclass @Subscribe handlers get events only while the screen is started. saveNewsDetail stores
 * a model and records its database id. createIntent then puts that id into an intent for the
 * subclass chosen by video presence, news provider and channel redirect.
 */
package com.elririx.feed.ui.activity.newsdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.fresh.feed.R
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.elririx.feed.data.viewmodel.detailviewmodel.BaseNewsDetailViewModel
import com.elririx.feed.di.newsdetailactivity.NewsDetailActivityModule
import com.elririx.feed.ui.activity.BaseToolbarActivity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.InstanceStateUtils
import com.orhanobut.logger.Logger

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

abstract class BaseNewsDetailActivity : BaseToolbarActivity() {
    @Inject
    lateinit var viewModel: BaseNewsDetailViewModel
    @Inject
    lateinit var channel: ChannelModel

    init {
        setToolbarHeight(R.color.webNewsDetailToolbarColor)
    }

    /**
     * Stores the model under the injected channel's title and writes the id returned by
     * putOrUpdate back into the model. Callers run this before createIntent so that
     * "bundle_content" carries a real id. It needs injection to have run, because channel is
     * lateinit.
     */
    @Throws(Exception::class)
    fun saveNewsDetail(newsDetail: NewsDetailModel) {
        val entity = NewsDetailModelEntity.fromModel(newsDetail, channel.title)
        newsDetail.databasePrimaryId = NewsDetailModelEntity.putOrUpdate(entity)
    }

    override fun initData() {
        getApp().appComponent.createNewsDetailActivityComponent(NewsDetailActivityModule(this)).inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Unlike the Myttv2 screen, restoreState is called here even when the Bundle is null.
        InstanceStateUtils.restoreState(savedInstanceState)
        if (null != savedInstanceState) {
            // Missing keys come back as 0 and false, the same defaults that onSaveInstanceState
            // writes for missing extras.
            intent.putExtra("bundle_content", savedInstanceState.getLong("bundle_content"))
            intent.putExtra("bundle_from_related", savedInstanceState.getBoolean("bundle_from_related"))
            ChannelModel.fromBundle(savedInstanceState).writeToIntent(intent)
            Logger.d("onCreate with savedInstanceState")
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Save data for configure change or memory swap
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        InstanceStateUtils.saveState(outState)
        outState.putLong("bundle_content", intent.getLongExtra("bundle_content", 0))
        outState.putBoolean("bundle_from_related", intent.getBooleanExtra("bundle_from_related", false))
        ChannelModel.fromIntent(intent).writeToBundle(outState) // 保留频道变量
        Logger.d("onSaveInstanceState")
    }

    public override fun onStart() {
        super.onStart()
        // This call is paired with unregister in onStop, so the object is never registered twice.
        // EventBus rejects a subscriber that has no @Subscribe method, so each subclass must
        // declare one.
        EventBus.getDefault().register(this)
    }

    public override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {

        fun createIntent(context: Context, newsDetail: NewsDetailModel, channel: ChannelModel, fromRelatedContent: Boolean): Intent {

            val activityClass: Class<*>
            // For video items, MYTTV2 opens the web screen and every other provider opens the
            // video screen.
            if (newsDetail.hasVideo) {
                when (ClientParamsUtils.getNewsProvider()) {
                    ClientParamsUtils.NewsProvider.MYTTV2 ->
                        activityClass = WebNewsDetailActivity::class.java
                    else -> activityClass = VideoNewsDetailActivity::class.java
                }
            } else {
                // Other items: MYTT and TOUTIAO use markdown, MYTTV2, DOPAM, NEWYNET and YNET use
                // the web view (as NewsDetailActivityModule gives them the web view model), BAIDU
                // depends on the channel redirect, and any other provider throws
                // IllegalStateException.
                when (ClientParamsUtils.getNewsProvider()) {
                    ClientParamsUtils.NewsProvider.MYTT, ClientParamsUtils.NewsProvider.TOUTIAO ->
                        activityClass = MarkdownNewsDetailActivity::class.java
                    ClientParamsUtils.NewsProvider.MYTTV2 ->
                        activityClass = WebNewsDetailActivity::class.java
                    ClientParamsUtils.NewsProvider.BAIDU -> {
                        // A channel redirected to toutiao or mytt delivers markdown content
                        val redirect = channel.metadata?.get("redirect")
                        activityClass = if (redirect == "toutiao" || redirect == "mytt")
                            MarkdownNewsDetailActivity::class.java
                        else
                            WebNewsDetailActivity::class.java
                    }
                    ClientParamsUtils.NewsProvider.DOPAM -> activityClass = WebNewsDetailActivity::class.java
                    ClientParamsUtils.NewsProvider.NEWYNET, ClientParamsUtils.NewsProvider.YNET ->
                        activityClass = WebNewsDetailActivity::class.java
                    else ->
                        throw IllegalStateException("Unhandled news provider " + ClientParamsUtils.getNewsProvider())
                }
            }

            // The id is 0 unless the model was saved first, as saveNewsDetail does.
            val intent = Intent(context, activityClass)
                    .putExtra("bundle_content", newsDetail.databasePrimaryId)
                    .putExtra("bundle_from_related", fromRelatedContent)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // A "channel" entry in the item's own metaData takes precedence over the channel
            // argument. The cast throws ClassCastException if that entry is not a ChannelModel.
            if (newsDetail.metaData.containsKey("channel")) {
                val channel = newsDetail.metaData["channel"] as ChannelModel
                channel.writeToIntent(intent)
            } else {
                channel.writeToIntent(intent)
            }

            return intent
        }
    }
}
