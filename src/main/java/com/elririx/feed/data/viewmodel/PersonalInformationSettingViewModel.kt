/*
 * View model for a privacy settings screen that shows and flips two traceless toggles (search and
 * reading) and three runtime-permission flags. All flags are observables read once at
 * construction, from PrivacyPreferences and PermissionUtils. bindTo must run first: it stores the
 * binding, registers this object with it and attaches the toggle click listeners. Turning a toggle
 * off happens at once, while turning it on waits for a confirm dialog. The permission actions only
 * open the system settings screen, so reloadPermissions has to be called afterwards to bring the
 * flags in line. Each action is logged under one analytics event name.
 */
package com.elririx.feed.data.viewmodel

import android.Manifest
import android.app.Activity
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean

import com.fresh.feed.R
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.databinding.ActivityPersonalInformationSettingBinding
import com.elririx.feed.ui.activity.UrlDetailActivity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DialogUtils
import com.elririx.feed.utils.PermissionUtils
import com.elririx.feed.utils.SearchUtils
import com.elririx.feed.utils.SwipUtils

class PersonalInformationSettingViewModel(val activity: Activity) : BaseObservable() {
	var binding: ActivityPersonalInformationSettingBinding? = null

	/**
	 * False when the guideline is null or empty. It is computed once, so a guideline that changes
	 * later does not show here until a new instance is made.
	 */
	val showPersonalInformationManagement = ClientParamsUtils.getUserInformationGuideline()?.isNotEmpty() ?: false

	/**
	 * Starting value comes from the stored preference. The click listener below keeps this flag
	 * and the preference in step.
	 */
	var tracelessSearchOn = ObservableBoolean(PrivacyPreferences(activity).getTracelessSearch())

	var tracelessReadingOn = ObservableBoolean(PrivacyPreferences(activity).getTracelessReading())

	val isShowSearchBtn = SearchUtils.isSearchAllowed()

