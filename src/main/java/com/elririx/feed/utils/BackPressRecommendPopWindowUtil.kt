package com.elririx.feed.utils

import android.content.Context
import android.view.Gravity
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.elririx.feed.configkcs.RecommendPopProvider
import com.elririx.feed.ui.pop.RecommendPopWindow
import com.elririx.lib.foundation.utils.SystemUtils
import com.elririx.view.datastore.DataStoreUtils
import com.elririx.view.utils.DateUtils
import com.elririx.view.utils.ToastUtils
import com.orhanobut.logger.Logger
import javax.inject.Inject

/**
 * Description: 返回推荐弹窗
 *
 */
class BackPressRecommendPopWindowUtil @Inject constructor(
    val context: Context,
    val dataStoreUtils: DataStoreUtils,
    val toastUtils: ToastUtils,
    val recommendPopProvider: RecommendPopProvider
) {

    companion object {

        private val PREFS_KEY_TODAY_RECOMMEND_APP_HAS_POP =
            stringPreferencesKey("app.recommend_toady_app_has_pop")
        private val PREFS_KEY_RECOMMEND_POP_SHOW_DATE =
            stringPreferencesKey("app.recommend_pop_show_date")
        private val PREFS_KEY_RECOMMEND_POP_SHOW_TIMES_PER_DAY =
            intPreferencesKey("app.recommend_pop_show_times_per_day")

    }

    var appInfo: RecommendPopProvider.RecommendPopModel.AppInfo? = null

    /**
     * Read once when this object is built, so later changes to the provider model are not
     * reflected here.
     */
    val priority = recommendPopProvider.model?.priority ?: 0

    /**
     * 检查是否需要弹出推荐弹框
     *
     * 每天显示的次数要<配置次数
     * 已安装或今天已弹出过的 app 不弹出
     */
    fun checkBackPressNeedShowPopWindow(): Boolean {

        // A null app list passes this check; it then yields no candidate in
        // chooseOneRecommendAppInfo.
        if (recommendPopModel?.apps?.isEmpty() == true) {
            Logger.d("推荐弹窗--未配置")
            return false
        }

        if (recommendPopModel?.show_times_pre_day == null) {
            Logger.d("推荐弹窗--未配置每天显示次数")
            return false
        }

        var todayHasShowTimesPreDay = dataStoreUtils.readSync(
            PREFS_KEY_RECOMMEND_POP_SHOW_TIMES_PER_DAY, 0
        )

        val showDate = dataStoreUtils.readSync(PREFS_KEY_RECOMMEND_POP_SHOW_DATE, "")

        // Resets only when a date is stored and it differs from today. Before the first pop the
        // date is empty, so the stored count is kept.
        if (showDate.isNotEmpty() && showDate != DateUtils.getToday()) {
            dataStoreUtils.saveSync(PREFS_KEY_RECOMMEND_POP_SHOW_TIMES_PER_DAY, 0)
            dataStoreUtils.saveSync(PREFS_KEY_TODAY_RECOMMEND_APP_HAS_POP, "")
            todayHasShowTimesPreDay = 0
        }

        Logger.d("推荐弹窗--每天显示次数配置:${recommendPopModel?.show_times_pre_day} 已显示:${todayHasShowTimesPreDay}次")

        // The cap is reached once the count equals the limit. For example, with a limit of 3, the
        // fourth check of the day returns false.
        if (recommendPopModel?.show_times_pre_day!! <= todayHasShowTimesPreDay) {
            Logger.d("推荐弹窗--每天显示次数已大于配置")
            return false
        }

        // Cached for showPopWindow, which relies on this check having run first.
        appInfo = chooseOneRecommendAppInfo()

        if (appInfo == null) {
            Logger.d("推荐弹窗--随机出来的appInfo为null in checkBackPressNeedShowPopWindow")
            return false
        }

        return true
    }

    fun showPopWindow() {

        if (appInfo == null) {
            Logger.d("推荐弹窗--随机出来的appInfo为null in showPopWindow")
            return
        }

        Logger.d("推荐弹窗--弹出")

        // Titles shown today build up as one string joined by ";", for example "A;B".
        saveTodayHasPop(appInfo?.title ?: "")
        showPop(
            appInfo!!
        )
    }

    /**
     * 保存今天已经弹出过
     */
    private fun saveTodayHasPop(appTitle: String) {
        val todayHasPop = dataStoreUtils.readSync(
            PREFS_KEY_TODAY_RECOMMEND_APP_HAS_POP, ""
        )
        if (todayHasPop.isEmpty()) {
            dataStoreUtils.saveMainScope(
                PREFS_KEY_TODAY_RECOMMEND_APP_HAS_POP,
                appTitle
            )
        } else {
            dataStoreUtils.saveMainScope(
                PREFS_KEY_TODAY_RECOMMEND_APP_HAS_POP,
                "${todayHasPop};${appTitle}"
            )
        }
    }

    /**
     * 从列表中选出一个 App
     */
    private fun chooseOneRecommendAppInfo(): RecommendPopProvider.RecommendPopModel.AppInfo? {

        val installedPackageStr = getInstalledPackageStr()

        val todayHasPopTitle =
            dataStoreUtils.readSync(PREFS_KEY_TODAY_RECOMMEND_APP_HAS_POP, "")

        return recommendPopModel?.apps?.filter {

            // This is a substring match against the comma-joined package list. An app counts as
            // installed if its package name appears anywhere inside another installed name.
            return@filter if (it.package_name?.let { name -> installedPackageStr?.contains(name) } == true) { //手机是否安装了
                Logger.d("推荐弹窗--过滤--包名:" + it.package_name)
                false
            } else if ((it.title.isNullOrEmpty())) { //是否带标题
                Logger.d("推荐弹窗--过滤--标题为空 " + (it.package_url ?: ""))
                false
            } else if (((todayHasPopTitle).contains(it.title ?: ""))) { //已经显示过的
                Logger.d("推荐弹窗--过滤--今天已经显示过 " + (it.title ?: ""))
                false
            } else {
                true
            }
        }?.randomOrNull()
    }

    /**
     * Null when no package list is returned. In that case no app is excluded as installed.
     */
    private fun getInstalledPackageStr() = SystemUtils.getInstalledPackages(context)
        ?.joinToString(separator = ",") {
            it.packageName
        }

    private fun showPop(appInfo: RecommendPopProvider.RecommendPopModel.AppInfo) {
        dataStoreUtils.saveMainScope(PREFS_KEY_RECOMMEND_POP_SHOW_DATE, DateUtils.getToday())
        val todayHasShowTimesPreDay = dataStoreUtils.readSync(
            PREFS_KEY_RECOMMEND_POP_SHOW_TIMES_PER_DAY, 0
        )
        // The count is read and then stored plus one. Together with the date saved above, this
        // feeds the daily reset and the cap in checkBackPressNeedShowPopWindow.
        dataStoreUtils.saveMainScope(
            PREFS_KEY_RECOMMEND_POP_SHOW_TIMES_PER_DAY,
            todayHasShowTimesPreDay + 1
        )

        val popWindow = RecommendPopWindow(
            context = context,
            toastUtils = toastUtils,
            appInfo = appInfo
        )
        popWindow.popupGravity = Gravity.CENTER
        popWindow.showPopupWindow()
    }

    private val recommendPopModel: RecommendPopProvider.RecommendPopModel?
        get() = recommendPopProvider.model

}
