/*
 * Fans app lifecycle events and topic changes out to every configured push provider, and routes
 * incoming push events to one app-set listener. Providers are read from ProviderConfig on each
 * access, so replacing that map takes effect at once. Receivers call the dispatch methods: raw
 * messages are parsed as JSON into Message before reaching the listener, and notification clicks
 * fall back to launching an activity when no listener is set.
 */
package com.elririx.pushsupport

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.orhanobut.logger.Logger
import com.squareup.moshi.Moshi

object MyPushManager {

    private var listener: MyMessageListener? = null

    val moshi = Moshi.Builder().build()

    /**
     * Lists each provider as its uppercased key followed by the provider's own toString, one
     * provider per line.
     */
    override fun toString(): String =
        providers.entries.joinToString(prefix = "", postfix = "", separator = "\n") {
            "${it.key.uppercase()}: ${it.value}"
        }

    fun setListener(l: MyMessageListener?) {
        listener = l
    }

    val providers: Map<String, MyPushProvider>
        get() = ProviderConfig.providers

    fun notifyApplicationCreate(application: Application) {
        providers.forEach { (_, p) ->
            p.onApplicationCreate(application)
        }
    }

    fun notifyActivityCreated(activity: Activity) {
        providers.forEach { (_, p) ->
            p.onActivityCreated(activity)
        }

    }


    /**
     * A null JSON result makes the !! throw, and that, like any parse error, is caught and logged,
     * so the listener only sees successfully parsed messages.
     */
    fun dispatchRawMessage(msg: String) {
        try {
            val message = moshi.adapter(Message::class.java).fromJson(msg)!!
            listener?.onMessage(message)
        } catch (e: Throwable) {
            Logger.t("PUSHSUPPORT").e(e, "无法处理原始信息: $msg")
        }
    }

    /**
     * The listener, if any, receives the click payload as a pass-through message; with a null
     * context the fallback launch below does nothing.
     */
    fun dispatchNotificationClick(context: Context?, msg: String) {

        listener?.onPassThroughMessage(msg)
                // no listener set: launch the app's splash screen with the payload

                if (listener == null) {
                    val launchIntent = Intent()
                    launchIntent.action = "com.fresh.feed.splash"


                    launchIntent.putExtra("LAUNCH_PAYLOAD_CONTENT", msg)
                    // NEW_TASK is needed because the context here may not be an Activity, as with
                    // a broadcast receiver's context.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    context?.startActivity(launchIntent)


                }

    }

    /**
     * For Xiaomi, command carries the provider name "xiaomi" and regId the newly received
     * registration id.
     */
    fun dispatchCommandResult(command: String, regId: String) {
        listener?.onCommandResult(command, regId)
    }

    /**
     * Each provider gets the full topic list; nothing here removes duplicates or filters topics
     * per provider.
     */
    fun subscribeTopics(context: Context, topics: List<String>) {
        providers.forEach { (_, p) -> p.subscribeTopics(context, topics) }
    }

    fun unsubscribeTopics(context: Context, topics: List<String>) {
        providers.forEach { (_, p) -> p.unsubscribeTopics(context, topics) }
    }
}
