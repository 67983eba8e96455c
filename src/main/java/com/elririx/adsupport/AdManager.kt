/*
 * Keeps process-wide ad state: builds providers and ad sources from AdParams, then hands out ads
 * by type and position. useParams replaces all state, creating providers keyed by name and then
 * sources grouped by type and then position. init and preload pick a params flavour from marker
 * directories on external storage, and updateParams applies, saves and preloads pushed params.
 * Feed, html and image ads are drawn by weight, falling back to the first usable source and its
 * backup chain. Splash, float and banner ads are attached to views instead.
 */
package com.elririx.adsupport

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.orhanobut.logger.Logger

import java.io.File
import java.util.Random

object AdManager {
    /**
     * Ten minutes in milliseconds (600,000).
     */
    const val DEFAULT_SPLASH_SCREEN_MINIMUM_INTERVAL = 10 * 60 * 1000L
    val visualOption get() = currentParams?.visual_option
    /**
     * Development builds use one minute (60,000 ms) instead of the default.
     */
    val splashScreenMinimumInterval
        get() = if (appEnv.isDevelopmentBuild) 1 * 60 * 1000L else DEFAULT_SPLASH_SCREEN_MINIMUM_INTERVAL

    /**
     * Maps type, then position, to the sources in params order. The seven seeded type keys are
     * dropped by the first useParams, so afterwards only types with a created source exist.
     */
    private val sources: MutableMap<String, MutableMap<String, MutableList<AdSource>>>
    /**
     * Keyed by provider name; when params repeat a name, only the first entry is created.
     */
    private val providers: MutableMap<String, Provider>

    private var currentParams: AdParams? = null
    var appEnv: AppEnv = AppEnv()
    var listener: AdSource.Listener? = null

    private val random = Random()

    init {
        providers = mutableMapOf()
        sources = mutableMapOf(
            "news_feed" to mutableMapOf(),
            "image" to mutableMapOf(),
            "float" to mutableMapOf(),
            "splash" to mutableMapOf(),
            "html" to mutableMapOf(),
            "banner" to mutableMapOf(),
            "video" to mutableMapOf()
        )
    }

    val requestedPermissions: List<String>
        get() {
            // Merges every provider's permissions and drops duplicates, keeping the order of first
            // appearance.
            return providers.flatMap { it.value.requiredPermissions().asList() }.toSet().toList()
        }

    /**
     * Looks for <external storage root>/<package name>/<directory>. Any exception is logged and
     * counts as absent.
     */
    private fun directoryExists(ctx: Context, directory: String): Boolean {
        return try {
            val root = Environment.getExternalStorageDirectory().toString()
            val basePath = "$root/${ctx.packageName}"

            File("$basePath/$directory").isDirectory
        } catch (e: Throwable) {
            Logger.t("ADSUPPORT").e(e, "can't load directory")
            false
        }
    }

    /**
     * 初始化广告参数，通过查找外部存储上的文件进行参数的初始化
     * */
    private fun overrideInitialParamsForManufacturer(ctx: Context): String? {
        // The first matching directory wins, so "addev" beats the others when several exist. With
        // no marker directory the result is null.
        return when {
            directoryExists(ctx, "addev") -> "__dev__"
            directoryExists(ctx, "adhuawei") -> "huawei"
            directoryExists(ctx, "adxiaomi") -> "xiaomi"
            directoryExists(ctx, "advivo") -> "vivo"
            directoryExists(ctx, "adoppo") -> "oppo"
            directoryExists(ctx, "addefault") -> "default"
            else -> null
        }
    }

    /**
     * 是否阻止更新广告参数
     * */
    private fun preventUpdate(ctx: Context): Boolean {
        return directoryExists(ctx, "nouad")
    }

