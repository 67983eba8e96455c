package com.elririx.feed.api.dopam

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.api.HttpClientFactory
import com.elririx.feed.data.entity.dopam.DopamStreamRequestEntity
import com.elririx.feed.data.entity.dopam.DopamStreamResponseEntity
import com.elririx.feed.data.entity.log.DopamGetDnsResponseEntity
import com.elririx.feed.utils.DopamUtils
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
 * The Dopam (Flattener) news servers: the DNS service at DopamUtils.baseUrl names the stream
 * servers (`http://ip:port`), the stream request goes to one of them.
 */
interface DopamServices {

    @GET("/dns")
    @Headers("Tag:Dopam")
    fun getDns(@Query("name") name: String): Observable<DopamGetDnsResponseEntity>

    /**
     * url: a stream server from getDns plus [STREAM_PATH].
     */
    @POST
    @Headers("Tag:Dopam")
    fun getStream(@Url url: String, @Body body: DopamStreamRequestEntity): Observable<DopamStreamResponseEntity>

    /**
     * An item's page (its content_url), for the detail screens that load the HTML themselves.
     */
    @GET
    @Headers("Tag:Dopam")
    fun getContent(@Url url: String): Observable<ResponseBody>

    companion object Factory {

        const val STREAM_PATH = "/stream"

        private val instance: DopamServices by lazy {
            Retrofit.Builder()
                .baseUrl(DopamUtils.baseUrl)
                .client(HttpClientFactory.getHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
                .build()
                .create(DopamServices::class.java)
        }

        fun create(): DopamServices = instance
    }
}
