/*
 * Names the keys of the Tray module "PushModule" at version 1: popup time, download time, image
 * URL and detail URL.
 */
package com.elririx.feed.component

import android.content.Context
import net.grandcentrix.tray.TrayPreferences

class PushModulePreferences(ctx:Context):TrayPreferences(ctx,"PushModule",1) {
    companion object {

        const val KEY_POPUP_TIME = "popup_time"
        const val KEY_DOWNLOAD_TIME = "download_time"
        const val KEY_IMAGE_URL = "image_url"
        const val KEY_DETAIL_URL = "detail_url"

    }
}
