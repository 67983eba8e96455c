/*
 * Holds the client parameters sent by the server in one shared in-memory entity, `cachedParams`,
 * which every getter reads null-safely, so each getter returns null until a load or restore fills
 * it. `getClientParamsObservable` tries the copy stored in preferences first and checks its
 * version and expiry. If that copy is not usable, it asks the network, and the reply replaces the
 * in-memory entity and is written back with a new expiry. `saveInstanceState` and
 * `restoreSavedInstanceState` carry the same entity through a Bundle as JSON. The provider string
 * in the entity decides how channels are treated and which provider codes are returned.
 */
package com.elririx.feed.utils

import android.content.Context
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elririx.adsupport.AdParams
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.App
import com.elririx.feed.api.ApiServices
import com.elririx.feed.common.C
import com.elririx.feed.component.ParamsModulePreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.data.model.ChannelModel
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

object ClientParamsUtils {

  /**
   * Built lazily from `App.instance` on first access, so nothing touches preferences until a save
   * or load happens.
   */
  val prefs by lazy { ParamsModulePreferences(App.instance) }
  /**
   * Shared by all getters; null means nothing has been loaded or restored yet.
   */
  private var cachedParams: ClientParamsResponseEntity? = null

  enum class NewsProvider {
    YNET,
    TOUTIAO,
    NEWYNET,
    MYTT,
    DOPAM,
    BAIDU,
    MYTTV2,
  }

  /**
   * Keys are names checked with `StorageUtils.isDirectory2`. A hash map iterates in an unspecified
   * order, so if several such directories exist, which one is found first does not follow the
   * order listed here.
   */
  private val newsProviderCode = hashMapOf(
    "y" to NewsProvider.YNET,
    "t" to NewsProvider.TOUTIAO,
    "n" to NewsProvider.NEWYNET,
    "m" to NewsProvider.MYTT,
    "d" to NewsProvider.DOPAM,
    "b" to NewsProvider.BAIDU,
    "m2" to NewsProvider.MYTTV2)

  /**
   * Each getter here returns null both when nothing is loaded and when the server left the field
   * out.
   */
  fun getCategories() = cachedParams?.params?.categories
  fun getLogWhitelist() = cachedParams?.params?.log_whitelist
  fun getNegativeFeedback() = cachedParams?.params?.negative_feedback
  fun getMixinChannels() = cachedParams?.params?.mixin_channels
  fun getExtraChannels() = cachedParams?.params?.extra_channels
  fun getSticks() = cachedParams?.params?.sticks
  fun getRecommenderToggle() = cachedParams?.params?.recommender_toggle
  fun getStartupChannel() = cachedParams?.params?.startup_channel
  fun getAdIntervals() = cachedParams?.params?.ad_intervals
  fun getUserAgentOverrides() = cachedParams?.params?.user_agent_overrides
  fun getWebviewShareButtons() = cachedParams?.params?.webview_share_button
  fun getFeedback() = cachedParams?.params?.feedback
  fun getSearch() = cachedParams?.params?.search

  fun isLoaded() = cachedParams != null

  /**
   * Puts nothing under "entity" when no params are loaded, so a later restore finds no string
   * under that key.
   */
  fun saveInstanceState(state: Bundle) {
    if (cachedParams != null) {
      try {
        state.putString("entity", JsonUtils.serialize(cachedParams))
      } catch (t: Throwable) {
        Logger.e(t, "saveInstanceStates失败")
      }
    }
  }

  /**
   * If parsing throws, the assignment never happens and the current `cachedParams` stays as it
   * was.
   */
  fun restoreSavedInstanceState(savedInstanceState: Bundle) {
    try {
      cachedParams = JsonUtils.parse(savedInstanceState.getString("entity"),
          ClientParamsResponseEntity::class.java)
    } catch (t: Throwable) {
      Logger.e(t, "restoreSavedInstanceState失败")
    }
  }

  /**
   * Skips items with a null or empty image. The DATA strategy keeps the fetched source bytes on
   * disk, so later loads of the same URL can come from disk. Nothing is preloaded before params
   * are loaded.
   */
  fun preloadImages(context: Context) {
    // share dialog images
    getShareDialog()?.items?.filter { !it.image.isNullOrEmpty() }?.forEach {
      Logger.d("Preload ${it.image} for share dialog")
      Glide.with(context)
          .load(it.image)
          .diskCacheStrategy(DiskCacheStrategy.DATA)
          .preload()
    }
    // rating dialog images
    getRatingDialog()?.dialog?.rewards?.filter { !it.image.isNullOrEmpty() }?.forEach {
      Logger.d("Preload ${it.image} for rating dialog")
      Glide.with(context)
          .load(it.image)
          .diskCacheStrategy(DiskCacheStrategy.DATA)
          .preload()
    }
  }

