package com.elririx.feed.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.elririx.adsupport.AdManager
import com.elririx.adsupport.AdPosition
import com.elririx.feed.common.EventData
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel
import com.elririx.feed.data.model.myttv2.MyttV2NewsDetailModel
import com.elririx.feed.data.viewmodel.MainViewModel
import com.elririx.feed.di.mainactivity.MainActivityModule
import com.elririx.feed.draralio.DraraLioUtils
import com.elririx.feed.ui.activity.baidu.BaiduWebNewsDetailActivity
import com.elririx.feed.ui.activity.dopam.DopamNewsDetailActivity
import com.elririx.feed.ui.activity.myttv2.Myttv2NewsDetailActivity
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity
import com.elririx.feed.utils.ChannelTabHistoryUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.InstanceStateUtils
import com.elririx.feed.utils.LaunchUtils
import com.elririx.feed.utils.OnBackPressPopupUtils
import com.elririx.mediaplayersupport.MediaPlayerUtils
import com.fresh.feed.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home screen: a CategoryFragment per bottom tab (MainViewModel), and the routing of the
 * app-wide events that no other screen handles (item clicks to the detail screens, urls, mini
 * programs, debugging, text size, launch payloads).
 */
class MainActivity : BaseActivity() {

    companion object {
        private var alive = false

        /**
         * A live MainActivity gets push payloads directly (LaunchUtils.handlePushMessage).
         */
        fun isAlive(): Boolean = alive
    }

    lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            ClientParamsUtils.restoreSavedInstanceState(it)
            InstanceStateUtils.restoreState(it)
        }
        super.onCreate(savedInstanceState)
        alive = true
        EventBus.getDefault().register(this)
        handlePayload(intent)
    }

    override fun initData() {
        getApp().appComponent.createMainActivityComponent(MainActivityModule(this)).inject(this)
    }

    override fun initView() {
        setContentView(R.layout.activity_main)
        viewModel.bindTo(findViewById<ViewPager>(R.id.view_pager), findViewById<SmartTabLayout>(R.id.bottom_tab_bar))
        DraraLioUtils.mainActivity = this
        AdManager.attachFloatAd(AdPosition.POS_FLOAT, findViewById<ViewGroup>(R.id.float_ad_container))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handlePayload(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ClientParamsUtils.saveInstanceState(outState)
        InstanceStateUtils.saveState(outState)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (DraraLioUtils.mainActivity === this) DraraLioUtils.mainActivity = null
        alive = false
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        MediaPlayerUtils.onPause()
    }

    override fun onResume() {
        super.onResume()
        MediaPlayerUtils.onResume()
    }

    override fun onBackPressed() {
        // A list video shown full screen goes back to its row first.
        if (MediaPlayerUtils.onBackPressed(this)) return
        if (viewModel.currentFragment()?.onBackPress() == true) return
        if (OnBackPressPopupUtils.showBackPressPopup(this)) return
        super.onBackPressed()
    }

    /**
     * The back-press pop-ups answer here: their quit and back buttons answer 1 (the pop-ups log it as
     * "Exit") and the app leaves; a touch outside or a reward channel (RESULT_CANCELED) stays.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode in 1..4 && OnBackPressPopupUtils.onPopupResult(requestCode, resultCode)) {
            finish()
        }
    }

    /**
     * The search row of the first tab's toolbar (android:onClick in its layout).
     */
    fun goToSearchActivity(view: View) {
        startActivity(SearchActivity.createIntent(this))
    }

    private fun handlePayload(intent: Intent) {
        val payload = LaunchUtils.Payload.fromIntent(intent) ?: return
        LaunchUtils.clearPayloadExtras(intent)
        when (payload.type) {
            LaunchUtils.PayloadType.WITH_JSON ->
                LaunchUtils.parsePushToNewsDetail(payload.content)?.let { (channel, item) ->
                    EventBus.getDefault().post(EventData.OnPushMessageClickedEventData(channel, item))
                }
            LaunchUtils.PayloadType.WITH_URL ->
                startActivity(UrlDetailActivity.createIntent(this, payload.content, ""))
            LaunchUtils.PayloadType.WITH_SOGOU_URL ->
                startActivity(Intent(this, SogouPushDetailActivity::class.java).putExtra("url", payload.content))
        }
    }

    /**
     * Videos, and the redirected channels of the Baidu provider (BaseNewsDetailActivity picks by
     * the redirect), open the news detail of BaseNewsDetailActivity; other Dopam and MyttV2 items
     * their own page screens.
     */
    private fun openNewsDetail(channel: ChannelModel, item: NewsDetailModel) {
        val intent = when {
            item.hasVideo || ClientParamsUtils.getNewsProvider() == ClientParamsUtils.NewsProvider.BAIDU ->
                BaseNewsDetailActivity.createIntent(this, item, channel, false)
            item is DopamNewsDetailModel -> DopamNewsDetailActivity.createIntent(this, item, channel)
            item is MyttV2NewsDetailModel -> Myttv2NewsDetailActivity.createIntent(this, item, channel)
            else -> BaseNewsDetailActivity.createIntent(this, item, channel, false)
        }
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewsItemClicked(event: EventData.OnNewsItemClickedEventData) = openNewsDetail(event.channel, event.item)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBeautyImageClicked(event: EventData.OnBeautyImageClickedEventData) = openNewsDetail(event.channel, event.item)

    /**
     * LaunchUtils.parsePushToNewsDetail gives the pushed item a channel that redirects to dopam
     * under other providers, as BaseNewsDetailActivity needs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushMessageClicked(event: EventData.OnPushMessageClickedEventData) {
        startActivity(BaseNewsDetailActivity.createIntent(this, event.item, event.channel, false))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaiduNewsItemClicked(event: EventData.OnBaiduNewsItemClickedEventData) {
        startActivity(BaiduWebNewsDetailActivity.createIntent(this, event.url, event.channel))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStickItemClicked(event: EventData.OnStickItemClickedEventData) {
        event.item.target_url?.let { startActivity(UrlDetailActivity.createIntent(this, it, event.item.source ?: "")) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenUrl(event: EventData.OnOpenUrl) {
        startActivity(UrlDetailActivity.createIntent(this, event.url, event.title))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenMiniProgram(event: EventData.OnOpenMiniProgram) {
        val request = WXLaunchMiniProgram.Req()
        request.userName = event.id
        request.path = event.path
        WXAPIFactory.createWXAPI(this, ClientParamsUtils.getWxAppId()).sendReq(request)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterDebuggingActivity(event: EventData.OnEnterDebuggingActivityEventData) {
        startActivity(Intent(this, DebuggingActivity::class.java))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackPreviousChannelTab(event: EventData.OnBackPreviousChannelTab) {
        ChannelTabHistoryUtils.getPreviousTab()?.let {
            viewModel.selectTab(it.first)
            viewModel.currentFragment()?.selectTabIfMatched(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnableChannel(event: EventData.OnEnableChannel) {
        viewModel.currentFragment()?.viewModel?.enableExtraChannel(event.channelName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTextSizeChanged(event: EventData.OnTextSizeChanged) {
        EventBus.getDefault().post(EventData.OnTextSizeChangedAndInvalidView())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDebugMessage(event: EventData.OnDebugMessage) {
        if (getApp().prefs.getBoolean(MyAppPreferences.KEY_SHOW_DEBUGGING_INFO, false)) {
            Toast.makeText(this, event.message, Toast.LENGTH_LONG).show()
        }
    }
}
