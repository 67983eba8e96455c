package com.elririx.feed.utils

import android.content.Context

import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.orhanobut.logger.Logger

/**
 * The share-for-reward dialog: whether to show it, its item, the order state of this device and the
 * share itself. Order states: 0 no order yet, 1 waiting for delivery, 2 in transit, 3 received.
 */
object ShareDialogUtils {

    /**
     * Without share dialog config the priority is 0.
     */
    fun getPriority() = ClientParamsUtils.getShareDialog()?.priority ?: 0

    fun pickRandomItem(): ClientParamsResponseEntity.ShareDialog.Item? =
        ClientParamsUtils.getShareDialog()?.items?.pick()

    /**
     * The item name and delivery state of this device's order in the current activity, null
     * without an order.
     */
    fun getCurrentItemOrderState(context: Context): Pair<String, Int>? =
        MyAppPreferences(context).currentItemOrderState(
            ClientParamsUtils.getShareDialog()?.activity ?: 0, SystemUtils.imei)

    fun shouldShowDialog(context: Context): Boolean {
        val shareDialog = ClientParamsUtils.getShareDialog() ?: run {
            Logger.d("没有配置分享对话框")
            return false
        }
        if (!ConditionUtils.matches(shareDialog.condition)) {
            Logger.d("分享对话框不满足条件")
            return false
        }
        val state = getCurrentItemOrderState(context)?.second ?: 0
        val times = shareDialog.hide_if_shown_times_greater
        val hideIfShownTimesGreater = when (state) {
            0 -> times?.request_share
            1 -> times?.wait_delivery
            2 -> times?.in_transit
            3 -> times?.reward_received
            else -> null
        } ?: 0
        val shownTimes = MyAppPreferences(context).shareDialogShownTimes(shareDialog.activity ?: 0, state)
        // A limit of 0 or below disables the cap.
        if (hideIfShownTimesGreater > 0 && hideIfShownTimesGreater <= shownTimes) {
            Logger.d("分享对话框状态 $state 显示次数 $shownTimes 超过 $hideIfShownTimesGreater, 不显示对话框")
            return false
        }
        return true
    }

    /**
     * Shares the configured page to a WeChat chat; false without config or WeChat.
     */
    fun shareToWechat(context: Context): Boolean {
        val shareDialog = ClientParamsUtils.getShareDialog() ?: return false
        val url = shareDialog.share_target_url ?: return false
        return WechatUrlShareUtils.shareWebpage(context, url,
            shareDialog.share_title ?: "", shareDialog.share_message ?: "")
    }
}
