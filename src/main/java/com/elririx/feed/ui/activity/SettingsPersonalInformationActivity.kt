/*
 * Shows the personal information protection screen: a traceless reading switch, three permission
 * rows and a link to a guideline page. initViewModel hands the view model to the layout binding
 * and sets up the toolbar, and initExtra attaches the switch listener. onResume re-reads the three
 * permission grants each time the screen returns to the front, and the goPermission handlers
 * branch on those values. Each completed action sends an about_us_activity_btn_clicks event whose
 * name parameter identifies the control that was used.
 */
package com.elririx.feed.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.elririx.feed.R
import com.elririx.feed.data.viewmodel.SettingsPersonalInformationViewModel
import com.elririx.feed.databinding.ActivityPersonalInformationSettingBinding
import com.elririx.feed.utils.DialogUtils
import com.elririx.feed.utils.PermissionUtils
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.utils.RouteUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt fills the three lateinit helpers during activity creation, so field initializers must not
 * touch them.
 */
@AndroidEntryPoint
class SettingsPersonalInformationActivity : BaseActivity<ActivityPersonalInformationSettingBinding>() {
    companion object {
        /**
         * Builds an explicit intent for this screen; SettingsPrivacyActivity passes it to
         * routeUtils.forward when its protection settings row is tapped.
         */
        fun intentForLaunch(ctx: Context) = Intent(ctx, SettingsPersonalInformationActivity::class.java)
    }

    /**
     * The viewModels delegate creates this lazily and keeps it across configuration changes, so
     * the switch value survives rotation; the permission values are still refreshed in onResume.
     */
    val viewModel: SettingsPersonalInformationViewModel by viewModels()

    @Inject
    lateinit var permissionUtils: PermissionUtils

    @Inject
    lateinit var dialogUtils: DialogUtils

    @Inject
    lateinit var routeUtils: RouteUtils

    override fun activityName(): String = "个人信息保护设置"

    override fun getLayoutResId(): Int = R.layout.activity_personal_information_setting

    override fun initViewModel() {
        // Gives the layout binding the view model so its expressions can read the switch and
        // permission values.
        dataBinding.viewModel = viewModel
        setupToolbar(dataBinding.toolbar)
    }

    override fun initExtra() {
        setTracelessReadingListener()
    }

    /**
     * Opens the guideline address supplied by the view model through routeUtils.forwardToDetail,
     * passing the protection settings title string in two argument positions. It then records a
     * click with the detail-page name.
     */
    fun personalInformationManagementGuidelines(view: View?) {
        routeUtils.forwardToDetail(
            this,
            viewModel.getUserInformationGuideline(),
            resources.getString(R.string.personal_information_protection_settings),
            false,
            resources.getString(R.string.personal_information_protection_settings),
            100,
            -1,
            "NormalWebActivity"
        )
        EventTracking.EventBuilder("about_us_activity_btn_clicks").addParam("name", "个人信息保护设置-详情页").send(this, true)
    }

    /**
     * Turning the switch off takes effect at once and is saved through the view model. Turning it
     * on first shows a dialog and changes nothing until the block passed to it runs. A null value
     * fails the == true test, so a tap while the value is unset takes the dialog path.
     */
    private fun setTracelessReadingListener() {
        dataBinding.switchTracelessReading.setOnClickListener {
            if (viewModel.tracelessReadingOn.value == true) {
                viewModel.tracelessReadingOn.value = false
                viewModel.saveTracelessReading(false)
                EventTracking.EventBuilder("about_us_activity_btn_clicks").addParam("name", "无痕阅读")
                    .addParam("action", "关").send(this, true)
            } else {
                dialogUtils.createAlertDialog(
                    this@SettingsPersonalInformationActivity,
                    getString(R.string.dialog_traceless_reading),
                    getString(R.string.open),
                    getString(R.string.cancel),
                    {
                        // The in-memory flag and the saved setting are updated in the same order
                        // as in the off branch, so both stay in step.
                        viewModel.tracelessReadingOn.value = true
                        viewModel.saveTracelessReading(true)
                        EventTracking.EventBuilder("about_us_activity_btn_clicks").addParam("name", "无痕阅读")
                            .addParam("action", "开").send(this, true)
                    }
                )
            }
        }
    }

