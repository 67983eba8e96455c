/*
 * Mutable data model for an ad request, split into media, device, network, client and ad slot
 * sections that all default to null, so a caller fills in only what it knows. Nested classes hold
 * each section's fields, and the companion constants supply ad slot type values.
 */
package com.elririx.adsupport

import android.os.Build

/**
 * 广告请求数据.
 * */
data class IFanHouSellerRequestEntity(
        var media: Media? = null,

        var device: Device? = null,

        var network: Network? = null,

        /**
         * 客户端信息.
         * */
        var client: Client? = null,

        var adSlot: AdSlot? = null

) {
    /**
     * Media's type defaults to 1, and app, site and browser are separate optional descriptions of
     * where the ad appears.
     */
    data class Media(
            var type: Int = 1,

            var app: App? = null,

            var site: Site? = null,

            var browser: Browser? = null,

            var support_feature: List<Int> = emptyList()
    ) {
        data class App(
                var package_name: String? = null,

                var app_version: String? = null
        )

        data class Site(
                var domain: String? = null,

                var urls: String? = null,

                var title: String? = null,


                var keywords: String? = null
        )

        data class Browser(

                var user_agent: String? = null
        )
    }


    /**
     * Brand, model and OS version are read from Build each time a Device is built without them,
     * while identifiers and screen size stay null until set.
     */
    data class Device(
            var id_idfa: String? = null,
            var id_imei: String? = null,
            var id_imsi: String? = null,
            var id_androidid: String? = null,
            var id_mac: String? = null,
            var height: Int? = null,
            var width: Int? = null,
            var brand :String? = Build.BRAND,
            var model :String? = Build.MODEL,
            var os_version :String ? = Build.VERSION.RELEASE,

            var os_type :Int = 1
    )

    data class Network(
            var ip: String? = null,
            var type :Int = 1
    )

    data class Client(
            var type :Int = 3,
            var version :String = "1.6.11"
    )

    /**
     * Every field starts null, and type takes the companion constants below.
     */
    data class AdSlot(
            var id: String? = null,
            var type :Int? = null,
            var height: Int? = null,
            var width: Int? = null,
            var page_num :Int? = null,
            var book_id :String? = null
    )
    companion object{
        /**
         * 广告位类型：Feed流广告广告位
         * */
        const val ADSLOT_TYPE_NATIVE = 1
        /**
         * 广告位类型：Banner广告位
         * */
        const val ADSLOT_TYPE_BANNER = 2
    }
}
