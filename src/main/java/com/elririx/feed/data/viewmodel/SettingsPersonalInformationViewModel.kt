/*
 * Holds the state of a personal-information settings screen: a title, a guideline string from the
 * app settings metadata, two traceless toggles from the data store and three permission flags.
 * Each value is read once, when the view model is built. The save methods write the toggles back
 * on viewModelScope but do not update the LiveData, so the screen must set the LiveData itself.
 */
package com.elririx.feed.data.viewmodel

import android.Manifest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elririx.feed.utils.PermissionUtils
import com.elririx.view.configkcs.AppSettingsProvider
import com.elririx.view.datastore.DataStoreUtils
import com.elririx.view.datastore.MyAppDataStore
import javax.inject.Inject
import kotlinx.coroutines.launch

class SettingsPersonalInformationViewModel @Inject constructor(
    permissionUtils: PermissionUtils,
    val dataStoreUtils: DataStoreUtils,
    val appSettingsProvider: AppSettingsProvider
) : ViewModel() {
    val pageTitle: MutableLiveData<String> = MutableLiveData("个人信息保护设置")

    /**
     * This is empty when the settings model, its metadata or the key is missing. The flag below is
     * derived from it only at construction, so it must stay declared after it, and reassigning
     * this later does not change the flag.
     */
    var userInformationGuideline: String =
        appSettingsProvider.getModel()?.metadata?.getString("user_information_guideline").orEmpty()
    var showPersonalInformationManagement: MutableLiveData<Boolean> =
        MutableLiveData(userInformationGuideline.isNotEmpty())

    /**
     * The toggle is read synchronously from the data store, with false passed as the default when
     * nothing has been saved.
     */
    var tracelessSearchOn = MutableLiveData(
        dataStoreUtils.readSync(
            MyAppDataStore.PREFS_KEY_TRACELESS_SEARCH,
            false
        )
    )
    var tracelessReadingOn = MutableLiveData(
        dataStoreUtils.readSync(
            MyAppDataStore.PREFS_KEY_TRACELESS_READING,
            false
        )
    )

    /**
     * Permission states are sampled once here, and nothing in this class refreshes them after a
     * grant or revoke.
     */
    var permissionAccessFineLocation: MutableLiveData<Boolean> =
        MutableLiveData(permissionUtils.isGetPermission(Manifest.permission.ACCESS_FINE_LOCATION))
    var permissionReadPhoneState: MutableLiveData<Boolean> =
        MutableLiveData(permissionUtils.isGetPermission(Manifest.permission.READ_PHONE_STATE))
    var permissionWriteExternalStorage: MutableLiveData<Boolean> =
        MutableLiveData(permissionUtils.isGetPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))

    fun saveTracelessSearch(value:Boolean){
        viewModelScope.launch {
            dataStoreUtils.save(MyAppDataStore.PREFS_KEY_TRACELESS_SEARCH,value)
        }
    }

    fun saveTracelessReading(value:Boolean){
        viewModelScope.launch {
            dataStoreUtils.save(MyAppDataStore.PREFS_KEY_TRACELESS_READING,value)
        }
    }
}
