/*
 * Names the keys of the Tray module "ParamsModule" at version 1: the client-parameter JSON, its
 * version, and when it was fetched.
 */
package com.elririx.feed.component

import android.content.Context
import net.grandcentrix.tray.TrayPreferences

class ParamsModulePreferences(ctx:Context):TrayPreferences(ctx,"ParamsModule",1) {

    companion object {



        // 客户端参数JSON数据
        const val KEY_ENTITY = "entity"

        // 客户端参数版本号
        const val KEY_VERSION = "version"

        // 标记客户端参数获取时间
        const val KEY_TIMESTAMP = "timestamp"


    }
}
