package com.elririx.feed.ui.activity

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import com.elririx.feed.R
import com.elririx.feed.data.viewmodel.SettingsViewModel
import com.elririx.feed.databinding.ActivitySettingsBinding
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.pangolin.NewsFavorActivity
import com.elririx.view.ui.activity.DebugActivity
import com.elririx.view.ui.pop.TextSizePopWindow
import com.elririx.view.utils.RouteUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import razerdp.basepopup.BasePopupWindow

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    companion object {

        fun intentForLaunch(ctx: Context): Intent {
            return Intent(ctx, SettingsActivity::class.java)
        }
    }

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes.
     */
    val viewModel: SettingsViewModel by viewModels()

    @Inject
    lateinit var routeUtils: RouteUtils

    @Inject
    lateinit var textSizePopWindow: TextSizePopWindow

    /**
     * Counts title taps, capped at 10 and never reset within this activity.
     */
    private var clickTitleCount: Int = 0

    override fun activityName(): String {
        return "设置页面"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_settings
    }

    override fun initViewModel() {
        dataBinding.viewModel = viewModel
        setupToolbar(dataBinding.toolbar)
    }

    fun onClickTextSizeChanged(view: View) {

        // Redraws the page's text views so they pick up the new size, then refreshes the size
        // label.
        textSizePopWindow.setFunction {
            dataBinding.tvTitle.invalidate()
            dataBinding.tvFontSize.invalidate()
            dataBinding.tvFontSizeLable.invalidate()
            dataBinding.tvCollectionList.invalidate()
            dataBinding.tvUserAgreement.invalidate()
            dataBinding.tvPrivacyPolicy.invalidate()
            dataBinding.tvFeedBack.invalidate()
            dataBinding.tvPrivacySettings.invalidate()
            viewModel.textSizeTypeName.value = viewModel.getTextSizeName()
        }

        textSizePopWindow.setPopupGravity(Gravity.BOTTOM)
        textSizePopWindow.showPopupWindow()
        // The label is refreshed again when the popup closes.
        textSizePopWindow.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                viewModel.textSizeTypeName.value = viewModel.getTextSizeName()
            }
        })

        // 埋点：
        EventTracking.EventBuilder("about_us_activity_btn_clicks")
            .addParam("name", "字体大小")
            .send(this, true)
    }

    fun onClickUserAgreement(view: View) {
        // All web pages opened from here use the same arguments except URL and title: the title is
        // passed twice, with false, 0x64, -1 and NormalWebActivity.
        routeUtils.forwardToDetail(
            this,
            viewModel.getUserAgreementUrl(),
            resources.getString(R.string.user_agreement),
            false,
            resources.getString(R.string.user_agreement),
            0x64,
            -1,
            "NormalWebActivity"
        )

        // 埋点：
        EventTracking.EventBuilder("about_us_activity_btn_clicks")
            .addParam("name", "用户协议")
            .send(this, true)
    }

    fun onClickPrivacyAgreement(view: View?) {
        routeUtils.forwardToDetail(
            this,
            viewModel.getPrivacyUrl(),
            resources.getString(R.string.privacy_policy),
            false,
            resources.getString(R.string.privacy_policy),
            0x64,
            -1,
            "NormalWebActivity"
        )

        // 埋点：
        EventTracking.EventBuilder("about_us_activity_btn_clicks")
            .addParam("name", "隐私协议")
            .send(this, true)

    }

    fun onClickFeedBack(view: View) {
        routeUtils.forwardToDetail(
            this,
            viewModel.getFeedBackUrl(),
            resources.getString(R.string.feed_back),
            false,
            resources.getString(R.string.feed_back),
            0x64,
            -1,
            "NormalWebActivity"
        )

        // 埋点：
        EventTracking.EventBuilder("about_us_activity_btn_clicks")
            .addParam("name", "意见反馈")
            .send(this, true)
    }

    fun onClickCollectionList(view: View?) {
        routeUtils.forward(this, Intent(this, NewsFavorActivity::class.java))

        // 埋点：
        EventTracking.EventBuilder("about_us_activity_btn_clicks")
            .addParam("name", "收藏列表")
            .send(this, true)
    }

    fun goToPrivacySettingActivity(view: View) {
        routeUtils.forward(this, SettingsPrivacyActivity.intentForLaunch(this))

        // 埋点：
        EventTracking.EventBuilder("about_us_activity_btn_clicks")
            .addParam("name", "隐私设置")
            .send(this, true)
    }

    fun onClickTitle(view: View?) {
        // The check runs before the increment, so the debug page opens on the 11th tap, not the
        // 10th. Because the count stays at 10, every later tap opens it again.
        checkCanGoDebug()
        if (clickTitleCount < 10) {
            clickTitleCount++
        }
    }

    /**
     * 标题点击满 10 次后进入 Debug 页面
     */
    private fun checkCanGoDebug() {
        if (clickTitleCount >= 10) {
            // Each qualifying tap starts another DebugActivity and sends another tracking event.
            routeUtils.forward(this, DebugActivity.intentForLaunch(this))

            EventTracking.EventBuilder("about_us_activity_btn_clicks")
                .addParam("name", "Debug页面进入")
                .send(this, true)
        }
    }
}
