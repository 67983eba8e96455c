/*
 * Ads are hidden while UuidUtils.newlyCreated() holds and FeedViewModel.fetchedTimes is at most a
 * threshold from client params (3 if unset), read once through a lazy delegate; otherwise
 * shouldShowAd returns true.
 */
package com.elririx.feed.utils

import com.elririx.feed.data.viewmodel.feedviewmodel.FeedViewModel
import com.orhanobut.logger.Logger

object AdUtils {

    private val preventAdIfFetchTimesLessThenDelegate = lazy {
        ClientParamsUtils.getAdditionParams()?.prevent_ad_if_fetch_times_less_then ?: 3
    }

    val preventAdIfFetchTimesLessThen: Int by preventAdIfFetchTimesLessThenDelegate

    fun shouldShowAd() : Boolean {
        val shouldShow = if (isNewUser()) {
            false
        } else {
            true
        }
        if (!shouldShow) {
            Logger.d("新用户在${FeedViewModel.fetchedTimes}/${preventAdIfFetchTimesLessThen}次里不显示广告")
        }
        return shouldShow
    }

    // 新安装用户，但不阻挡已安装用户
    fun isNewUser() = UuidUtils.newlyCreated() && FeedViewModel.fetchedTimes <= preventAdIfFetchTimesLessThen

}
