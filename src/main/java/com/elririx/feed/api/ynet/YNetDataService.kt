/*
 * Declares a Retrofit endpoint that fetches paged YNet data as an RxJava Observable. The companion
 * builds a single shared implementation the first time it is used.
 */
package com.elririx.feed.api.ynet

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.api.HttpClientFactory
import com.elririx.feed.data.entity.ynet.YNetDataResponseEntity
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface YNetDataService {

    /**
     * Every request carries a Tag header with the value Ynet. The channel id, page and item count
     * go as query parameters, and Moshi parses the body into the response entity.
     */
    @Headers("Tag:Ynet")
    @GET("/data/tengyue/")
    fun call(
            @Query("channelId") channelId: Int,
            @Query("page") page: Int,
            @Query("num") num: Int
    ): Observable<YNetDataResponseEntity>

    companion object Factory {
        // Built lazily, so the shared HTTP client and Moshi instance are only read on first
        // access. The RxJava2 call adapter is what lets call return an Observable.
        val instance: YNetDataService by lazy {
            Retrofit.Builder()
                    .baseUrl("http://t.ynet.cn/")
                    .client(HttpClientFactory.getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
                    .build()
                    .create(YNetDataService::class.java)
        }

        // Returns the same lazy instance on every call rather than building a new service.
        fun create(): YNetDataService = YNetDataService.instance
    }
}
