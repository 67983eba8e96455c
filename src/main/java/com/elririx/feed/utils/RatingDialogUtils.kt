/*
 * Decides whether the rating pop-up may show on back press, and supplies its priority and reward
 * from the client parameters held by ClientParamsUtils. shouldShowRatingDialog runs its checks in
 * a fixed order and returns at the first one that decides, so an earlier check overrides all later
 * ones.
 */
package com.elririx.feed.utils

import android.content.Context

import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.orhanobut.logger.Logger

object RatingDialogUtils {

    /**
     * Falls back to 0 when no rating dialog is configured.
     */
    fun getPriority() = ClientParamsUtils.getRatingDialog()?.priority ?: 0

    /**
     * Null when the rating dialog, its inner dialog or its reward list is missing; otherwise it is
     * the reward chosen by pick().
     */
    fun getReward(): ClientParamsResponseEntity.RatingDialog.Dialog.Reward? =
        ClientParamsUtils.getRatingDialog()?.dialog?.rewards?.let {
            pickRandomReward(it)
        }

    private fun pickRandomReward(rewards: List<ClientParamsResponseEntity.RatingDialog.Dialog.Reward>) = rewards.pick()

    fun shouldShowRatingDialog(context: Context): Boolean {
        ClientParamsUtils.getRatingDialog() ?: run {
            Logger.d("没有配置评论对话框")
            return false
        }
        // An existing "rd" directory forces true, skipping the condition, already-rated,
        // shown-count and market checks.
        if (StorageUtils.isDirectory2("rd")) {
            Logger.d("存在rd目录，跳过评论对话框条件检查")
            return true
        }
        if (!ConditionUtils.matches(ClientParamsUtils.getRatingDialog()?.condition)) {
            Logger.d("评论对话框不满足条件")
            return false
        }
        val prefs = MyAppPreferences(context)
        if (prefs.getBoolean("rated_app_v3", false)) {
            Logger.d("评论对话框评分功能已调用")
            return false
        }
        // A limit of 0 or less turns the cap off; with a limit of 3, the pop-up hides once it has
        // been shown 3 times.
        val hideIfShownTimesGreater =
            ClientParamsUtils.getRatingDialog()?.hide_if_shown_times_greater ?: 0
        if (hideIfShownTimesGreater > 0 &&
                hideIfShownTimesGreater <= prefs.getRatingDialogShownTimes()) {
            Logger.d("评论对话框显示次数 ${prefs.getRatingDialogShownTimes()}" +
                " 超过 $hideIfShownTimesGreater, 不显示对话框")
            return false
        }
        Logger.d("评论对话框显示次数 ${prefs.getRatingDialogShownTimes()}" +
            " 没有超过 $hideIfShownTimesGreater, 显示对话框")
        // Even when every earlier check passes, the pop-up shows only if a market can be invoked.
        if (AppMarketUtils.isMarketInvokerAvailable()) {
            return true
        }
        return false
    }

}
