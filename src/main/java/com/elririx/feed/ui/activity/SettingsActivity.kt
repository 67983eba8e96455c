/*
 * Settings screen whose row handlers open agreement, feedback and privacy pages with a transition
 * and log one analytics event per tap under a shared event name with a "name" parameter; title
 * taps are counted to unlock the debugging page.
 */
package com.elririx.feed.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fresh.feed.R
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.viewmodel.TextSizeChangeModel
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.SwipUtils

/**
 * The settings page: text size, user agreement, privacy policy, feedback, privacy settings; the
 * title tapped more than ten times opens the debugging page. Its rows call these handlers from
 * android:onClick in activity_settings.
 */
class SettingsActivity : BaseToolbarActivity() {

    companion object {

        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, SettingsActivity::class.java)
        }
    }

    /**
     * Capped at 10 by onClickTitle and never reset, so it lasts as long as this activity instance.
     */
    private var clickTitleCount: Int = 0

    override fun initData() {
    }

    override fun initView() {
        // Must run before the toolbar lookup, which finds its view in this layout.
        setContentView(R.layout.activity_settings)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar))
    }

    /**
     * The View parameter is unused but required for android:onClick to bind this method.
     */
    fun onClickTextSizeChanged(view: View) {

        // Redraws the page's text views so they pick up the new size.
        TextSizeChangeModel(this, null) {
            // Every id must be present in activity_settings, since a missing view would make
            // invalidate throw.
            listOf(R.id.tv_title, R.id.tv_font_size, R.id.tv_user_agreement, R.id.tv_privacy_policy,
                R.id.tv_feed_back, R.id.tv_privacy_settings).forEach { findViewById<TextView>(it).invalidate() }
        }.showTextSizeChangePopWindow()

        // 埋点：
        AnalysisUtils.buildEvent("about_us_activity_btn_clicks")
            .addParam("name", "字体大小")
            .dispatch()
    }

    fun onClickUserAgreement(view: View) {
        // When no user agreement URL is configured nothing opens, yet the analytics event below
        // still fires.
        ClientParamsUtils.getUserAgreement()?.let {
            SwipUtils.startActivityWithTransition(this, AgreementActivity.createIntent(this, resources.getString(R.string.user_agreement), it))
        }

        // 埋点：
        AnalysisUtils.buildEvent("about_us_activity_btn_clicks")
            .addParam("name", "用户协议")
            .dispatch()
    }

    fun onClickPrivacyAgreement(view: View?) {
        ClientParamsUtils.getPrivacyAgreement()?.let {
            SwipUtils.startActivityWithTransition(this, AgreementActivity.createIntent(this, resources.getString(R.string.privacy_policy), it))
        }

        // 埋点：
        AnalysisUtils.buildEvent("about_us_activity_btn_clicks")
            .addParam("name", "隐私协议")
            .dispatch()

    }

    fun onClickFeedBack(view: View) {
        // Needs both a feedback config and its url; if either is null, no page opens.
        ClientParamsUtils.getFeedback()?.url?.let {
            SwipUtils.startActivityWithTransition(this, FeedBackActivity.createIntent(this, resources.getString(R.string.feed_back), it))
        }

        // 埋点：
        AnalysisUtils.buildEvent("about_us_activity_btn_clicks")
            .addParam("name", "意见反馈")
            .dispatch()
    }

    fun goToPrivacySettingActivity(view: View) {
        SwipUtils.startActivityWithTransition(this, PrivacySettingActivity.createIntent(this))

        // 埋点：
        AnalysisUtils.buildEvent("about_us_activity_btn_clicks")
            .addParam("name", "隐私设置")
            .dispatch()
    }

    /**
     * The check runs before the increment: taps one to ten raise the count from 0 to 10, the
     * eleventh tap finds 10 and opens the debugging page, and every later tap opens it again.
     */
    fun onClickTitle(view: View?) {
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
            SwipUtils.startActivityWithTransition(this, Intent(this, DebuggingActivity::class.java))

            AnalysisUtils.buildEvent("about_us_activity_btn_clicks")
                .addParam("name", "Debug页面进入")
                .dispatch()
        }
    }
}