  fun getAdParams(): AdParams? {
    return cachedParams?.params?.ad_params
  }

  fun getSettingButton(): ClientParamsResponseEntity.SettingButton? {
    return cachedParams?.params?.setting_button
  }

  fun getWxAppId(): String? {
    return cachedParams?.params?.addition_params?.wx_app_id
  }

  fun getAppRecommend(): ClientParamsResponseEntity.AppRecommend? {
    return cachedParams?.params?.app_recommend
  }

  fun getUserAgreement(): String? {
    return cachedParams?.params?.addition_params?.user_agreement
  }

  fun getPrivacyAgreement(): String? {
    return cachedParams?.params?.addition_params?.privacy_agreement
  }

  fun getUserInformationGuideline(): String? {
    return cachedParams?.params?.addition_params?.user_information_guideline
  }

  fun getAdditionParams(): ClientParamsResponseEntity.AdditionParams? {
    return cachedParams?.params?.addition_params
  }

  fun getNegativeFeedbackIcon(): String? {
    return cachedParams?.params?.addition_params?.negative_feedback_icon
  }

  /**
   * Needs an exact name match; the first match wins.
   */
  fun findCategory(categoryName: String): ClientParamsResponseEntity.Category? {
    return getCategories()?.firstOrNull { it.name == categoryName }
  }

  fun getShareDialog(): ClientParamsResponseEntity.ShareDialog? {
    return cachedParams?.params?.share_dialog
  }

  fun getRatingDialog(): ClientParamsResponseEntity.RatingDialog? {
    return cachedParams?.params?.rating_dialog
  }

  fun getReadingStatDialog(): ClientParamsResponseEntity.ReadingStatDialog? {
    return cachedParams?.params?.reading_stat_dialog
  }

  /**
   * Builds a debug listing: one line per category, then one tab-indented line per channel.
   */
  fun describeChannels(): String {
    return buildString {
      getCategories()?.forEach { category ->
        appendLine("Category: ${category.name}")
        category.channels?.forEach { channel ->
          append("\tChannel: ${channel.title} ")
          if (isBaiduChannel(channel)) {
            // `keyword!!` throws if a Baidu channel has no keyword.
            append("URL: ${BaiduCpuUtils.buildUrl(channel.keyword!!, channel.metadata?.baidu_scid)}")
          } else {
            append("KEYWORD: ${channel.keyword}")
          }
          appendLine()
        }
      }
    }
  }

  /**
   * With the Baidu provider, a channel counts as Baidu unless its redirect is non-empty; null
   * metadata counts too. With any other provider, only a redirect of exactly "baidu" counts.
   */
  fun isBaiduChannel(channel: ClientParamsResponseEntity.Channel): Boolean {
    return if (getNewsProvider() == NewsProvider.BAIDU) { // 百度作为信息源来响应请求
      channel.metadata?.redirect?.isEmpty() ?: true
    } else {
      channel.metadata?.redirect == "baidu"
    }
  }

  fun saveToPreferences() {
    try {
      val paramsJson = JsonUtils.serialize(cachedParams)
      // The fallback is 24 * 3600 * 1000 = 86,400,000, one day if read as milliseconds, which
      // matches how it is added to `currentTimeMillis`.
      val expireInterval = cachedParams?.params?.addition_params?.expire ?: 24 * 3600 * 1000L
      Logger.d("写入客户端配置！ 版本: 17744, 有效期: $expireInterval")
      Logger.d(paramsJson)
      // Stores the absolute expiry moment, so `loadFromPreferences` can compare it directly with
      // the current time.
      prefs.put("timestamp", System.currentTimeMillis() + expireInterval)
      prefs.put("version", 17744)
      prefs.put("entity", paramsJson)
    } catch (t: Throwable) {
      Logger.e(t, "saveToPreferences失败")
    }
  }

  /**
   * `reload` skips the no-channel, custom-source and expiry checks but never the version check.
   */
  private fun loadFromPreferences(reload: Boolean): ClientParamsResponseEntity? {
    if (DistributionChannelUtils.isNoChannel() && !reload) {
      Logger.d("调试版本不缓冲客户端参数")
      return null
    }
    if (newsProviderCode.keys.any { StorageUtils.isDirectory2(it) } && !reload) {
      Logger.d("自定义源不缓冲客户端参数")
      return null
    }
    val version = prefs.getInt("version", 0)
    if (version != 17744) {
      Logger.e("本地参数版本${version}和运行版本17744不一致")
      return null
    }
    val timestamp = prefs.getLong("timestamp", 0L)
    if (System.currentTimeMillis() > timestamp && !reload) {
      Logger.e("本地参数过期")
      return null
    }
    return try {
      // A missing entry gives "", which goes to the parser. Any parse exception returns null, so
      // the caller falls through to the network.
      prefs.getString("entity", "")?.let {
        JsonUtils.parse(it, ClientParamsResponseEntity::class.java)
      }
    } catch (t: Throwable) {
      null
    }
  }

