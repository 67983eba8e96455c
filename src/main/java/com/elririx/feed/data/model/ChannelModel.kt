/*
 * ChannelModel holds one feed channel's title, keyword, category name and an untyped metadata map,
 * and its derived properties read flags from that map. fromEntity builds an instance from a server
 * channel entry. writeToBundle and writeToIntent write an instance under the companion keys, and
 * fromBundle and fromIntent read it back from those same keys. isUnread and onRead share the badge
 * state: for NORMAL channels it is stored in MyAppPreferences by keyword, for webview and
 * imageview extra channels by url, and when reset_badge_on_exit is true it lives only in the
 * in-memory hasActivated flag. isAvailable and preloadPackage both rely on the download state of
 * package_url.
 */
package com.elririx.feed.data.model

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DownloadUtils
import com.elririx.feed.utils.NetworkUtils
import com.elririx.feed.utils.SystemUtils
import com.orhanobut.logger.Logger

/**
 * 内容频道相关信息
 *
 * title: 频道的标题，用于显示频道名称
 * keyword: 搜索关键词，可以为空
 * metadata: 频道的附加参数
 */
data class ChannelModel(val title: String, val keyword: String, val categoryName: String,
                        val metadata: HashMap<String, Any>?) {
    //只是用来显示未读标记
    var hasActivated: Boolean = false

    /**
     * Only an Int value counts, and fromEntity stores badge_priority with toInt() so that this
     * check passes; a missing key or a value of any other type gives 0.
     */
    val badgePriority: Int
        get() {
            return metadata?.get("badge_priority")?.run {
                if (this is Int) this else 0
            } ?: 0
        }

    val channelType: ChannelType
        get() {
            // channel_type is read only when keyword equals EXTRA_CHANNEL_TITLE, so any other
            // channel is NORMAL whatever its metadata says; an extra channel whose channel_type is
            // missing or unrecognised becomes UNKNOWN.
            return (if (!isExtraChannel()) ChannelType.NORMAL else when(metadata?.get("channel_type")) {
                CHANNEL_TYPE_WEBVIEW -> ChannelType.EXTRA_WEBVIEW
                CHANNEL_TYPE_IMAGEVIEW -> ChannelType.EXTRA_IMAGEVIEW
                CHANNEL_TYPE_MINIPROGRAM -> ChannelType.EXTRA_MINIPROGRAM
                else -> ChannelType.UNKNOWN
            })
        }

    val provider: ClientParamsUtils.NewsProvider
        get() {
            // When redirect is present, the three known names pick a fixed provider and any other
            // value falls back to the global provider. When redirect is absent, a global DOPAM or
            // MYTT is replaced by TOUTIAO, for example global MYTT gives TOUTIAO, and any other
            // global provider is returned unchanged.
            return if (metadata != null && metadata.containsKey("redirect")) when(metadata["redirect"]) {
                "mytt" -> ClientParamsUtils.NewsProvider.MYTT
                "dopam" -> ClientParamsUtils.NewsProvider.DOPAM
                "toutiao" -> ClientParamsUtils.NewsProvider.TOUTIAO
                else -> ClientParamsUtils.getNewsProvider()
            } else when(ClientParamsUtils.getNewsProvider()) {
                ClientParamsUtils.NewsProvider.DOPAM,
                ClientParamsUtils.NewsProvider.MYTT -> ClientParamsUtils.NewsProvider.TOUTIAO
                else -> ClientParamsUtils.getNewsProvider()
            }
        }

    /**
     * A channel is available unless hidden_if_package_not_ready is exactly true; in that case it
     * is available only when package_url has already been downloaded.
     */
    fun isAvailable(ctx: Context): Boolean {
        val hiddenWhenPackageNotReady = metadata?.get("hidden_if_package_not_ready") == true
        return !hiddenWhenPackageNotReady || (metadata?.get("package_url") as? String).run {
            if (this != null && isNotEmpty()) {
                // This return leaves isAvailable itself, not just the run block.
                return DownloadUtils.isDownloaded(ctx, this)
            } else {
                Logger.e("空的package_url!")
                return false
            }
        }
    }

    fun isBeautyChannel(): Boolean {
        return keyword == CHANNEL_KEYWORD_BEAUTY
    }

    fun isExtraChannel(): Boolean {
        return keyword == EXTRA_CHANNEL_TITLE
    }

    /**
     * A badge can show only when show_badge is true. The three branches below mirror those in
     * onRead, so the two methods must change together.
     */
    fun isUnread(ctx: Context): Boolean {
        return if (metadata?.get("show_badge") != true) false
        else if (metadata.get("reset_badge_on_exit") == true) {
            // hasActivated is not written by writeToBundle or writeToIntent, so a restored or
            // newly built instance starts unread again.
            !hasActivated
        }
        else when(channelType) {
            ChannelType.NORMAL -> {
                val prefs = MyAppPreferences(ctx)
                !prefs.hasActivatedChannelKeyword(keyword)
            }
            ChannelType.EXTRA_WEBVIEW,
            ChannelType.EXTRA_IMAGEVIEW -> {
                val prefs = MyAppPreferences(ctx)
                // The url string is the persisted key, and onRead writes the same key.
                val url = (metadata["url"] as String)
                !prefs.hasExtraChannelUrl(url)
            }
            else -> {
                // Mini program and unknown channels never report unread.
                false
            }
        }
    }

    fun isVideoChannel(): Boolean {
        // A channel counts as video either by its keyword or by the video_list_style flag, even
        // when the keyword is different.
        return keyword == CHANNEL_KEYWORD_VIDEO || metadata?.get("video_list_style") == true
    }

    fun isViewPagerStyle(): Boolean {
        return metadata?.get("view_pager_style") == true
    }

    /**
     * Does nothing unless show_badge is true, so hasActivated stays false on channels without
     * badges. Otherwise it sets the in-memory flag and also records the persisted key used by
     * isUnread.
     */
    fun onRead(ctx: Context) {
        if (metadata?.get("show_badge") != true) return
        hasActivated = true
        when (channelType) {
            ChannelType.NORMAL -> {
                val prefs = MyAppPreferences(ctx)
                prefs.addActivatedChannelKeyword(keyword)
            }
            ChannelType.EXTRA_WEBVIEW,
            ChannelType.EXTRA_IMAGEVIEW -> {
                val prefs = MyAppPreferences(ctx)
                val url = metadata!!["url"] as String
                prefs.addExtraChannelUrl(url)
            }
            else -> {
            }
        }
    }

    /**
     * preload_package controls the download: a missing value or "none" skips it, "wifi" downloads
     * only on Wi-Fi, and any other string downloads on any network. The checks run in order:
     * package name, already installed, network, url, already downloaded.
     */
    fun preloadPackage(ctx: Context) {
        val packageCheck = metadata?.get("preload_package") as? String
        if (packageCheck != null && packageCheck != "none") {
            val packageName = metadata?.get("package_name") as? String
            if (packageName == null) {
                Logger.e("错误的频道配置，package_name为空")
                return
            }
            val packageInstalled = SystemUtils.isPackageInstalled(ctx, packageName)
            if (packageInstalled) {
                Logger.d("包名 $packageName 已经存在，无需下载")
                return
            }
            // Example: preload_package "wifi" on a mobile connection stops here, before
            // package_url is even read.
            if (packageCheck == "wifi" && !NetworkUtils.isWifiConnected()) {
                Logger.d("当前不是WIFI连接，取消下载")
                return
            }
            val downloadUrl = metadata?.get("package_url") as? String
            if (downloadUrl.isNullOrEmpty()) {
                Logger.e("空的package_url!")
                return
            }
            // Skips the download when the file for this url was already fetched, so calling this
            // repeatedly does not start a second download.
            if (!DownloadUtils.isDownloaded(ctx, downloadUrl))
                DownloadUtils.download(ctx, downloadUrl)
        }
    }

    /**
     * Creates a new Bundle and fills it through writeToBundle, so it uses the same keys that
     * fromBundle reads.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        writeToBundle(bundle)
        return bundle
    }

    fun writeToBundle(bundle: Bundle) {
        // Only the four constructor values are written, and metadata is stored as a Serializable
        // map.
        bundle.putString(BUNDLE_KEY_TITLE, title)
        bundle.putString(BUNDLE_KEY_KEYWORD, keyword)
        bundle.putString(BUNDLE_KEY_CATEGORY_NAME, categoryName)
        bundle.putSerializable(BUNDLE_KEY_METADATA, metadata)
    }

    fun writeToIntent(intent: Intent) {
        // Uses the same four keys as writeToBundle so that fromIntent can read them back.
        intent.putExtra(BUNDLE_KEY_TITLE, title)
        intent.putExtra(BUNDLE_KEY_KEYWORD, keyword)
        intent.putExtra(BUNDLE_KEY_CATEGORY_NAME, categoryName)
        intent.putExtra(BUNDLE_KEY_METADATA, metadata)
    }

    /**
     * Computed by the channelType getter; only NORMAL, EXTRA_WEBVIEW and EXTRA_IMAGEVIEW take part
     * in badge tracking.
     */
    enum class ChannelType {
        NORMAL, //普通的内容频道
        EXTRA_WEBVIEW, //webview类型的扩展频道
        EXTRA_IMAGEVIEW, //图片类型的扩展频道
        EXTRA_MINIPROGRAM, //小程序类型的扩展频道
        UNKNOWN;
    }


    companion object {
        //扩展频道使用的关键词
        const val EXTRA_CHANNEL_TITLE = "__extra-channel__"
        const val CHANNEL_KEYWORD_VIDEO = "video"
        const val CHANNEL_KEYWORD_BEAUTY = "beauty"

        /**
         * Compared against metadata["channel_type"] in the channelType getter.
         */
        const val CHANNEL_TYPE_WEBVIEW = "webview"
        const val CHANNEL_TYPE_IMAGEVIEW = "imageview"
        const val CHANNEL_TYPE_MINIPROGRAM = "miniprogram"

        /**
         * These keys are shared by the bundle and intent writers and readers.
         */
        const val BUNDLE_KEY_TITLE = "channel_title"
        const val BUNDLE_KEY_KEYWORD = "channel_keyword"
        const val BUNDLE_KEY_CATEGORY_NAME = "channel_category_name"
        const val BUNDLE_KEY_METADATA = "channel_metadata"

        /**
         * This is a single mutable value shared by all channels; it starts at Int.MIN_VALUE, so
         * any Int priority is greater than or equal to it.
         */
        var maxBadgePriority: Int = Int.MIN_VALUE

        /**
         * A null bundle or a missing or empty title throws IllegalArgumentException; a keyword or
         * category name that is absent becomes "".
         */
        fun fromBundle(bundle: Bundle?): ChannelModel {
            val title: String = bundle?.getString(BUNDLE_KEY_TITLE).run {
                if (this.isNullOrEmpty()) {
                    throw IllegalArgumentException("Cannot restore channel model from bundle: $bundle")
                } else
                    this
            }
            val metadata: HashMap<String, Any>? = try {
                // Any failure to read or cast the metadata, including an absent key, is caught and
                // yields null metadata.
                bundle!!.getSerializable(BUNDLE_KEY_METADATA) as HashMap<String, Any>
            } catch(e: Throwable) {
                null
            }
            // The !! here cannot fail, because a null bundle has already thrown at the title
            // check.
            val keyword: String  = bundle!!.getString(BUNDLE_KEY_KEYWORD, "")
            val categoryName: String  = bundle.getString(BUNDLE_KEY_CATEGORY_NAME, "")
            return ChannelModel(title, keyword, categoryName, metadata)
        }

        /**
         * Follows fromBundle, but reads keyword and category without defaults.
         */
        fun fromIntent(intent: Intent?): ChannelModel {
            val title: String = intent?.getStringExtra(BUNDLE_KEY_TITLE).run {
                if (this.isNullOrEmpty()) {
                    throw IllegalArgumentException("Cannot restore channel model from intent: $intent")
                } else
                    this
            }
            val metadata: HashMap<String, Any>? = try {
                intent!!.getSerializableExtra(BUNDLE_KEY_METADATA) as HashMap<String, Any>
            } catch(e: Throwable) {
                null
            }
            val keyword: String  = intent!!.getStringExtra(BUNDLE_KEY_KEYWORD)
            val categoryName: String  = intent.getStringExtra(BUNDLE_KEY_CATEGORY_NAME)
            return ChannelModel(title, keyword, categoryName, metadata)
        }

        /**
         * The title is required. Metadata is always a non-null map, and it stays empty when
         * entity.metadata is null.
         */
        fun fromEntity(categoryName: String, entity: ClientParamsResponseEntity.Channel) : ChannelModel {
            val title: String = entity.title.run {
                if (this.isNullOrEmpty()) {
                    throw IllegalArgumentException("Cannot restore channel model from entity: $entity")
                } else
                    this!!
            }
            val metadata = HashMap<String, Any>()
            entity.metadata?.also {
                // Nullable fields are added only when present, while fields such as show_banner_ad
                // are always written, so their keys exist even when the value is false.
                it.redirect?.run { metadata["redirect"] = this }
                it.channel_type?.run{ metadata["channel_type"] = this }
                it.position?.run{ metadata["position"] = this.toInt() }
                it.url?.run{ metadata["url"] = this }
                it.show_badge?.run{ metadata["show_badge"] = this }
                it.user_agent?.run{ metadata["user_agent"] = this }
                it.referer?.run{ metadata["referer"] = this }
                // Converted to Int so that the badgePriority getter accepts it; for example a
                // badge_priority of 3 makes badgePriority return 3.
                it.badge_priority?.run{ metadata["badge_priority"] = this.toInt() }
                metadata["show_banner_ad"] = it.show_banner_ad
                it.package_url?.run{ metadata["package_url"] = this }
                it.package_name?.run{ metadata["package_name"] = this }
               it.preload_package?.run{ metadata["preload_package"] = this }
                it.installed_url?.run{ metadata["installed_url"] = this }
                // Always written; isAvailable treats it as set only when it is exactly true.
                metadata["hidden_if_package_not_ready"] = it.hidden_if_package_not_ready
                it.detail_model?.run{ metadata["detail_model"] = this }
                metadata["reset_badge_on_exit"] = it.reset_badge_on_exit
                metadata["keep_in_memory"] = it.keep_in_memory
                metadata["view_pager_style"] = it.view_pager_style
                metadata["recommend"] = it.recommend
                metadata["pull_down_refresh"] = it.pull_down_refresh
                metadata["auto_refresh_expire"] = it.auto_refresh_expire
                it.baidu_scid?.run { metadata["baidu_scid"] = this }
                metadata["keep_webview_history"] = it.keep_webview_history
                it.mini_program_username?.run{ metadata["mini_program_username"] = this }
                it.mini_program_path?.run{ metadata["mini_program_path"] = this }
                it.video_list_style?.run{ metadata["video_list_style"] = this }
                it.optional_title?.run{ metadata["optional_title"] = this }
                it.hide_if_recommender_disabled?.run{ metadata["hide_if_recommender_disabled"] = this }
            }
            // A null keyword becomes "", which matches no special keyword, so the channel is
            // NORMAL.
            return ChannelModel(title, entity.keyword ?: "", categoryName, metadata)
        }
    }
}
