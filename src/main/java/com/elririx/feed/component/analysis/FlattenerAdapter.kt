/*
 * Stores Flattener events locally through AnalysisEntity.add after an EventWhitelist check under
 * the flattener name. send goes straight to FlattenerAnalysisForwardUtils with no whitelist check.
 * Lifecycle hooks become fixed event names carrying the simple class name, plus the page name for
 * fragments. The initial rules list none of these names, so they are stored only once the
 * whitelist includes them.
 */
package com.elririx.feed.component.analysis

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment

import com.elririx.feed.App
import com.elririx.feed.data.objectbox.AnalysisEntity
import com.elririx.feed.utils.FlattenerAnalysisForwardUtils
import com.orhanobut.logger.Logger

class FlattenerAdapter : Adapter {

    override fun onApplicationCreate(app: Application) {
        val ctx = app.applicationContext
        onEvent(ctx, "app_create", null)
    }

    override fun onActivityResume(activity: Activity) {
        onEvent(activity, "activity_resume", mapOf(
            "class" to activity::class.java.simpleName
        ))
    }

    override fun onActivityPause(activity: Activity) {
        onEvent(activity, "activity_pause", mapOf(
            "class" to activity::class.java.simpleName
        ))
    }

    override fun onFragmentResume(fragment: Fragment, name: String) {
        // Fragment hooks use the application context, not the fragment's.
        val ctx = App.instance.applicationContext
        onEvent(ctx, "page_start", mapOf(
            "name" to name,
            "class" to fragment::class.java.simpleName
        ))
    }

    override fun onFragmentPause(fragment: Fragment, name: String) {
        val ctx = App.instance.applicationContext
        onEvent(ctx, "page_end", mapOf(
            "name" to name,
            "class" to fragment::class.java.simpleName
        ))
    }

    override fun onEvent(ctx: Context, eventName: String, params: Map<String, Any>?) {
        if (EventWhitelist.contains(AnalysisUtils.FLATTENER, eventName)) {
            AnalysisEntity.add(AnalysisUtils.FLATTENER, eventName, params)
        } else {
            Logger.d("${AnalysisUtils.FLATTENER} Log eventName $eventName not in the whitelist")
        }
    }

    override fun send(ctx: Context, eventName: String, params: Map<String, Any>?) {
        // No whitelist check here, so directly sent events are never filtered.
        FlattenerAnalysisForwardUtils.sendEvent(eventName, params)
    }
}