    /**
     * When the permission is already granted, a dialog comes before goPermissionSet; when it is
     * not granted, goPermissionSet runs straight away. Both paths send the same event, so the
     * event alone does not tell which branch ran. The empty trailing block gives the other dialog
     * action no effect.
     */
    fun goPermissionAccessFineLocation(view: View) {
        if (viewModel.permissionAccessFineLocation.value == true) {
            dialogUtils.createAlertDialog(
                this@SettingsPersonalInformationActivity,
                getString(R.string.dialog_permission_access_fine_location),
                getString(R.string.sure),
                getString(R.string.cancel),
                {
                    permissionUtils.goPermissionSet(this@SettingsPersonalInformationActivity)
                    EventTracking.EventBuilder("about_us_activity_btn_clicks").addParam("name", "精准位置信息").send(this, true)
                },
                {}
            )
        } else {
            permissionUtils.goPermissionSet(this)
            EventTracking.EventBuilder("about_us_activity_btn_clicks").addParam("name", "精准位置信息").send(this, true)
        }
    }

    /**
     * Same flow as goPermissionAccessFineLocation, driven by the READ_PHONE_STATE value.
     */
    fun goPermissionReadPhoneState(view: View) {
        if (viewModel.permissionReadPhoneState.value == true) {
            dialogUtils.createAlertDialog(
                this@SettingsPersonalInformationActivity,
                getString(R.string.dialog_permission_read_phone_state),
                getString(R.string.sure),
                getString(R.string.cancel),
                {
                    permissionUtils.goPermissionSet(this@SettingsPersonalInformationActivity)
                    EventTracking.EventBuilder("about_us_activity_btn_clicks").addParam("name", "读取电话状态").send(this, true)
                },
                {}
            )
        } else {
            permissionUtils.goPermissionSet(this)
            EventTracking.EventBuilder("about_us_activity_btn_clicks").addParam("name", "读取电话状态").send(this, true)
        }
    }

    /**
     * Same flow as goPermissionAccessFineLocation, driven by the WRITE_EXTERNAL_STORAGE value.
     */
    fun goPermissionWriteExternalStorage(view: View) {
        if (viewModel.permissionWriteExternalStorage.value == true) {
            dialogUtils.createAlertDialog(
                this@SettingsPersonalInformationActivity,
                getString(R.string.dialog_permission_write_external_storage),
                getString(R.string.sure),
                getString(R.string.cancel),
                {
                    permissionUtils.goPermissionSet(this@SettingsPersonalInformationActivity)
                    EventTracking.EventBuilder("about_us_activity_btn_clicks").addParam("name", "存储空间信息").send(this, true)
                },
                {}
            )
        } else {
            permissionUtils.goPermissionSet(this)
            EventTracking.EventBuilder("about_us_activity_btn_clicks").addParam("name", "存储空间信息").send(this, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only at creation, because a grant can change while the
        // screen is in the background, for example after returning from goPermissionSet.
        reloadPermissions()
    }

    /**
     * Writes each grant check into the view model. These three values are what the goPermission
     * handlers test, so they are only as fresh as the last onResume.
     */
    private fun reloadPermissions() {
        viewModel.permissionAccessFineLocation.value =
            permissionUtils.isGetPermission(Manifest.permission.ACCESS_FINE_LOCATION)

        viewModel.permissionReadPhoneState.value =
            permissionUtils.isGetPermission(Manifest.permission.READ_PHONE_STATE)
        viewModel.permissionWriteExternalStorage.value =
            permissionUtils.isGetPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
