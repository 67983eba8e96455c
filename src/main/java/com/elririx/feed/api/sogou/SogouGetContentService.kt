/*
 * Declares a Retrofit API for a getcontent endpoint that takes a url. Every other query parameter
 * has a default: most are fixed constants, while pn comes from Build.MODEL and imei from
 * SystemUtils. Factory.service lazily builds one client against a fixed https host, using the
 * shared HTTP client, an RxJava2 adapter and the Moshi converter. Responses are parsed into
 * SogouGetContentResponseEntity.
 */
package com.elririx.feed.api.sogou

import android.os.Build
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.api.HttpClientFactory
import com.elririx.feed.data.entity.sogou.SogouGetContentResponseEntity
import com.elririx.feed.utils.SystemUtils
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface SogouGetContentService {

    /**
     * The leading slash makes the path absolute from the host root. Retrofit URL-encodes the url
     * value. topic and listid default to empty strings, and these are still sent as empty
     * parameters because Retrofit skips only null values.
     */
    @GET("/discover_agent/getcontent")
    @Headers("Tag:Sogou")
    fun call(@Query("url") url: String,
             @Query("api") api: Int = 7,
             @Query("appid") appId: Int = 7748,
             @Query("cmd") cmd: String = "getcontent",
             @Query("fontsize") fontSize: Int = 22,
             @Query("h") h: String = "ffffffff-f109-04b8-dcf3-72740033c587",
             @Query("mid") mid: String = "24fb99000782999271",
             @Query("pn") pn: String = Build.MODEL,
             @Query("phone") phone: Int = 1,
             @Query("pkg") pkg: String = "com.sogou.toptennews",
             @Query("simplejson") simpleJson: Int = 1,
             @Query("sys") sys: String = "android",
             @Query("topic") topic: String = "",
             @Query("v") v: String = "1.4.4.5870",
             @Query("wifi") wifi: Int = 1,
             @Query("words")words: Int = 1,
             @Query("jcid")jcid: Int = 35170,
             @Query("imei")imei:String = SystemUtils.imei,
             @Query("xid")xid:String = "9da3667a970e6c909a1e66b9fc7669db33a1",
             @Query("label")label:String = "推荐",
             @Query("r1")r1:Int = 2103,
             @Query("listid")listId:String = "",
             @Query("newstag")newsTag:Int = 0,
             @Query("clab")clab:Int = -1,
             @Query("from")from:String = "push",
             @Query("ad")ad:Int = 2,
             @Query("r")r:Int = 2103,
             @Query("aid")aid:String = "4e0ce1206cab53db"
    ): Observable<SogouGetContentResponseEntity>


    companion object Factory {

        // Created once, the first time service is read; later reads reuse the same object.
        private val instance: SogouGetContentService by lazy {
            Retrofit.Builder()
                    .baseUrl("https://shida.epro.sogou.com")
                    .client(HttpClientFactory.getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //使用 Observable 返回
                    .addConverterFactory(MoshiConverterFactory.create(JsonUtils.moshi))
                    .build()
                    .create(SogouGetContentService::class.java)
        }

        val service: SogouGetContentService
            get() = instance
    }
}
