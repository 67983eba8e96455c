/*
 * Sets up the video SDK once, only in the app's main process, and maps channel keywords to feed
 * fragments. initDraraLio checks the process name first, then the initialized flag, and then
 * builds YLUIInit and YLUIConfig. It also registers a FeedConfig item-click listener, which opens
 * DraraLioWebDetailActivity through openWebDetail. That listener depends on mainActivity being
 * assigned elsewhere. init only delegates to initDraraLio.
 */
package com.elririx.feed.draralio

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Process
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.fragment.LazyLoadFragment
import com.elririx.feed.utils.SwipUtils
import com.draralio.sdk.common.util.FSLogcat
import com.draralio.sdk.common.util.FSString
import com.draralio.sdk.data.entity.MediaInfo
import com.draralio.sdk.ui.YLUIInit
import com.draralio.sdk.ui.configs.CommentConfig
import com.draralio.sdk.ui.configs.FeedConfig
import com.draralio.sdk.ui.configs.YLUIConfig

object DraraLioUtils {
    /**
     * True means setup has not run yet. initDraraLio sets it to false, so later calls return early.
     */
    var initialized: Boolean = true
    /**
     * Read on each feed item click. While it is null, clicks open nothing but are still reported
     * as handled.
     */
    var mainActivity: MainActivity? = null
    fun initDraraLio(application: Application) {
        FSLogcat.DEBUG = false
        // Looks up the name of the process this code runs in, by its pid.
        val processName = FSString.getProcessName(application, Process.myPid())
        FSLogcat.e("App value", processName.toString() + "")

        // Only the process whose name equals the package name continues. Other processes of the
        // app return here and leave the flag untouched.
        if (application.packageName != processName) { //判断不等于默认进程名称
            return
        }

        if (!initialized){
            return
        }
        // The flag is cleared before any SDK call. A setup step that throws is therefore not
        // retried by a later call.
        initialized = false
        //视频SDK初始化
        YLUIInit.getInstance().setCrashOpen(false) //是否开启崩溃日志收集
            .setApplication(application) //设置application
            .setAccessKey("YOUR_ACCESS_KEY") //设置appkey
            .setAccessToken("YOUR_ACCESS_TOKEN")
            .logEnable(true)
            .build()
        //全局参数配置
        YLUIConfig.getInstance().littleLikeShow(true) //小视频点赞是否展示
            .littleShareShow(false) //小视频分享是否展示
            .littleShowGuide(true) //小视频引导语是否展示
            .littleComment(CommentConfig.CommentType.DISMISS_COMMENT) //小视频评论显示形式
            .videoComment(CommentConfig.CommentType.DISMISS_COMMENT) //视频评论显示形式
            .videoLikeShow(true) //视频点赞是否展示
            .videoShareShow(false) //视频分享是否展示
            .followAvailable(false) //关于ip频道标签、关注、搜索文字显隐 标题栏文字显隐，辅助进入频道
            .followChannelAvailable(false) //是否有关注频道入口
            .feedAvatarClickable(true) // FEED流是否支持点击头像
            .setLittleTitleBottom(0) // 小视频底部距离
            .feedPlayAuto(true) // feed是否自动播放视频
            .setVideoSurfaceModel(1) // 是否使用TextureView播放 1-GLSurfaceView    2-TextureView
        // The listener ignores its context argument and always returns true.
        FeedConfig.getInstance().setOnItemClickListener { context, info ->
            mainActivity?.let { openWebDetail(it, info) }
            true
        }
    }

    fun openWebDetail(activity: Activity, info: MediaInfo) {
        val intent = Intent(activity, DraraLioWebDetailActivity::class.java)
        // The whole MediaInfo goes under "data", and its h5_url goes separately under "url".
        // Comments are switched off for the detail screen.
        intent.putExtra("data", info)
        intent.putExtra("show_comment", false)
        intent.putExtra("url", info.h5_url)
        SwipUtils.startActivityWithTransition(activity, intent)
    }

    fun init(application: Application) {
        initDraraLio(application)
    }

    /**
     * Maps a channel keyword to a fragment. A null model, "video" and any unknown keyword all give
     * DraraLioFeedFragment.
     */
    fun createFragment(model: ChannelModel?): LazyLoadFragment {
        // Matching is exact and case-sensitive, so "Small_video" falls to the default
        // DraraLioFeedFragment.
        when (model?.keyword) {
            "h5" -> return DraraLioH5Fragment()
            "small_video" -> return DraraLioShortFragment()
            "small_kuai_shou_video" -> return DraraLioShortKuaiShouFragment()
            "video" -> return DraraLioFeedFragment()
            else -> return DraraLioFeedFragment()
        }
    }


}