	/**
	 * These three flags are read only here and in reloadPermissions. The go* methods never change
	 * them.
	 */
	var permissionAccessFineLocation =
		ObservableBoolean(PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION))
	var permissionReadPhoneState =
		ObservableBoolean(PermissionUtils.hasPermission(activity, Manifest.permission.READ_PHONE_STATE))
	var permissionWriteExternalStorage =
		ObservableBoolean(PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))

	/**
	 * Switching off is immediate and has no prompt. Switching on runs only inside the confirm
	 * lambda, so a cancelled dialog leaves both the flag and the stored preference false.
	 */
	private fun setTracelessReadingListener() {
		binding?.ivTracelessReading?.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				if (tracelessReadingOn.get()) {
					tracelessReadingOn.set(false)
					PrivacyPreferences(activity).setTracelessReading(false)
					// Logged only after the flag and the preference are both cleared.
					AnalysisUtils.buildEvent("personal_information_setting_activity")
						.addParam("close_traceless_reading", 1)
						.dispatch()
				} else {
					DialogUtils.showConfirmDialog(activity,
						activity.getString(R.string.dialog_traceless_reading),
						activity.getString(R.string.open),
						activity.getString(R.string.cancel),
						{
							tracelessReadingOn.set(true)
							PrivacyPreferences(activity).setTracelessReading(true)

							AnalysisUtils.buildEvent("personal_information_setting_activity")
								.addParam("open_traceless_reading", 1)
								.dispatch()
						})
				}
			}
		})
	}

	/**
	 * Same flow as the reading listener, applied to the search flag and its preference.
	 */
	private fun setTracelessSearchListener() {
		binding?.ivTracelessSearch?.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				if (tracelessSearchOn.get()) {
					tracelessSearchOn.set(false)
					PrivacyPreferences(activity).setTracelessSearch(false)
					AnalysisUtils.buildEvent("personal_information_setting_activity")
						.addParam("close_traceless_search", 1)
						.dispatch()
				} else {
					DialogUtils.showConfirmDialog(activity,
						activity.getString(R.string.dialog_traceless_search),
						activity.getString(R.string.open),
						activity.getString(R.string.cancel),
						{
							tracelessSearchOn.set(true)
							PrivacyPreferences(activity).setTracelessSearch(true)

							AnalysisUtils.buildEvent("personal_information_setting_activity")
								.addParam("open_traceless_search", 1)
								.dispatch()
						})
				}
			}
		})
	}

	/**
	 * Both listeners use the stored binding through safe calls. If this method is never called,
	 * binding stays null and tapping the toggle images does nothing.
	 */
	fun bindTo(binding: ActivityPersonalInformationSettingBinding) {
		this.binding = binding

		binding.setViewModel(this)

		setTracelessSearchListener()
		setTracelessReadingListener()
	}

	/**
	 * Neither branch changes the permission itself. A granted permission asks for confirmation
	 * first, with an empty cancel lambda, and a missing one goes straight to the settings screen.
	 * Both paths log which way the user was heading.
	 */
	fun goPermissionAccessFineLocation(view: View) {
		if (permissionAccessFineLocation.get()) {
			DialogUtils.showConfirmDialog(activity,
				activity.getString(R.string.dialog_permission_access_fine_location),
				activity.getString(R.string.sure),
				activity.getString(R.string.cancel),
				{
					PermissionUtils.openPermissionSettings(activity)

					AnalysisUtils.buildEvent("personal_information_setting_activity")
						.addParam("to_close_permission_access_fine_location", 1)
						.dispatch()
				},
				{})
		} else
		{
			PermissionUtils.openPermissionSettings(activity)
			AnalysisUtils.buildEvent("personal_information_setting_activity")
				.addParam("to_open_permission_access_fine_location", 1)
				.dispatch()
		}
	}

	/**
	 * Same confirm-then-settings flow as the location method, for the phone-state permission.
	 */
	fun goPermissionReadPhoneState(view: View) {
		if (permissionReadPhoneState.get()) {
			DialogUtils.showConfirmDialog(activity,
				activity.getString(R.string.dialog_permission_read_phone_state),
				activity.getString(R.string.sure),
				activity.getString(R.string.cancel),
				{
					PermissionUtils.openPermissionSettings(activity)

					AnalysisUtils.buildEvent("personal_information_setting_activity")
						.addParam("to_close_permission_read_phone_state", 1)
						.dispatch()
				},
				{})
		} else
		{
			PermissionUtils.openPermissionSettings(activity)
			AnalysisUtils.buildEvent("personal_information_setting_activity")
				.addParam("to_open_permission_read_phone_state", 1)
				.dispatch()
		}
	}

	/**
	 * Same flow again, for external-storage write access.
	 */
	fun goPermissionWriteExternalStorage(view: View) {
		if (permissionWriteExternalStorage.get()) {
			DialogUtils.showConfirmDialog(activity,
				activity.getString(R.string.dialog_permission_write_external_storage),
				activity.getString(R.string.sure),
				activity.getString(R.string.cancel),
				{
					PermissionUtils.openPermissionSettings(activity)

					AnalysisUtils.buildEvent("personal_information_setting_activity")
						.addParam("to_close_permission_write_external_storage", 1)
						.dispatch()
				},
				{})
		} else
		{
			PermissionUtils.openPermissionSettings(activity)
			AnalysisUtils.buildEvent("personal_information_setting_activity")
				.addParam("to_open_permission_write_external_storage", 1)
				.dispatch()
		}
	}

	fun personalInformationManagementGuidelines(view: View) {
		// Reads the guideline afresh instead of relying on showPersonalInformationManagement. A
		// null or empty value returns without navigating.
		val personalInformationManagementGuidelines = ClientParamsUtils.getUserInformationGuideline()
		
		if (null == personalInformationManagementGuidelines || personalInformationManagementGuidelines.isEmpty()) {
			return
		}
		SwipUtils.startActivityWithTransition(
			activity,
			UrlDetailActivity.createIntent(activity, personalInformationManagementGuidelines, ""))
	}

	/**
	 * Queries all three permissions again and sets the observables, which updates any bound views.
	 * The go* methods leave the flags stale, so this must run after the user comes back from
	 * settings.
	 */
	fun reloadPermissions() {
		permissionAccessFineLocation.set(PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION))
		permissionReadPhoneState.set(PermissionUtils.hasPermission(activity, Manifest.permission.READ_PHONE_STATE))
		permissionWriteExternalStorage.set(PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
	}
}
