/*
 * Decides which pop-up, if any, to show when the user presses back, and interprets the result that
 * pop-up returns. getHighestPriorityPopup asks each pop-up's utility whether it is eligible and
 * collects the eligible ones with their configured priority. showBackPressPopup launches the
 * winner's activity for a result, using a fixed request code from 1 to 4. onPopupResult later
 * recognises the pop-up only by that same code, so the codes in the two methods must stay in step.
 */
package com.elririx.feed.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.ui.activity.AppRecommendActivity
import com.elririx.feed.ui.activity.RatingActivity
import com.elririx.feed.ui.activity.ReadingStatisticsActivity
import com.elririx.feed.ui.activity.ShareActivity
import com.orhanobut.logger.Logger

object OnBackPressPopupUtils {

    /**
     * The pop-ups that can appear on back press; NO_DIALOG means none qualified.
     */
    enum class OnBackPressPopup {
        NO_DIALOG,
        RATING_DIALOG,
        APP_RECOMMEND_DIALOG,
        SHARE_DIALOG,
        READING_STATISTICS_DIALOG
    }

    /**
     * Returns true only when a pop-up activity was started; NO_DIALOG starts nothing and returns
     * false.
     */
    fun showBackPressPopup(activity: Activity): Boolean {
        val popup = getHighestPriorityPopup(activity)
        when (popup) {
            OnBackPressPopup.NO_DIALOG -> {
            }
            OnBackPressPopup.RATING_DIALOG -> {
                activity.startActivityForResult(
                    Intent(activity, RatingActivity::class.java), 1)
            }
            OnBackPressPopup.APP_RECOMMEND_DIALOG -> {
                activity.startActivityForResult(
                    Intent(activity, AppRecommendActivity::class.java), 2)
            }
            OnBackPressPopup.SHARE_DIALOG -> {
                activity.startActivityForResult(
                    Intent(activity, ShareActivity::class.java), 3)
            }
            OnBackPressPopup.READING_STATISTICS_DIALOG -> {
                activity.startActivityForResult(
                    Intent(activity, ReadingStatisticsActivity::class.java), 4)
            }
        }
        return popup != OnBackPressPopup.NO_DIALOG
    }

    // Request codes are the ones used in showBackPressPopup; a result of 1 (RESULT_FIRST_USER, the
    // pop-ups' quit and back buttons) means leave: true tells the caller to end the app
    fun onPopupResult(requestCode: Int, result: Int): Boolean {
        var stay = false
        // Each known code returns true only when result is 1, and any other result or unknown
        // request code returns false; for example, (2, 0) logs an app_recommend dismiss event and
        // returns false.
        when (requestCode) {
            1 -> {
                Logger.d("评分窗口结果 $result")
                if (result == 1) {
                    stay = true
                }
            }
            2 -> {
                Logger.d("App推荐窗口返回 $result")
                // Any result other than 1 from the recommendation pop-up, including a cancel, is
                // recorded as a dismissal by touching outside.
                if (result != 1) {
                    AnalysisUtils.buildEvent("app_recommend")
                        .addParam("eventName", "dismiss")
                        .addParam("reason", "TouchedOnOutside")
                        .addParam("nextStep", "Stay")
                        .dispatch()
                } else {
                    stay = true
                }
            }
            3 -> {
                Logger.d("分享对话框推荐窗口退出 $result")
                if (result == 1) {
                    stay = true
                }
            }
            4 -> {
                Logger.d("阅读统计窗口退出 $result")
                if (result == 1) {
                    stay = true
                }
            }
        }
        return stay
    }

    /**
     * Only eligible pop-ups enter the list, and the recommendation pop-up counts as eligible
     * whenever recommendAppInfo is set; for example, rating at priority 5 and share at 8 gives
     * SHARE_DIALOG.
     */
    fun getHighestPriorityPopup(context: Context): OnBackPressPopup {
        val priorities = mutableListOf<Pair<OnBackPressPopup, Int>>()
        if (RatingDialogUtils.shouldShowRatingDialog(context)) {
            priorities.add(Pair(
                OnBackPressPopup.RATING_DIALOG,
                RatingDialogUtils.getPriority()))
        }
        if (AppRecommendUtils.recommendAppInfo != null) {
            priorities.add(Pair(
                OnBackPressPopup.APP_RECOMMEND_DIALOG,
                AppRecommendUtils.recommendPriority))
        }
        if (ShareDialogUtils.shouldShowDialog(context)) {
            priorities.add(Pair(
                OnBackPressPopup.SHARE_DIALOG,
                ShareDialogUtils.getPriority()))
        }
        if (ReadingStatisticsUtils.shouldShowReadingStatisticsDialog(context)) {
            priorities.add(Pair(
                OnBackPressPopup.READING_STATISTICS_DIALOG,
                ReadingStatisticsUtils.getPriority()))
        }
        Logger.d("priorities: $priorities")
        // An empty list gives NO_DIALOG, so maxBy only runs on a non-empty list and its !! cannot
        // fail.
        return if (priorities.isEmpty()) {
            OnBackPressPopup.NO_DIALOG
        } else {
            // On equal priorities the first added popup wins
            priorities.maxBy { it.second }!!.first
        }
    }

}
