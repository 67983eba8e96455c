/*
 * Models a nested location response: a top-level status and address, plus content that holds the
 * address detail and a point whose x and y are kept as strings.
 */
package com.elririx.feed.data.entity.baidu

data class BaiduLocationIpResponseEntity(
    var address: String? = null,
    var content: Content? = null,
    var status: Int? = null
) {
    data class Content(
        var address: String? = null,
        var address_detail: AddressDetail? = null,
        var point: Point? = null
    )

    /**
     * Non-null defaults of empty strings and 0 for city_code let an instance be built with any
     * subset of fields.
     */
    data class AddressDetail(
        var city: String = "",
        var city_code: Int = 0,
        var district: String = "",
        var province: String = "",
        var street: String = "",
        var street_number: String = ""
    )

    data class Point(
        var x: String = "",
        var y: String = ""
    )

}
