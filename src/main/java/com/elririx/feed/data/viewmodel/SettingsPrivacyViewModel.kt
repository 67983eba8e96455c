/*
 * Holds the privacy settings screen state: whether the recommendation switch is shown, its current
 * value and the push notification toggle. Everything is read once at construction. Only the push
 * setting has a save method, and that method writes to the data store without updating the
 * LiveData.
 */
package com.elririx.feed.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elririx.view.configkcs.PersonalizedRecommendationProvider
import com.elririx.view.datastore.DataStoreUtils
import com.elririx.view.datastore.MyAppDataStore
import com.elririx.view.utils.RecommendUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

class SettingsPrivacyViewModel @Inject constructor(
    recommendUtils: RecommendUtils,
    val dataStoreUtils: DataStoreUtils,
    val personalizedRecommendationProvider: PersonalizedRecommendationProvider
) : ViewModel() {
    val pageTitle: MutableLiveData<String> = MutableLiveData("隐私设置")

    /**
     * A missing model or a null flag both compare unequal to true, so the switch stays hidden.
     */
    var isShowRecommend =
        MutableLiveData(personalizedRecommendationProvider.getModel()?.is_show_settings_btn == true)
    var recommendationOn = MutableLiveData(recommendUtils.isRecommend())
    /**
     * The push setting defaults to true when no value has been stored.
     */
    var pushNotificationOn =
        MutableLiveData(dataStoreUtils.readSync(MyAppDataStore.PREFS_KEY_PUSH_NOTIFICATION_SETTINGS, true))

    fun savePushNotificationSettings(value: Boolean) {
        viewModelScope.launch {
            dataStoreUtils.save(MyAppDataStore.PREFS_KEY_PUSH_NOTIFICATION_SETTINGS, value)
        }
    }
}
