/*
 * Shows the privacy settings screen. initData creates the view model and logs an entry event, then
 * initView inflates the layout, binds the view model and sets the title and toolbar, so initView
 * relies on viewModel already being assigned.
 */
package com.elririx.feed.ui.activity

import android.content.Context
import android.content.Intent
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.jaeger.library.StatusBarUtil
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.viewmodel.PrivacySettingViewModel
import com.elririx.feed.databinding.ActivityPrivacySettingBinding
import com.elririx.feed.utils.StatusBarUtils

class PrivacySettingActivity : BaseToolbarActivity() {
    lateinit var viewModel: PrivacySettingViewModel

    override fun initData() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtils.setLightStatusBar(true, this)
        viewModel = PrivacySettingViewModel(this)
        AnalysisUtils.buildEvent("privacy_settings_activity").addParam("enter", 1).dispatch()
    }

    override fun initView() {
        val binding = DataBindingUtil.setContentView<ActivityPrivacySettingBinding>(this, R.layout.activity_privacy_setting)
        // The view model gets the binding before the title and toolbar are set.
        viewModel.bindTo(binding)
        binding.tvTitle.text = this.getString(R.string.privacy_settings)
        setupToolbar(binding.toolbar)
    }
    companion object {
        /**
         * A plain explicit intent with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, PrivacySettingActivity::class.java)
        }
    }

}
