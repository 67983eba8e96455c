/*
 * Mutable name-to-provider map that MyPushManager reads on every access.
 */
package com.elririx.pushsupport

object ProviderConfig{

    var providers:Map<String, MyPushProvider> = mapOf("xiaomi" to XiaomiPushProvider())
}
