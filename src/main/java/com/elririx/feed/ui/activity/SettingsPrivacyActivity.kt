/*
 * Shows the privacy settings screen: a personalized recommendation switch, a link to the personal
 * information protection screen and a clear-history action. initViewModel binds the view model and
 * toolbar, and initExtra attaches the switch listener. The two public handlers take a View, the
 * usual shape of a click handler. Each completed action sends an about_us_activity_btn_clicks
 * event whose name parameter identifies the control.
 */
package com.elririx.feed.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.elririx.feed.R
import com.elririx.feed.data.viewmodel.SettingsPrivacyViewModel
import com.elririx.feed.databinding.ActivityPrivacySettingBinding
import com.elririx.feed.utils.DialogUtils
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.utils.RecommendUtils
import com.elririx.view.utils.RouteUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsPrivacyActivity : BaseActivity<ActivityPrivacySettingBinding>() {
    companion object {
        fun intentForLaunch(ctx: Context) = Intent(ctx, SettingsPrivacyActivity::class.java)
    }

    /**
     * The viewModels delegate creates this lazily and keeps it across configuration changes.
     */
    val viewModel: SettingsPrivacyViewModel by viewModels()

    @Inject
    lateinit var dialogUtils: DialogUtils

    @Inject
    lateinit var recommendUtils: RecommendUtils

    @Inject
    lateinit var routeUtils: RouteUtils

    override fun activityName(): String = "隐私设置页面"

    override fun getLayoutResId(): Int = R.layout.activity_privacy_setting

    override fun initViewModel() {
        dataBinding.viewModel = viewModel
        setupToolbar(dataBinding.toolbar)
    }

    override fun initExtra() {
        setRecommendListener()
    }

    /**
     * Turning recommendations off needs confirmation, while turning them on is immediate, the
     * reverse of the traceless reading switch. The setting is saved through recommendUtils rather
     * than the view model, and the view model value is set first. A null value fails the == true
     * test, so a tap while it is unset switches recommendations on directly.
     */
    private fun setRecommendListener() {
        dataBinding.switchRecommend.setOnClickListener {
            if (viewModel.recommendationOn.value == true) {
                dialogUtils.createAlertDialog(
                    this@SettingsPrivacyActivity,
                    getString(R.string.delete_then_no_personalized_recommendation),
                    getString(R.string.sure),
                    getString(R.string.cancel),
                    {
                        viewModel.recommendationOn.value = false
                        recommendUtils.save(false)
                        EventTracking.EventBuilder("about_us_activity_btn_clicks").addParam("name", "个性化推荐")
                            .addParam("action", "关")
                            .send(this, true)
                    }
                )
            } else {
                viewModel.recommendationOn.value = true
                recommendUtils.save(true)
                EventTracking.EventBuilder("about_us_activity_btn_clicks").addParam("name", "个性化推荐")
                    .addParam("action", "开").send(this, true)
            }
        }
    }

    /**
     * Starts SettingsPersonalInformationActivity through its own intent helper via routeUtils,
     * then records the click.
     */
    fun personalInformationProtectionSettings(view: View?) {
        routeUtils.forward(this,
            SettingsPersonalInformationActivity.intentForLaunch(this))
        EventTracking.EventBuilder("about_us_activity_btn_clicks").addParam("name", "个人信息保护设置").send(this, true)

    }

    fun clearHistoryLike(view: View?) {
        // All work happens in the block passed to the dialog, which shows a toast and sends the
        // event. The empty trailing block gives the other dialog action no effect here.
        dialogUtils.createAlertDialog(
            this@SettingsPrivacyActivity,
            this@SettingsPrivacyActivity.getString(R.string.delete_history_like),
            this@SettingsPrivacyActivity.getString(R.string.clear),
            this@SettingsPrivacyActivity.getString(R.string.cancel),
            {
                Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show()
                EventTracking.EventBuilder("about_us_activity_btn_clicks").addParam("name", "永久清除历史阅读兴趣")
                    .send(this, true)
            },
            {}
        )
    }
}