    private fun useParams(ctx: Context, ad: AdParams?) {
        // Lets the old sources clear(false) before their maps are emptied.
        clear()
        providers.clear()
        sources.clear()

        if (ad != null) {
            try {
                // 先配置提供商
                ad.providers?.forEach {
                    val providerName = it.name!!

                    // A repeated provider name is ignored after the first one is created.
                    if (!providers.containsKey(providerName)) {
                        val provider = try {
                            ProviderFactory.create(ctx, it)
                        } catch (e: Throwable) {
                            // A provider whose creation throws is logged and skipped, so sources
                            // that name it are skipped below.
                            Logger.t("ADSUPPORT").e(e, "Can't not create provider ${it}.name")
                            null
                        }
                        provider?.let {
                            providers[provider.name!!] = it
                        }
                    }
                }

                // 配置广告位
                ad.sources?.forEach {
                    Logger.t("ADSUPPORT").d("配置广告位: ${it.position} => ${it.provider} 类型: ${it.type}")
                    val provider = providers[it.provider]

                    if (provider != null) {
                        SourceFactory.create(ctx, provider, it)?.let { source ->
                            Logger.t("ADSUPPORT").v("创建广告位: ${it.provider} ${it.position} ${it.pos_id} 类型: ${it.type}")
                            // Creates the type and position buckets on first use.
                            sources.getOrPut(it.type) { mutableMapOf() }
                                .getOrPut(source.position!!) { mutableListOf() }
                                .add(source)
                        } ?: Logger.t("ADSUPPORT").w("无法创建广告位: ${it.provider} ${it.position} ${it.pos_id} 类型: ${it.type}")
                    }
                }
            } catch (e: Throwable) {
                Logger.t("ADSUPPORT").e(e, "无法初始化广告")
                // Any other failure, such as a !! on a null name, leaves no providers or sources
                // at all.
                providers.clear()
                sources.clear()
            }
        }

        // Set even when ad is null or setup failed, so updateParams compares against what was last
        // requested.
        currentParams = ad
    }

    /**
     * 监听外部onTouchEvent事件，分发给所有广告位
     * */
    fun onTouchEvent(event: MotionEvent?) {
        sources.forEach { (_, holder) ->
            holder.forEach { (_, list) ->
                list.forEach {
                    it.onTouchEvent(event)
                }
            }
        }
    }

    /**
     * 将所有广告位的广告预加载
     * */
    fun preload(ctx: Context, reloadParams: Boolean) {
        // Params are reloaded only when asked and either map is empty. Otherwise only the current
        // sources are loaded.
        if (reloadParams && (sources.isEmpty() || providers.isEmpty())) {
            Logger.d("重新加载参数")
            val overrideParams = overrideInitialParamsForManufacturer(ctx)
            useParams(ctx, AdParams.load(ctx, overrideParams))
        }

        sources.forEach { (_, holder) ->
            holder.forEach { (_, list) ->
                list.forEach { source ->
                    source.load()
                }
            }
        }
    }

    /**
     * 初始化
     * */
    fun init(ctx: Context, appEnv: AppEnv, listener: AdSource.Listener) {
        AdManager.listener = listener
        AdManager.appEnv = appEnv

        useParams(ctx, AdParams.load(ctx, overrideInitialParamsForManufacturer(ctx)))
        Logger.t("ADSUPPORT").v("广告配置: \n$this")
    }

    /**
     *  更新广告位参数
     * */
    fun updateParams(ctx: Context, ad: AdParams) {
        Logger.t("ADSUPPORT").d("当前的广告配置 $currentParams")
        Logger.t("ADSUPPORT").d("下发的广告配置 $ad")

        // A "nouad" directory skips both applying the params and preloading.
        if (preventUpdate(ctx)) {
            Logger.t("ADSUPPORT").v("阻止更新广告配置")
            return
        }

        // Relies on AdParams equality. Equal params are not re-applied or saved, but preload still
        // runs.
        if (currentParams == null || currentParams != ad) {
            Logger.t("ADSUPPORT").v("更新广告配置")
            useParams(ctx, ad)
            AdParams.save(ctx, ad)
        } else {
            Logger.t("ADSUPPORT").v("无需更新广告配置")
        }

        // 预加载
        preload(ctx, false)
    }

