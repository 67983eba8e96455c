/*
 * Declares a Retrofit API for a feed backend's pull and detail endpoints, along with one lazily
 * built client that callers reach through Factory.service. On first use, that client is built from
 * baseUrl, the shared HTTP client from HttpClientFactory, an RxJava2 call adapter and a Moshi
 * converter backed by JsonUtils.moshi. pull takes most of its query values from device, location,
 * channel, remote-config and privacy state when it is called, so a caller normally passes only uid
 * and channelId. Every request is sent with the header "Tag:NewYnet".
 */
package com.elririx.feed.api.newynet

import android.os.Build
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.App
import com.elririx.feed.api.HttpClientFactory
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.umeng.RemoteConfig
import com.elririx.feed.data.entity.newynet.NewYnetDetailResponseEntity
import com.elririx.feed.data.entity.newynet.NewYnetPullResponseEntity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DistributionChannelUtils
import com.elririx.feed.utils.LocationUtils
import com.elririx.feed.utils.StorageUtils
import com.elririx.feed.utils.SystemUtils
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface NewYnetServices {

    /**
     * Sends formData as url-encoded form fields to the same path that pull uses. The response body
     * comes back raw, with no Moshi conversion.
     */
    @FormUrlEncoded
    @POST("/mp/pull")
    @Headers("Tag:NewYnet")
    fun post(@FieldMap formData: Map<String, String>): Observable<Response<ResponseBody>>

    /**
     * Kotlin evaluates default arguments on each call, so the timestamp, location, abtests and
     * personalize values reflect state at the moment pull is invoked. Retrofit drops a query
     * parameter whose value is null, so latitude, longitude, city and openudid are left out when
     * no location or id is available. personalize is "1" only when the preference is exactly true;
     * both null and false send "0".
     */
    @GET("/mp/pull")
    @Headers("Tag:NewYnet")
    fun pull(@Query("uid") uid: String,
             @Query("channelid") channelId: Int,
             @Query("limit") limitation: Int = 20,
             @Query("_") timeMillis: Long = System.currentTimeMillis(),
             @Query("appid") appId: String = "jrxxs",
             @Query("app_channel") app_channel: String = DistributionChannelUtils.distributionChannel,
             @Query("ver_name") clientVersion: String = SystemUtils.versionName,
             @Query("ver_code") versionCode: Int = 17744,
             @Query("latitude") latitude: String? = LocationUtils.lastLocation?.latitude?.toString(),
             @Query("longitude") longitude: String? = LocationUtils.lastLocation?.longitude?.toString(),
             @Query("city") city: String? = LocationUtils.lastLocation?.city,
             @Query("openudid") openUdid: String? = SystemUtils.androidId,
             @Query("dev_type") deviceType: String = Build.MODEL,
             @Query("os_api") osApi: Int = Build.VERSION.SDK_INT,
             @Query("os_version") osVersion: String = Build.VERSION.RELEASE,
             @Query("source") source: String = ClientParamsUtils.getProviderKey(),
             @Query("abtests") abtests: String = RemoteConfig.abTestParams,
             @Query("personalize") personalize: String = if (PrivacyPreferences.isPersonalizedRecommendation == true) "1" else "0"): Observable<NewYnetPullResponseEntity>

    /**
     * This path has no leading slash, so it resolves against the path of baseUrl. Both candidate
     * base URLs end at the root, so it reaches the same place as "/mp/detail" would.
     */
    @GET("mp/detail")
    @Headers("Tag:NewYnet")
    fun detail(@Query("id") id: String): Observable<NewYnetDetailResponseEntity>

    companion object Factory {

        // The server is chosen once, on first access, depending on what
        // StorageUtils.isDirectory2("dbgsvr") returns. A later change to that check has no effect
        // for the rest of the process.
        val baseUrl: String by lazy {
            if (StorageUtils.isDirectory2("dbgsvr")) {
                Logger.d("Use newynet debug server")
                "http://api.feed-server.example:8089/"
            } else {
                Logger.d("Use newynet production server")
                "https://api.feed-server.example/"
            }
        }

        // Built at most once, on the first read of service. Reading baseUrl here is what triggers
        // the server selection.
        private val instance: NewYnetServices by lazy {
            Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(HttpClientFactory.getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //使用 Observable 返回
                    .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
                    .build()
                    .create(NewYnetServices::class.java)
        }

        // Every caller gets the same lazily created instance.
        val service: NewYnetServices
            get() = instance
    }
}
