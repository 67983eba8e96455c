/*
 * Holds one ad provider's settings. numberPreload and loadMoreThreshold are copied from data at
 * construction and can then change without touching data.
 */
package com.elririx.adsupport

import android.content.Context

open class Provider(val ctx: Context, val data: AdParams.ProviderParams) {

    val name: String?
        get() = data.name

    val appId: String?
        get() = data.app_id

    var numberPreload = data.num_preload

    open fun init() {}

    open fun requiredPermissions(): Array<String> = arrayOf()

    var expiration: Long = 1500000

    var loadMoreThreshold: Int = data.load_more_factor

}
