/*
 * Declares the ad server's three GET calls for Retrofit and shares one implementation built from
 * the app's OkHttp client and the Moshi instance of JsonUtils. Every call is tagged with the
 * header Tag: GoMoboo.
 */
package com.elririx.adsupport

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.api.HttpClientFactory
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * The GoMoboo ad server: fetches the next video ads of an app and reports their shows and clicks.
 */
interface GoMobooService {

    /**
     * Asks for up to count ads of appId and parses the reply into a GoMobooResponseEntity.
     */
    @GET("next")
    @Headers("Tag:GoMoboo")
    fun next(@Query("appId") appId: String,
             @Query("count") count: Int): Observable<GoMobooResponseEntity>

    /**
     * The reply body is returned raw and is not parsed, so a subscriber must close it.
     */
    @GET("click")
    @Headers("Tag:GoMoboo")
    fun click(@Query("appId") appId: String,
              @Query("productId") productId: String): Observable<ResponseBody>

    /**
     * The reply body is returned raw, as in click, and a subscriber must close it.
     */
    @GET("show")
    @Headers("Tag:GoMoboo")
    fun show(@Query("appId") appId: String,
             @Query("productId") productId: String): Observable<ResponseBody>

    companion object Factory {
        const val BASE_URL = "https://gomoboo.example/"

        // Built on first use and shared afterwards.
        private val instance: GoMobooService by lazy {
            // Kotlin's lazy is synchronized by default, so concurrent first calls still build only
            // one Retrofit proxy.
            Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(HttpClientFactory.getHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
                .build()
                .create(GoMobooService::class.java)
        }

        // Every call returns the same instance.
        fun create(): GoMobooService = instance
    }
}
