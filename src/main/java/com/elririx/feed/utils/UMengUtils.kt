package com.elririx.feed.utils

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import org.json.JSONObject

/**
 * Umeng helpers.
 */
object UMengUtils {

    /**
     * The device id and mac Umeng reports this device under, as the JSON its test-device page asks
     * for.
     */
    fun getDeviceInfo(context: Context): String {
        val info = UMConfigure.getTestDeviceInfo(context)
        return JSONObject()
            .put("device_id", info?.getOrNull(0))
            .put("mac", info?.getOrNull(1))
            .toString()
    }
}
