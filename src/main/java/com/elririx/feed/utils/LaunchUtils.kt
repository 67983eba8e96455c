/*
 * Passes a launch payload, a type plus a text body, through Intent extras. handlePushMessage
 * decides whether a push message is JSON or a link. It then writes the payload with
 * Payload.writeTo and starts MainActivity if it is alive, or SplashScreenActivity otherwise.
 * Payload.fromIntent reads the payload back and clearPayloadExtras removes it.
 * parsePushToNewsDetail turns JSON content into a stored news detail and a matching channel.
 */
package com.elririx.feed.utils

import android.content.Context
import android.content.Intent
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.data.entity.push.PushMessageEntity
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.activity.SplashScreenActivity
import com.orhanobut.logger.Logger
import java.net.URLDecoder
import java.util.HashMap

object LaunchUtils {

    enum class PayloadType {
        WITH_URL,
        WITH_JSON,
        WITH_SOGOU_URL
    }

    const val INTENT_KEY_TYPE = "LAUNCH_PAYLOAD_TYPE"
    const val LAUNCH_PAYLOAD_CONTENT = "LAUNCH_PAYLOAD_CONTENT"
    const val LAUNCH_PAYLOAD_ENCODED_CONTENT = "LAUNCH_PAYLOAD_ENCODED_CONTENT"

    data class Payload(val type: PayloadType, val content: String) {

        companion object {
            /**
             * Returns null unless there is both a type name that matches a constant and some
             * content.
             */
            fun fromIntent(intent: Intent): Payload? {
                val type = LaunchUtils.readPayloadType(intent)
                if (type != null) {
                    val content = readContent(intent)
                    if (content != null) {
                        return Payload(type, content)
                    }
                }
                return null
            }

            /**
             * The URL-encoded extra takes priority over the plain one; writeTo never sets it. For
             * example, 'a%20b' decodes to 'a b'.
             */
            fun readContent(intent: Intent): String? {
                if (intent.hasExtra(LAUNCH_PAYLOAD_ENCODED_CONTENT)) {
                    val encoded = intent.getStringExtra(LAUNCH_PAYLOAD_ENCODED_CONTENT)
                    return URLDecoder.decode(encoded, "UTF-8")//返回decode后的字符串
                }
                return intent.getStringExtra(LAUNCH_PAYLOAD_CONTENT)
            }
        }


        fun writeTo(intent: Intent) {
            // The enum's name is stored as text, and readPayloadType turns it back with valueOf.
            intent.putExtra(INTENT_KEY_TYPE, type.toString()) //串化存储
            intent.putExtra(LAUNCH_PAYLOAD_CONTENT, content)
        }

    }

    fun readPayloadType(intent: Intent): PayloadType? {
        // valueOf throws on a name that matches no constant; the catch turns that into null.
        return try {
            if (intent.hasExtra(INTENT_KEY_TYPE)) {
                return PayloadType.valueOf(intent.getStringExtra(INTENT_KEY_TYPE)) //反串化
            }
            return null
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Checks only the type key, so this can be true while Payload.fromIntent still returns null.
     */
    fun hasPayload(intent: Intent): Boolean = intent.hasExtra(INTENT_KEY_TYPE)


    /**
     * Text counts as JSON only if it parses into PushMessageEntity; a plain link fails to parse
     * and gives false.
     */
    fun isPushJson(pushMsg: String): Boolean {
        return try {
            JsonUtils.parse(pushMsg, PushMessageEntity::class.java)
            true
        } catch (t: Throwable) {
            false
        }
    }


    fun startSplashWithPayload(context: Context, payload: Payload) {
        val intent = Intent(context, SplashScreenActivity::class.java)
        // CLEAR_TASK removes any existing task so the splash starts a fresh one; CLEAR_TASK only
        // works together with NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        payload.writeTo(intent)

        context.startActivity(intent)
    }

    fun startMainWithPayload(context: Context, payload: Payload?) {
        val intent = Intent(context, MainActivity::class.java)
        // The existing task is kept; a null payload starts MainActivity without launch extras.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        payload?.writeTo(intent)

        context.startActivity(intent)
    }

    fun clearPayloadExtras(intent: Intent) {
        intent.removeExtra(INTENT_KEY_TYPE)
        intent.removeExtra(LAUNCH_PAYLOAD_CONTENT)
        intent.removeExtra(LAUNCH_PAYLOAD_ENCODED_CONTENT)
    }


    /**
     * 收到push消息有可能是链接，也有可能是json，需要判断分析后，再展现
     */
    fun handlePushMessage(context: Context, pushMessage: String) {
        val pushType = if (isPushJson(pushMessage)) PayloadType.WITH_JSON else PayloadType.WITH_URL
        // A running MainActivity gets the payload directly, while a cold start goes through the
        // splash first.
        if (MainActivity.isAlive()) {
            Logger.d("APP存活，直接显示推送 Message: $pushMessage")
            startMainWithPayload(context, Payload(pushType, pushMessage))
        } else {
            Logger.d("APP需要冷启动，显示Splash后再显示推送 Message: $pushMessage")
            startSplashWithPayload(context, Payload(pushType, pushMessage))
        }
    }

    /**
     * Returns null when the push has no detail or when parsing or storing throws. Otherwise it
     * returns a synthetic channel paired with the stored detail.
     */
    fun parsePushToNewsDetail(pushJson: String): Pair<ChannelModel, NewsDetailModel>? {
        return try {
            val pushEntity = JsonUtils.parse(pushJson, PushMessageEntity::class.java)
            val detialModel = pushEntity.detail?.toModel()
            if (detialModel != null) {
                val entity = NewsDetailModelEntity.fromModel(
                    detialModel,
                    pushEntity.channel?.title ?: "PUSH"
                )
                // The id returned by the store is kept on the model, linking it to its database
                // row.
                detialModel.databasePrimaryId = NewsDetailModelEntity.putOrUpdate(entity)
                // The stored entity falls back to 'PUSH' while the channel model falls back to
                // 'Push'; the keyword defaults to '__push__'.
                val pushChName = pushEntity.channel?.title ?: "Push"
                val pushKeyword = pushEntity.channel?.keyword ?: "__push__"
                val channelModel = ChannelModel(
                    pushChName, pushKeyword, "Push",
                    if (ClientParamsUtils.getNewsProvider() == ClientParamsUtils.NewsProvider.DOPAM) HashMap() else hashMapOf(
                        "redirect" to "dopam"
                    )
                )
                Pair(channelModel, detialModel)
            } else {
                Logger.d("转换entity失败，可能是push的json不正确")
                null
            }
        } catch (throwable: Throwable) {
            Logger.e(throwable, "无法从推送转换为NewsDetailModel！")
            null
        }
    }
}
