/*
 * Chooses an app for the recommendation dialog from the client params' app recommendation config.
 * resolveRecommendApp returns null unless the config and its md5 exist, the app list is non-empty,
 * the condition matches, the launch count is high enough, and the show-count rules allow it. A
 * storage directory named "ard" bypasses the condition, launch and show checks. It finally returns
 * list.pick() over the listed apps that have a package name and are not installed.
 */
package com.elririx.feed.utils

import android.content.Context

import com.elririx.feed.App
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.orhanobut.logger.Logger

object AppRecommendUtils {


    /**
     * Each read re-runs resolveRecommendApp with the application instance, including all checks
     * and logging.
     */
    val recommendAppInfo: ClientParamsResponseEntity.AppRecommend.AppInfo?
        get() = resolveRecommendApp(App.instance)

    val recommendMd5: String?
        get() = ClientParamsUtils.getAppRecommend()?.md5

    val recommendPriority: Int
        get() = ClientParamsUtils.getAppRecommend()?.priority ?: 0


    // 根据条件判断是否需要显示app推荐对话框，如果是返回推荐的应用信息
    fun resolveRecommendApp(context: Context): ClientParamsResponseEntity.AppRecommend.AppInfo? {
        Logger.d("检查是否需要显示app推荐对话框")
        val appRecommend = ClientParamsUtils.getAppRecommend() ?: return null
        val recommendMd5 = this.recommendMd5 ?: return null
        // 无可推荐应用信息
        if (appRecommend.apps.isNullOrEmpty()) {
            Logger.d("app推荐对话框推荐app列表为空？")
            return null
        }
        var ardExists = StorageUtils.isDirectory2("ard")
        if (ardExists) {
            Logger.d("设置了ard目录，跳过app推荐对话框条件检测")
        }
        // 不满足条件
        if (!ConditionUtils.matches(appRecommend.condition) && !ardExists) {
            Logger.d("app推荐对话框分享对话框不满足条件")
            return null
        }

        val prefs = MyAppPreferences(context)

        // 启动次数低于设置次数，不显示
        if ((appRecommend.hide_if_launching_times_less ?: 0) >= prefs.getRunningTimes()) {
            if (!ardExists) {
                Logger.d("推荐app设置了运行次数低于 ${appRecommend.hide_if_launching_times_less} 次不显示，" +
                        " 当前运行次数: ${prefs.getRunningTimes()}")
                return null
            }
        }

        // 该应用界面显示次数
        val appRecommendTimes = prefs.appRecommendShowTimes(recommendMd5)
        Logger.d("推荐app显示次数 $appRecommendTimes 配置隐藏次数: ${appRecommend.hide_if_shown_times_greater ?: 0}")
        val hideIfShownTimesGreater = appRecommend.hide_if_shown_times_greater ?: 0
        // A positive limit compares the show count for this md5, so a limit of 2 hides once it has
        // been shown 2 times. With no limit, a match with the stored last md5 hides it, so the
        // config shows again only after its md5 changes.
        if (hideIfShownTimesGreater > 0) {
            // 显示次数超过上限，不显示
            if (hideIfShownTimesGreater <= appRecommendTimes) {
                if (!ardExists) {
                    Logger.d("推荐app运行次数低于 ${appRecommend.hide_if_launching_times_less} 次，" +
                            " 当前: $appRecommendTimes")
                    return null
                }
            }
        } else if (recommendMd5 == prefs.getLastAppRecommendMd5()) {
            // 未配置上限，如果一次就不再显示
            if (!ardExists) {
                Logger.d("推荐app已经被显示过")
                return null
            }
        }

        Logger.d("推荐app显示次数 $appRecommendTimes 没有超过 $hideIfShownTimesGreater, 显示对话框")

        val list = appRecommend.apps?.filter {
            val packageName = it.package_name
            packageName != null && !SystemUtils.isPackageInstalled(context, packageName)
        }
        if (list.isNullOrEmpty()) {
            Logger.d("推荐app列表中无可安装的应用")
            return null
        }
        return list.pick()
    }

}
