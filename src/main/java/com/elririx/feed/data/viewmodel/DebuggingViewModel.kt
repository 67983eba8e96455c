/*
 * Exposes device identifiers, distribution and client parameters, location, push and ad-manager
 * state as data-binding properties for the debugging screen, with each getter querying the
 * utilities again on every call. The IMEI, province and city override fields and the
 * show-debugging-info flag are stored through MyAppPreferences under "app:debug_settings:" keys,
 * and a new preferences object is created on each access. bindTo must be called with the screen's
 * binding to attach this model and give three edit texts the shared focus listener. A view handler
 * clears the stored news detail entities and shows the removed count in a toast.
 */
package com.elririx.feed.data.viewmodel

import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.widget.Toast

import androidx.databinding.Bindable

import com.elririx.adsupport.AdManager
import com.elririx.feed.App
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.elririx.feed.data.viewmodel.feedviewmodel.FeedViewModel
import com.elririx.feed.databinding.ActivityDebuggingBinding
import com.elririx.feed.ui.activity.DebuggingActivity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DistributionChannelUtils
import com.elririx.feed.utils.LocationUtils
import com.elririx.feed.utils.SogouPushUtils
import com.elririx.feed.utils.SystemUtils
import com.elririx.feed.utils.UMengUtils
import com.elririx.feed.utils.UserAgentUtils
import com.elririx.feed.utils.UuidUtils
import com.elririx.pushsupport.MyPushManager

class DebuggingViewModel(val activity: DebuggingActivity) : BaseViewModel() {

    @Bindable
    fun getImei(): String = SystemUtils.imei

    @Bindable
    fun getDistChannel(): String = DistributionChannelUtils.distributionChannel

    /**
     * The getter returns "" when nothing is stored or the stored value is null, and the setter
     * writes straight to preferences with no separate save step.
     */
    @get:Bindable
    @set:Bindable
    var overrideImei: String
        get() = MyAppPreferences(activity).getString("app:debug_settings:override_imei", "") ?: ""
        set(value) { MyAppPreferences(activity).put("app:debug_settings:override_imei", value) }

    @Bindable
    fun getNewsProvider(): String = ClientParamsUtils.getNewsProvider().toString()

    @Bindable
    fun getFetchTimes(): Long = FeedViewModel.fetchedTimes

    @Bindable
    fun getManufacturer(): String = Build.MANUFACTURER

    @Bindable
    fun getOaid(): String = SystemUtils.oaid ?: ""

    /**
     * Follows the same pattern as overrideImei, but under its own province key.
     */
    @get:Bindable
    @set:Bindable
    var overrideProvince: String
        get() = MyAppPreferences(activity).getString("app:debug_settings:override_province", "") ?: ""
        set(value) { MyAppPreferences(activity).put("app:debug_settings:override_province", value) }

    /**
     * Follows the same pattern as overrideImei, but under its own city key.
     */
    @get:Bindable
    @set:Bindable
    var overrideCity: String
        get() = MyAppPreferences(activity).getString("app:debug_settings:override_city", "") ?: ""
        set(value) { MyAppPreferences(activity).put("app:debug_settings:override_city", value) }

    @Bindable
    fun getPushServiceDescription(): String = MyPushManager.toString()

    @Bindable
    fun getUmengDeviceId(): String = UMengUtils.getDeviceInfo(App.instance)

    @Bindable
    fun getUuid() = UuidUtils.getUuid()

    @Bindable
    fun isNewUuid() = UuidUtils.newlyCreated()

    @Bindable
    fun getLocation(): String {
        // Reads the last cached location only and does not request a new fix.
        val location = LocationUtils.lastLocation
        // A null location makes each placeholder print "null", giving "null null null null".
        return "${location?.province} ${location?.city} ${location?.district} ${location?.street}"
    }

    @Bindable
    fun getNewsCategoryDescription(): String {
        return ClientParamsUtils.describeChannels()
    }

    @Bindable
    fun getLocalCity(): String {
        // Returns "unknown" when there are no addition params or the city field is null.
        return ClientParamsUtils.getAdditionParams()?.local_news_city ?: "unknown"
    }

    @Bindable
    fun getSogouPushInfo(): String {
        // The addition params are fetched once for each field. The enable flag defaults to false,
        // while a missing blacklist or popup flag prints "null". trimMargin removes the leading
        // whitespace and "|" from each line.
        return """enable_sogou_push: ${ClientParamsUtils.getAdditionParams()?.enable_sogou_push ?: false}
                    |push_blacklist: ${ClientParamsUtils.getAdditionParams()?.push_blacklist}
                    |close_push_popup_on_touch_outside: ${ClientParamsUtils.getAdditionParams()?.close_push_popup_on_touch_outside}
                    |${SogouPushUtils}
                """.trimMargin()
    }

    @Bindable
    fun getAdManagerDescription(): String {
        return AdManager.toString()
    }

    @Bindable
    fun getTagsForPush(): String {
        return CategoryViewModel.PUSH_TAGS.joinToString()
    }

    @Bindable
    fun getBaiduUserAgent(): String {
        // Falls back to the platform's default user agent when the utility returns null for this
        // hard-coded URL.
        val baiduUserAgent = UserAgentUtils.getUserAgentForUrl(activity, "https://cpu.baidu.com/")
        return baiduUserAgent ?: WebSettings.getDefaultUserAgent(activity)
    }

    @Bindable
    fun getShowDebuggingInfo(): Boolean {
        // Defaults to false until the setter below has stored a value.
        return MyAppPreferences(activity).getBoolean("app:debug_settings:show_debugging_info", false)
    }

    @Bindable
    fun setShowDebuggingInfo(showDebuggingInfo: Boolean) {
        MyAppPreferences(activity).put("app:debug_settings:show_debugging_info", showDebuggingInfo)
    }

    /**
     * Takes a View so it can be bound directly as a click handler. The toast text includes
     * whatever removeAllDataFromDb returns.
     */
    fun removeAllNewsDetailModelEntity(view: View){
        Toast.makeText(activity,
            "dopam源新闻内容数据库--${NewsDetailModelEntity.removeAllDataFromDb()}条,已清空",Toast
            .LENGTH_LONG).show()
    }


    /**
     * Call this once the binding exists. All three fields share one lazily created listener.
     */
    fun bindTo(binding: ActivityDebuggingBinding) {
        binding.setViewModel(this)
        binding.editText3.onFocusChangeListener = onFocusListener
        binding.editText.onFocusChangeListener = onFocusListener
        binding.editText2.onFocusChangeListener = onFocusListener
    }

    override fun showWarningDialog(msg: String): Nothing {
        TODO()
    }

    /**
     * Lazy, so the input method service is only looked up when a field first gains focus.
     */
    private val inputMethodManager: InputMethodManager by lazy {
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    // Shows the soft keyboard as soon as an override field gains focus
    private val onFocusListener by lazy {
        // SHOW_IMPLICIT asks for the keyboard as a non-forced request. Losing focus does nothing
        // here.
        View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
