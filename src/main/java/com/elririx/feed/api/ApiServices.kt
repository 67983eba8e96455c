package com.elririx.feed.api

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.data.entity.ItemOrderRequestEntity
import com.elririx.feed.data.entity.ItemOrderStateResponseEntity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.SystemUtils
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's own backend: client params and the reward orders of the rating and share dialogs.
 */
interface ApiServices {

    @GET("/client_params")
    @Headers("Tag:Api")
    fun getClientParams(@Query("udid") udid: String,
                        @Query("provider") provider: String?,
                        @Query("local_city") localCity: String?): Observable<ClientParamsResponseEntity>

    /**
     * 200 when the order is taken, 409 when this device already ordered in this activity.
     */
    @POST("/item_order")
    @Headers("Tag:Api")
    fun postItemOrder(@Body body: ItemOrderRequestEntity): Observable<Response<ResponseBody>>

    @GET("/item_order/state")
    @Headers("Tag:Api")
    fun queryItemOrderState(@Query("imei") imei: String = SystemUtils.imei,
                            @Query("activity") activity: Int = ClientParamsUtils.getShareDialog()?.activity ?: 0): Observable<ItemOrderStateResponseEntity>

    companion object Factory {

        private val servers = listOf(
            "https://api1.feed-config.example/",
            "https://api2.feed-config.example/"
        )

        /**
         * The servers still to try, the current one first. A caller drops the head after a failed
         * request, so the next create() goes to the next server; once all have failed the list
         * starts over.
         */
        val serverList: MutableList<String> = servers.toMutableList()

        private var service: ApiServices? = null
        private var serviceUrl: String? = null

        @Synchronized
        fun create(): ApiServices {
            if (serverList.isEmpty()) {
                serverList.addAll(servers)
            }
            val url = serverList[0]
            return service?.takeIf { url == serviceUrl } ?: Retrofit.Builder()
                .baseUrl(url)
                .client(HttpClientFactory.getHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
                .build()
                .create(ApiServices::class.java)
                .also {
                    service = it
                    serviceUrl = url
                }
        }
    }
}
