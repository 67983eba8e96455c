package com.elririx.adsupport

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.api.HttpClientFactory
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The IFanHou ad server: one seller request returns one ad; the tracking URLs of an ad (imp, clk)
 * are hit with a plain GET.
 */
interface IFanHouService {

    @POST("seller/request")
    @Headers("Tag:IFanHou")
    fun sellerRequest(@Body body: IFanHouSellerRequestEntity): Observable<IFanHouSellerResponseEntity>

    @GET
    @Headers("Tag:IFanHou")
    fun report(@Url url: String): Observable<ResponseBody>

    companion object Factory {
        const val BASE_URL = "https://ifanhou.example/"

        // Built on first use and shared afterwards.
        private val instance: IFanHouService by lazy {
            Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(HttpClientFactory.getHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
                .build()
                .create(IFanHouService::class.java)
        }

        fun create(): IFanHouService = instance
    }
}
