/*
 * Declares the news service's calls for Retrofit, with one shared implementation built on the
 * app's OkHttp client and Moshi. getDomains and register go to the fixed base URL. The stream,
 * related, content and log calls take the absolute URLs that getDomains names, so they do not
 * depend on the base URL.
 */
package com.elririx.feed.api.myttv2

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.api.HttpClientFactory
import com.elririx.feed.data.entity.myttv2.GetDomainResponse
import com.elririx.feed.data.entity.myttv2.LogRequestEntity
import com.elririx.feed.data.entity.myttv2.RegisterRequestEntity
import com.elririx.feed.data.entity.myttv2.RegisterResponseEntity
import com.elririx.feed.data.entity.myttv2.StreamResponseEntity
import com.elririx.feed.utils.UuidUtils
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The MyttV2 news service. getDomains names the stream, related and log URLs (MyttUtils.Domain);
 * the calls on those take the URL.
 */
interface MyttV2Services {

    /**
     * The leading slash resolves against the host root of the base URL.
     */
    @GET("/v2/domains")
    @Headers("Tag:MyttV2")
    fun getDomains(): Observable<GetDomainResponse>

    /**
     * Called without arguments, it sends a newly built RegisterRequestEntity.
     */
    @POST("/v2/register")
    @Headers("Tag:MyttV2")
    fun register(@Body body: RegisterRequestEntity = RegisterRequestEntity()): Observable<RegisterResponseEntity>

    /**
     * Retrofit leaves out a null keyword as a query parameter. The default uuid is read from
     * UuidUtils on each call, not fixed once. This call names its signature "signature", whereas
     * getRelated uses "sign".
     */
    @GET
    @Headers("Tag:MyttV2")
    fun getStream(@Url url: String,
                  @Query("keyword") keyword: String?,
                  @Query("timestamp") timestamp: Long,
                  @Query("signature") signature: String,
                  @Query("uuid") uuid: String = UuidUtils.getUuid()): Observable<StreamResponseEntity>

    /**
     * The signature goes in "sign" here, unlike getStream's "signature". Replies are parsed as the
     * same StreamResponseEntity as the stream.
     */
    @GET
    @Headers("Tag:MyttV2")
    fun getRelated(@Url url: String,
                   @Query("timestamp") timestamp: Long,
                   @Query("news_id") newsId: String,
                   @Query("sign") sign: String): Observable<StreamResponseEntity>

    /**
     * The article page itself.
     */
    @GET
    @Headers("Tag:MyttV2")
    fun getContent(@Url url: String): Observable<ResponseBody>

    /**
     * url is the log address that getDomains names. The reply body is returned raw, so a
     * subscriber must close it.
     */
    @POST
    @Headers("Tag:MyttV2")
    fun sendLog(@Url url: String, @Body body: LogRequestEntity): Observable<ResponseBody>

    /**
     * Only one Retrofit proxy exists, created on the first create().
     */
    companion object Factory {

        private val instance: MyttV2Services by lazy {
            // This fixed base URL is used only by the relative-path calls, getDomains and
            // register.
            Retrofit.Builder()
                .baseUrl("https://api.myttv2.example/")
                .client(HttpClientFactory.getHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
                .build()
                .create(MyttV2Services::class.java)
        }

        // Every call returns the same instance.
        fun create(): MyttV2Services = instance
    }
}