    private fun takeAd(ctx: Context, position: String, ad: Map<String, MutableList<AdSource>>): Ad? {
        val sources = ad[position]
        if (sources.isNullOrEmpty()) {
            Logger.t("ADSUPPORT").v("广告位${position}无提供商或者没有广告缓冲")
            return null
        }

        // Weighted pass: each image source draws from [0, tot), and the remaining weight shrinks
        // after each one. With weights 0.5 and 0.5, the first wins on a draw ≤0.5; otherwise tot
        // becomes 0.5 and the second's draw, under 0.5, always qualifies if its checks pass.
        var tot = 1.0f
        sources.forEach {
            val randRate = 0.0f + (tot - 0.0f) * random.nextFloat()
            val imageSource = it as? ImageAdSource
            imageSource?.let { source ->
                if (randRate <= source.weight && source.checkCondition(ctx, appEnv) && source.usable()) {
                    source.take()?.let { taken -> return taken }
                }

                // Weight is subtracted even when the source failed its checks. Sources that are
                // not ImageAdSource leave tot unchanged.
                tot -= it.weight
            }
        }

        Logger.t("ADSUPPORT").v("广告位 $position 按照规则内无广告可用，尝试返回第一个可用的广告")

        // Fallback: the first source that passes its checks gives its own ad or its backup
        // chain's. When both are null, the loop moves on to the next source.
        sources.forEach {
            (it as? ImageAdSource)?.let { source ->
                if (source.checkCondition(ctx, appEnv) && source.usable()) {
                    val ret = source.take()
                    if (ret != null) return ret

                    takeBackupAd(ctx, it, ad)?.let { backup -> return backup }
                }
            }
        }

        return null
    }

    /**
     * Only the first source under the backup position is tried. When it passes its checks but
     * gives no ad, its own backup is tried in turn. A backup that fails its checks ends the chain
     * with null, and so does a backup position that the chain has already tried.
     */
    private fun takeBackupAd(ctx: Context, ad: AdSource, ads: Map<String, MutableList<AdSource>>, tried: MutableSet<String> = mutableSetOf()): Ad? {
        val backupSource = ad.backup
        if (backupSource != null && tried.add(backupSource)) {
            ads[backupSource]?.let {
                val bk = it.first()
                (bk as? ImageAdSource)?.let { backup ->
                    if (backup.checkCondition(ctx, appEnv) && backup.usable()) {
                        backup.take()?.let { taken ->
                            Logger.t("ADSUPPORT").v("source ${ad.position} 的备份 $backupSource 可用")
                            return taken
                        }

                        // Passing bk follows bk's own backup next, and the shared tried set
                        // carries along.
                        return takeBackupAd(ctx, bk, ads, tried)
                    }
                }
            }
        }

        Logger.t("ADSUPPORT").v("source ${ad.position} 无备份或者备份不可用")
        return null
    }

    fun takeFeedAd(ctx: Context, position: String): NewsFeedAd? {
        // A missing type bucket gives null without calling takeAd. The cast then narrows the Ad to
        // this type.
        return sources["news_feed"]?.let { takeAd(ctx, position, it) as NewsFeedAd? }
    }

    fun takeHtmlAd(ctx: Context, position: String): HtmlAd? {
        return sources["html"]?.let { takeAd(ctx, position, it) as HtmlAd? }
    }

    fun takeImageAd(ctx: Context, position: String): ImageAd? {
        return sources["image"]?.let { takeAd(ctx, position, it) as ImageAd? }
    }

