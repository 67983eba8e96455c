/*
 * Mutable data classes describe an ad seller's response: a success flag, an optional message and
 * search id, and an Ads payload that nests native material. Most properties are nullable vars
 * defaulting to null, so each class can be built with no arguments and any field left absent.
 * TextIconSnippet's lists are the exception, being non-null and defaulting to empty. No class
 * holds logic or shared state.
 */
package com.elririx.adsupport

/*
 * @ClassName IFanHouSellerResponseEntity
 */
data class IFanHouSellerResponseEntity(
    var success: Boolean? = null,
    var ads: Ads? = null,
    var search_id: String? = null,
    var message: String? = null
) {
    /**
     * Carries a numeric material_type alongside both an HTML snippet and a native material, each
     * nullable and independent of the type code.
     */
    data class Ads(
        var material_type: Int? = null,
        var html_snippet: String? = null,
        var native_material: NativeMaterial? = null
        ) {
        /**
         * Image, text-icon, video and ext parts are plain strings rather than the nested
         * ImageSnippet, TextIconSnippet or Ext types, and type and interaction_type are integer
         * codes.
         */
        data class NativeMaterial(
            var type: Int? = null,
            var interaction_type: Int? = null,
            var image_snippet: String? = null,
            var text_icon_snippet: String? = null,
            var video_snippet: String? = null,
            var ext: String? = null
        ){
            /**
             * 图片广告物料
             */
            data class ImageSnippet(
                // 图片url地址
                var url: String? = null,
                // 落地页地址
                var c_url: String? = null,
                // 图片宽度
                var width: Int? = null,
                // 图片高度
                var height: Int? = null,
                // 展示监测链接列表
                var imp: List<String>? = emptyList(),
                // 点击监测链接列表
                var clk: List<String>? = emptyList(),
                var title: String? = null,
                // 描述
                var desc: String? = null
            )
            /**
             * App package joins the name and MD5 as nullable strings, so a missing detail stays
             * null.
             */
            data class Ext(
                // app名称
                var appname: String? = null,
                // app的MD5
                var appmd5: String? = null,
                var apppackage: String? = null
            )
            /**
             * 文本+icon物料
             */
            data class TextIconSnippet(
                // 标题
                var title: String? = null,
                // 描述
                var desc: String? = null,
                // 落地页地址
                var c_url: String? = null,
                var url: String? = null,
                var ext_urls: List<String> = emptyList(),
                // 宽度
                var width: Int? = null,
                // 高度
                var height: Int? = null,
                // 展示监测链接列表
                var imp: List<String> = emptyList(),
                // 点击监测链接列表
                var clk: List<String> = emptyList()
            )
        }
    }
}
