/*
 * Works out the app's distribution channel once per process by combining the channel embedded in
 * the installed package with a channel saved in tray preferences, and exposes checks built on that
 * result. The lazy distributionChannel runs resolveDistributionChannel on first access, which may
 * write the package channel back to preferences, so later reads return the cached value even if
 * storage changes afterwards. isDevBuild also checks the package channel directly, so a dev
 * package counts as dev even when a saved record replaced it.
 */
package com.elririx.feed.utils

import com.elririx.feed.App
import com.leon.channel.helper.ChannelReaderUtil
import com.orhanobut.logger.Logger
import net.grandcentrix.tray.TrayPreferences

/**
 * 发行渠道工具: 将本地保存的渠道记录与安装包内嵌的渠道信息一起解析
 */

object DistributionChannelUtils {
    private val prefs: TrayPreferences by lazy { App.instance.prefs }

    val distributionChannel: String by lazy {
        Logger.d("本地渠道记录: ${prefs.getString("distribution_channel", null)} 安装包渠道记录: ${getApkChannel()}")
        resolveDistributionChannel()
    }

    fun isNoChannel() = distributionChannel == "no_channel"

    fun isDevBuild() = distributionChannel == "dev" || getApkChannel() == "dev"

    fun isProduction() = !isDevBuild() && !isNoChannel()

    /**
     * 解析应用发行渠道:
     * 安装包渠道以 * 开头时覆盖本地记录, 否则优先使用本地保存的渠道记录;
     * 渠道为 no_channel 或 dev 时, 若存在同名目录则强制使用该渠道
     * @return 发行渠道
     */
    private fun resolveDistributionChannel(): String {
        var channel = getApkChannel()
        // A leading asterisk marks a package channel that replaces any saved record; for example
        // "*oppo" becomes "oppo" and is written to preferences.
        val needOverwrite = channel.startsWith("*")
        if (needOverwrite) {
            channel = channel.removePrefix("*")
            Logger.d("需要覆盖渠道号 $channel")
        }

        val localChannel = prefs.getString("distribution_channel", null)
        if (localChannel != null && !needOverwrite) {
            Logger.d("本地存在发行渠道记录: $localChannel, 安装包发行渠道: $channel")
            channel = localChannel
        } else {
            Logger.d("本地没有发行渠道记录，或者需要覆盖，使用安装包自带发行渠道: $channel")
            prefs.put("distribution_channel", channel)
        }
        // The names are checked in list order and a later match overwrites an earlier one, so if
        // both "oppo" and "google" directories exist the channel becomes "google"; this forced
        // value is never saved to preferences.
        if (channel == "no_channel" || channel == "dev") {
            val testChannel = listOf("xiaomi", "oppo", "vivo", "huawei", "google")
            testChannel.forEach {
                if (StorageUtils.isDirectory2(it)) {
                    Logger.d("强制使用渠道 $it")
                    channel = it
                }
            }
        }
        Logger.d("发行渠道: $channel")
        return channel
    }

    /**
     * 获取包中配置的渠道名称
     * @return 安装包渠道
     */
    fun getApkChannel(): String = ChannelReaderUtil.getChannel(App.instance) ?: "no_channel"
}
