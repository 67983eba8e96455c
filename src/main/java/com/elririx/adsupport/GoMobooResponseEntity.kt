/*
 * Kotlin data class holding a parsed ad response: two numeric status fields and optional per-ad
 * media, product and mini-program fields.
 */
package com.elririx.adsupport

data class GoMobooResponseEntity(
  var code: Int = 0,
  var errorNo: Int = 0,
  var result: List<Result>? = null) {
  data class Result(
    var videoUrl: String? = null,
    var merchandiseImageUrl: String? = null,
    var productId: String? = null,
    var wxAppId: String? = null,
    var wxAppPath: String? = null
  )
}
