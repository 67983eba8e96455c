/*
 * Stores the privacy toggles for traceless reading, traceless search and personalized
 * recommendation in the Tray module "PrivacyModule". It also stores three values that control the
 * personalized recommendation dialog: a saved date, a show count for that date and a day count.
 * isSecondDay compares the saved date with today, and updatePersonalizedRecommendationData stores
 * today and zeroes the show count. The isNeedShow methods compare the stored counts with limits
 * from ClientParamsUtils.getRecommenderToggle(). The companion keeps an in-memory copy of the
 * recommendation flag, which setPersonalizedRecommendation updates together with storage.
 */
package com.elririx.feed.component

import android.annotation.SuppressLint
import android.content.Context
import com.elririx.feed.App
import com.elririx.feed.utils.ClientParamsUtils
import net.grandcentrix.tray.TrayPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PrivacyPreferences(ctx:Context):TrayPreferences(ctx, "PrivacyModule",1) {

    companion object {
        const val KEY_TRACELESS_READING = "traceless_reading"
        const val KEY_TRACELESS_SEARCH = "traceless_search"
        const val KEY_PERSONALIZED_RECOMMENDATION = "personalized_recommendation"
        //个性化推荐当天是否弹窗
        const val KEY_PERSONALIZED_RECOMMENDATION_DATE = "personalized_recommendation_date"

        //个性化推荐当天是否弹窗
        const val KEY_PERSONALIZED_RECOMMENDATION_SHOW_TIMES = "personalized_recommendation_show_times"

        //个性化推荐天数弹窗 条件中心
        const val KEY_PERSONALIZED_RECOMMENDATION_DATES_NUM = "personalized_recommendation_dates_num"
        /**
         * Null means the value has not been loaded yet. The first read creates an instance on
         * App.instance and loads the stored value, which defaults to true, and later reads return
         * the cached value. Setting it back to null forces a reload on the next read.
         */
        var isPersonalizedRecommendation: Boolean? = null
            get() {
                if (field == null) {
                    field = PrivacyPreferences(App.instance).getPersonalizedRecommendation()
                }
                return field
            }
            set(b) {
                field = b
            }
    }

    /**
     * 清除 隐私协议订阅 时间控制条件中心
     */
    private fun clearPersonalizedRecommendationDatas() {
        // Resets the date, the show count and the day count to their starting values together.
        put(KEY_PERSONALIZED_RECOMMENDATION_DATE, "")
        put(KEY_PERSONALIZED_RECOMMENDATION_SHOW_TIMES, 0)
        put(KEY_PERSONALIZED_RECOMMENDATION_DATES_NUM, 0)
    }

    /**
     * 当前日期
     */
    @SuppressLint("SimpleDateFormat")
    private fun getToday(): String {
          // Formats the current day with the default locale and time zone, so all calls on the
          // same local day give equal strings.
          return  SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }

    /**
     * 隐私协议天数增加
     */
    fun addOneTimePersonalizedRecommendationDatesNum() {
        // Reads, adds one and writes back, for example turning a stored 2 into 3.
        put(KEY_PERSONALIZED_RECOMMENDATION_DATES_NUM, getOneTimePersonalizedRecommendationDatesNum() + 1)
    }

    /**
     * 隐私协议次数增加
     */
    fun addOneTimePersonalizedRecommendationShowTimes() {
        put(KEY_PERSONALIZED_RECOMMENDATION_SHOW_TIMES, getOneTimePersonalizedRecommendationShowTimes() + 1)
    }

    /**
     * 隐私协议天数
     */
    fun getOneTimePersonalizedRecommendationDatesNum() = getInt(KEY_PERSONALIZED_RECOMMENDATION_DATES_NUM, 0)

    /**
     * 隐私协议次数
     */
    fun getOneTimePersonalizedRecommendationShowTimes() = getInt(KEY_PERSONALIZED_RECOMMENDATION_SHOW_TIMES, 0)

    /**
     * 个性化推荐默认是开启的
     */
    fun getPersonalizedRecommendation() = getBoolean(KEY_PERSONALIZED_RECOMMENDATION, true)

    /**
     * Traceless reading defaults to off.
     */
    fun getTracelessReading() = getBoolean(KEY_TRACELESS_READING, false)

    fun getTracelessSearch() = getBoolean(KEY_TRACELESS_SEARCH, false)

    /**
     * 个性化推荐天数依据
     */
    fun isNeedShowPersonalizedRecommendationDialogInDays(): Boolean {
        // Returns false when there is no toggle or no days limit. Otherwise it returns true while
        // the stored day count is at most the limit: with days 3, counts 0 through 3 give true and
        // 4 gives false.
        val recommenderToggleBean = ClientParamsUtils.getRecommenderToggle()
        if (recommenderToggleBean != null) {
            if (recommenderToggleBean.days != null && recommenderToggleBean.days!!.toInt() >= getInt(KEY_PERSONALIZED_RECOMMENDATION_DATES_NUM, 0)) {
                return true
            }
        }
        return false
    }

    /**
     * 个性化推荐次数依据
     */
    fun isNeedShowPersonalizedRecommendationDialogInTimes(): Boolean {
        // Works like the days check but uses times_per_day against the show count. Because the
        // comparison is >=, a limit of 2 gives true for counts 0, 1 and 2.
        val recommenderToggleBean = ClientParamsUtils.getRecommenderToggle()
        if (recommenderToggleBean != null) {
            if (recommenderToggleBean.times_per_day != null && recommenderToggleBean.times_per_day!!.toInt() >= getInt(KEY_PERSONALIZED_RECOMMENDATION_SHOW_TIMES, 0)) {
                return true
            }
        }
        return false
    }

    /**
     * 是否是第二天
     */
    fun isSecondDay(): Boolean {
        // Returns true whenever the saved string differs from today's formatted date, so it
        // compares exact strings rather than checking that a day has passed.
        val saveDate = getString(KEY_PERSONALIZED_RECOMMENDATION_DATE, "")
        val today = getToday()
        return saveDate != today
    }

    /**
     * 个性化推荐设置
     */
    fun setPersonalizedRecommendation(isPersonalizedRecommendation: Boolean) {
        //重置条件中心
        clearPersonalizedRecommendationDatas()
        // Switching the setting first resets the date and both counters. The cache is then updated
        // before storage, so readers of the companion flag see the new value without reloading.
        PrivacyPreferences.isPersonalizedRecommendation = isPersonalizedRecommendation
        put(KEY_PERSONALIZED_RECOMMENDATION, isPersonalizedRecommendation)
    }

    fun setTracelessReading(isTracelessReading: Boolean) {
        put(KEY_TRACELESS_READING, isTracelessReading)
    }

    fun setTracelessSearch(isTracelessSearch: Boolean) {
        put(KEY_TRACELESS_SEARCH, isTracelessSearch)
    }

    /**
     * Marks today as the saved date and restarts the show count, so isSecondDay returns false for
     * the rest of the day.
     */
    fun updatePersonalizedRecommendationData() {
        //隐私协议APP当天启动UI弹窗相关参数逻辑 时间控制条件中心
        val today: String = getToday()

        //设置更新弹窗时间 弹窗次数 重置
        put(KEY_PERSONALIZED_RECOMMENDATION_DATE, today)
        // The day count is left as it is and grows only through
        // addOneTimePersonalizedRecommendationDatesNum.
        put(KEY_PERSONALIZED_RECOMMENDATION_SHOW_TIMES, 0)
    }


}