    /**
     * Only the first position under "splash" is used. One draw in [0,1) is matched against
     * cumulative weights of usable sources. With weights 0.3 and 0.7 and a draw of 0.5, the first
     * fails (0.5 > 0.3) and the second wins (0.5 ≤ 1.0).
     */
    fun attachSplashView(activity: Activity, container: ViewGroup, targetView: View,
                         listener: SplashAdSource.Listener): SplashAd? {
        return sources["splash"]
            ?.values?.first()
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                val randRate = random.nextFloat()
                var tot = 0.0f

                it.forEach {  source ->
                    (source as? SplashAdSource)?.let {
                        // Unusable sources are skipped without adding their weight, so later
                        // sources need higher cumulative values.
                        if (!it.usable()) return@forEach

                        if (randRate <= it.weight + tot) {
                            return it.attach(activity, container, targetView, listener)
                        }

                        tot += it.weight
                    }
                }

                return null
            } ?: run {
                Logger.t("ADSUPPORT").v("当前没有配置开屏动画")
                null
            }
    }

    /**
     * Only the first source at the position is tried, and nothing happens if it is unusable.
     */
    fun attachFloatAd(position: String, container: ViewGroup) {
        val source = sources["float"]?.get(position)
        if (source.isNullOrEmpty()) {
            Logger.t("ADSUPPORT").v("当前没有为 $position 配置浮动广告")
            return
        }

        (source.first() as? FloatAdSource)?.let {
            if (it.usable()) {
                it.attach(container)
            }
        }
    }

    /**
     * Uses the first source of the first banner position, or null if that source is unusable.
     */
    fun attachBannerView(activity: Activity, container: ViewGroup,
                         listener: BannerAdSource.Listener): BannerAd? {
        return sources["banner"]
            ?.values?.first()
            ?.takeIf { it.isNotEmpty() }
            ?.let { source ->
                (source.first() as? BannerAdSource)?.let {
                    if (it.usable()) {
                        return it.attach(activity, container, listener)
                    }
                }
                return null
            } ?: run {
                Logger.t("ADSUPPORT").v("当前没有配置横幅广告")
                null
            }
    }

    /**
     * The same traversal as removeExpiredAndLoad, but passes false to each source.
     */
    fun clear() {
        sources.forEach { (_, holder) ->
            holder.forEach { (_, list) ->
                list.forEach {
                    it.clear(false)
                }
            }
        }
    }

    /**
     * 释放广告资源
     * */
    fun destroy() {
        // currentParams is kept, but the emptied maps make a later preload(ctx, true) reload
        // params.
        sources.forEach { (_, holder) ->
            holder.forEach { (_, list) ->
                list.forEach {
                    it.destroy()
                }
            }
        }

        sources.clear()
        providers.clear()
        Logger.t("ADSUPPORT").v("广告被释放")
    }

    fun providerOrNull(providerName: String): Provider? {
        return providers[providerName]
    }

    fun removeExpiredAndLoad() {
        sources.forEach { (_, holder) ->
            holder.forEach { (_, list) ->
                list.forEach {
                    it.clear(true)
                }
            }
        }
    }

    override fun toString(): String {
        // Gives one line per position list, grouped by type.
        return arrayOf(sources.map { (_, holder) ->
            holder.map { (_, list) -> list.toString() }.joinToString("\n")
        }).joinToString("\n")
    }

    /**
     * 开屏专用，获取距上次开屏广告的间隔，是否大于指定的间隔，用于控制开屏广告
     * @param context
     * @param interval 间隔的毫秒数
     * @return 是否大于指定的间隔
     * */
    fun splashAdIntervalExceeded(context: Context, interval: Long): Boolean {
        // The stored time defaults to 0, so an unrecorded splash counts as exceeded. For example,
        // stored 1,000,000 and now 1,700,000 give 700,000, which exceeds 600,000.
        return System.currentTimeMillis() - AdModulePreferences(context).getLong(AdModulePreferences.LATEST_SPLASH_AD, 0) > interval
    }
}
