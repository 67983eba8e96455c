/*
 * Shows the personal information protection settings screen, with a view model that owns the
 * screen's logic. initData creates the view model and logs an entry event, and initView inflates
 * the layout and binds that view model into it, so initView relies on initData having already
 * assigned viewModel. Permission state is re-read on every resume, and InstanceStateUtils writes
 * to and reads from the Bundle that survives the activity being recreated.
 */
package com.elririx.feed.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.jaeger.library.StatusBarUtil
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel
import com.elririx.feed.databinding.ActivityPersonalInformationSettingBinding
import com.elririx.feed.utils.InstanceStateUtils
import com.elririx.feed.utils.StatusBarUtils

class PersonalInformationSettingActivity : BaseToolbarActivity() {
    lateinit var viewModel: PersonalInformationSettingViewModel
    override fun initData() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtils.setLightStatusBar(true, this)
        viewModel = PersonalInformationSettingViewModel(this)
        AnalysisUtils.buildEvent("personal_information_setting_activity").addParam("enter", 1).dispatch()
    }

    override fun initView() {
        val binding = DataBindingUtil.setContentView<ActivityPersonalInformationSettingBinding>(this, R.layout.activity_personal_information_setting)
        viewModel.bindTo(binding)
        binding.tvTitle.text = this.getString(R.string.personal_information_protection_settings)
        setupToolbar(binding.toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Counterpart of the saveState call below: Android hands back the Bundle written there
        // when the activity is recreated.
        InstanceStateUtils.restoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only the first launch, so the permission
        // state shown is re-read each time.
        viewModel.reloadPermissions()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        InstanceStateUtils.saveState(outState)

    }

    companion object {
        /**
         * Carries no extras, so the screen needs nothing from its caller.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, PersonalInformationSettingActivity::class.java)
        }
    }
}
