/*
 * Declares one POST that sends a batch of analysis logs to a log server named per call, and shares
 * one Retrofit implementation built on the app's OkHttp client and Moshi.
 */
package com.elririx.feed.api.log

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.api.HttpClientFactory
import com.elririx.feed.data.entity.log.AnalysisListRequestEntity
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The Flattener log servers; their addresses (`http://ip:port/applogs_v2`) come from
 * LogGetDnsService, so every call names its URL.
 */
interface AnalysisService {

    @POST
    @Headers("Tag:Analysis")
    fun sendMany(@Url url: String, @Body body: AnalysisListRequestEntity): Observable<ResponseBody>

    /**
     * Only one Retrofit proxy is built, on the first create().
     */
    companion object Factory {

        private val instance: AnalysisService by lazy {
            // The base URL only satisfies Retrofit's requirement for one, because every sendMany
            // call passes an absolute URL.
            Retrofit.Builder()
                .baseUrl(LogGetDnsService.BASE_URL)
                .client(HttpClientFactory.getHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
                .build()
                .create(AnalysisService::class.java)
        }

        // Every call returns the same instance.
        fun create(): AnalysisService = instance
    }
}
