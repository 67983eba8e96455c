/*
 * Declares the lookup that resolves an app id's name to its log servers, and shares one Retrofit
 * implementation of it built on the app's OkHttp client.
 */
package com.elririx.feed.api.log

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.api.HttpClientFactory
import com.elririx.feed.data.entity.log.LogGetDnsResponseEntity
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Names the log servers of an app id ("jrxxs", "jrxxs-toutiao").
 */
interface LogGetDnsService {

    /**
     * The leading slash resolves the path against the host root of BASE_URL.
     */
    @GET("/dns")
    @Headers("Tag:LogDns")
    fun call(@Query("name") name: String): Observable<LogGetDnsResponseEntity>

    companion object Factory {

        // AnalysisService also borrows this as its placeholder base URL.
        const val BASE_URL = "http://logdns.example/"

        private val instance: LogGetDnsService by lazy {
            // Retrofit reads the base URL only when this lazy value is first built, on the first
            // create().
            Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(HttpClientFactory.getHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
                .build()
                .create(LogGetDnsService::class.java)
        }

        // Every call returns the same instance.
        fun create(): LogGetDnsService = instance
    }
}