  fun getClientParamsObservable(udid: String, reload: Boolean): Observable<ClientParamsResponseEntity> {

    // On a hit it emits without completing; this works only because `firstOrError` below stops
    // after the first item. On a miss it completes, which lets `concat` move on to the network
    // request.
    val fromCache = Observable.create<ClientParamsResponseEntity> {
      val params = loadFromPreferences(reload)
      if (params != null) {
        Logger.i("从本地缓冲读取参数")
        cachedParams = params
        it.onNext(params)
      } else {
        it.onComplete()
      }
    }

    // For example, if a "t" directory exists this becomes "toutiao". With no directory it is null,
    // and no provider choice is made here.
    val providerKey = newsProviderCode.keys
        .firstOrNull { StorageUtils.isDirectory2(it) }
        ?.let { newsProviderCode[it].toString().lowercase(Locale.getDefault()) }
    val localCity = getLocalCity()

    Logger.i("请求客户端本地参数源: $providerKey, 本地城市: $localCity")

    val fromNetwork = ApiServices.create()
        .getClientParams(udid = udid,
            provider = providerKey,
            localCity = localCity)
        .subscribeOn(Schedulers.io())
        .doOnNext {
          Logger.i("从网络请求客户端参数")
          // Only a network reply sets the entity and persists it; a cache hit sets it but does not
          // re-save.
          cachedParams = it
          saveToPreferences()
        }
        .doOnError {
          // Removes the first entry of `ApiServices.serverList` and reports a network_failure
          // event with the error message.
          ApiServices.serverList.removeAt(0)
          AnalysisUtils.buildEvent("network_failure")
              .addParam("api", "ApiServices.getClientParams")
              .addParam("content", it.message)
              .dispatch()
        }

    // The network is subscribed to only when the cache completes empty. `firstOrError` gives the
    // first item from either source and fails if the network completes without emitting.
    return Observable.concat(fromCache, fromNetwork)
        .firstOrError()
        .toObservable()
  }

  fun getProviderKey(): String {
    // Returns the raw provider string from the entity as is; only the fallback goes through the
    // enum.
    return cachedParams?.provider
        ?: C.defaultNewsProvider.toString().lowercase(Locale.getDefault())
  }

  fun getProviderCode(): String {
    // These codes differ from the strings `getNewsProvider` parses: TOUTIAO is read from "toutiao"
    // but returned here as "tt".
    return when (getNewsProvider()) {
      NewsProvider.YNET -> "ynet"
      NewsProvider.TOUTIAO -> "tt"
      NewsProvider.NEWYNET -> "new-ynet"
      NewsProvider.MYTT -> "mytt"
      NewsProvider.DOPAM -> "dopam"
      NewsProvider.BAIDU -> "baidu"
      NewsProvider.MYTTV2 -> "mytt-v2"
    }
  }

  fun getNewsProvider(): NewsProvider {
    // Unknown or missing values fall back to `C.defaultNewsProvider`. "myttv2" has no hyphen here,
    // unlike "mytt-v2" above.
    return when (cachedParams?.provider) {
      "ynet" -> NewsProvider.YNET
      "toutiao" -> NewsProvider.TOUTIAO
      "newynet" -> NewsProvider.NEWYNET
      "mytt" -> NewsProvider.MYTT
      "dopam" -> NewsProvider.DOPAM
      "baidu" -> NewsProvider.BAIDU
      "myttv2" -> NewsProvider.MYTTV2
      else -> C.defaultNewsProvider
    }
  }

  fun findAdInterval(model: ChannelModel): ClientParamsResponseEntity.AdInterval? {
    // First looks for an exact category and channel match. If none exists, it uses the entry whose
    // category and channel are both "__default__"; if that is missing too, it returns null.
    return ClientParamsUtils.getAdIntervals()?.firstOrNull {
      it.category == model.categoryName && it.channel == model.title
    } ?: ClientParamsUtils.getAdIntervals()?.firstOrNull {
      it.category == "__default__" && it.channel == "__default__"
    }
  }

  /**
   * Uses the name of the first file in the "lc" directory. `listFiles` order is not defined, so
   * with several files the choice is arbitrary. Returns null if the directory is missing or empty.
   */
  fun getLocalCity() = StorageUtils.findFile("lc")?.listFiles()?.firstOrNull()?.name
}
