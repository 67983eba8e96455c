/*
 * Keeps one UUID string for the installation: on first access to the object it is loaded from
 * SharedPreferencesPlus, or generated and stored when absent, and a flag records whether this
 * process created it.
 */
package com.elririx.feed.utils

import com.elririx.feed.App
import com.elririx.feed.component.SharedPreferencesPlus
import com.orhanobut.logger.Logger
import java.util.UUID

/**
 * Uuid工具类
 */

object UuidUtils {
    private var flags = intArrayOf(1)
    private var isUuidCreated = false
    private var uuid: String = ""

    init {
        Logger.d("UuidUtils是否在主进程初始化: ${ProcessUtils.isAppProcessRunning(App.instance)}")
        val localUuid = SharedPreferencesPlus.getString(
            "uuid",
            null,
            flags
        )
        // An empty stored value counts as missing, so a new UUID replaces it.
        uuid = if (!localUuid.isNullOrEmpty()) {
            Logger.i("本地已存在UUID: $localUuid")
            isUuidCreated = false
            localUuid
        } else {
            val newUuid = UUID.randomUUID().toString()
            Logger.i("本地无UUID记录，生成新的UUID $newUuid")
            SharedPreferencesPlus.put("uuid", newUuid, flags)
            isUuidCreated = true
            newUuid
        }
    }

    /**
     * 返回uuid值
     */
    fun getUuid(): String {
        return uuid
    }

    /**
     * 返回是否为新建uuid
     */
    fun newlyCreated(): Boolean {
        return isUuidCreated
    }
}
