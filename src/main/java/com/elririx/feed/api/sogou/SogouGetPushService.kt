/*
 * Declares a Retrofit API for a getpush endpoint in which every query parameter has a default, so
 * a caller can pass no arguments at all. Factory.service lazily builds one client over plain http
 * with the shared HTTP client, an RxJava2 adapter and the Moshi converter. Results are parsed into
 * SogouGetPushResponseEntity.
 */
package com.elririx.feed.api.sogou

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.api.HttpClientFactory
import com.elririx.feed.data.entity.sogou.SogouGetPushResponseEntity
import com.elririx.feed.utils.SystemUtils
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface SogouGetPushService {

    /**
     * The path has no leading slash, so it is resolved against the base URL's root. imei and xid
     * are nullable, and a null value makes Retrofit omit that parameter from the request.
     */
    @GET("discover_agent/getpush")
    @Headers("Tag:Sogou")
    fun call(@Query("r1") r1: String = "2116",
             @Query("lastindex") lastIndex: Int = 0,
             @Query("mid") mid: String = "6ac2866624039090626",
             @Query("cmd") cmd: String = "getpush",
             @Query("api") api: Int = 7,
             @Query("simplejson") isSimpleJson: Int = 1,
             @Query("phone") isPhone: Int = 1,
             @Query("appid") appId: String = "7748",
             @Query("clab") clab: Int = -1,
             @Query("h") h: String = "ffffffff-8b2b-0617-8a90-59690033c587",
             @Query("window_index") windowIndex: String = "-1",
             @Query("v") v: String = "1.4.4.5870",
             @Query("t") t: String = "",
             @Query("sys") sys: String = "android",
             @Query("imei") imei: String? = SystemUtils.imei,
             @Query("xid") xid: String? = "873d7fc12529a8a925fcaf9a72a1f780bbb2",
             @Query("f") f :String = "tp",
             @Query("r")r:String = "2116",
             @Query("pkg")pkg:String = "com.sogou.toptennews"
    ): Observable<SogouGetPushResponseEntity>



    companion object Factory {

        // Built once, on the first access to service, and then shared by every caller.
        private val instance: SogouGetPushService by lazy {
            Retrofit.Builder()
                    .baseUrl("http://feed.shida.sogou.com")
                    .client(HttpClientFactory.getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //使用 Observable 返回
                    .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
                    .build()
                    .create(SogouGetPushService::class.java)
        }

        val service: SogouGetPushService
            get() = instance
    }
}
