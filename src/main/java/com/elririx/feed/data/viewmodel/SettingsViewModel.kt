/*
 * Builds the main settings page state from remote config providers and text-size utilities. It
 * holds flags that decide which entries are visible, the current text-size label and the policy
 * and feedback URLs from the metadata, all fixed at construction.
 */
package com.elririx.feed.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elririx.view.configkcs.AppSettingsProvider
import com.elririx.view.configkcs.PangolinFragmentProvider
import com.elririx.view.configkcs.TextSizeSettingsProvider
import com.elririx.view.utils.TextSizeUtils
import javax.inject.Inject

class SettingsViewModel @Inject constructor(
    val textSizeUtils: TextSizeUtils,
    val appSettingsProvider: AppSettingsProvider,
    val pangolinFragmentProvider: PangolinFragmentProvider,
    val textSizeSettingsProvider: TextSizeSettingsProvider
) : ViewModel() {

    val pageTitle: MutableLiveData<String> = MutableLiveData("设置")

    /**
     * A missing model or flag gives false, so the text-size entry is hidden.
     */
    var isShowTextSizeSettingBtn: MutableLiveData<Boolean> =
        MutableLiveData(textSizeSettingsProvider.getModel()?.enable_font_scale == true)
    /**
     * This has no initializer and is assigned in the init block below, which runs after the
     * preceding property initializers.
     */
    val textSizeTypeName: MutableLiveData<String>

    /**
     * The collection list is shown only when ad_app_id is present and non-empty; a null model or
     * id gives false.
     */
    var showCollectionList: MutableLiveData<Boolean> =
        MutableLiveData(!pangolinFragmentProvider.getModel()?.ad_app_id.isNullOrEmpty())

    /**
     * Each URL falls back to an empty string when the model, its metadata or the key is absent.
     */
    var privacyUrl: String = appSettingsProvider.getModel()?.metadata?.getString("privacy_url").orEmpty()
    var userAgreementUrl: String = appSettingsProvider.getModel()?.metadata?.getString("user_agreement_url").orEmpty()
    var feedBackUrl: String = appSettingsProvider.getModel()?.metadata?.getString("feed_back_url").orEmpty()

    init {
        textSizeTypeName = MutableLiveData(getTextSizeName())
    }

    /**
     * Maps the stored size type to its display label. Any type other than SMALL, BIG or HUGE,
     * including a normal one, falls through to the standard label.
     */
    fun getTextSizeName():String{
        return when(textSizeUtils.getTextSizeType()){
            TextSizeUtils.TextSizeType.SMALL-> "小"
            TextSizeUtils.TextSizeType.BIG-> "大"
            TextSizeUtils.TextSizeType.HUGE -> "超大"
            else -> "标准"
        }
    }
}
