/*
 * Turns on the SkyDex SDK's location, device ID, storage and app list permission switches when the
 * provider is initialised.
 */
package com.elririx.adsupport

import android.content.Context

import com.elririx.feed.ckf.SkyPermissionSettings

class BaiduProvider(ctx: Context, data: AdParams.ProviderParams) : Provider(ctx, data) {
    override fun init() {
        SkyPermissionSettings.setPermissionLocation(true)
        SkyPermissionSettings.setPermissionReadDeviceID(true)
        SkyPermissionSettings.setPermissionStorage(true)
        SkyPermissionSettings.setPermissionAppList(true)
    }
}
