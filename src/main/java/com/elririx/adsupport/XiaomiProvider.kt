/*
 * Initializes the Mimo SDK with the provider's app id when the provider starts.
 */
package com.elririx.adsupport

import android.content.Context

import com.miui.zeus.mimo.sdk.MimoSdk

class XiaomiProvider(ctx: Context, data: AdParams.ProviderParams) : Provider(ctx, data) {
    override fun init() {
        MimoSdk.init(ctx, data.app_id, "fake_app_key", "fake_app_token")
    }
}
