/*
 * Records myttv2 events only while the current news provider is MYTTV2 and the event passes
 * EventWhitelist. Every lifecycle hook is empty, and send only logs.
 */
package com.elririx.feed.component.analysis

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment

import com.elririx.feed.data.objectbox.AnalysisEntity
import com.elririx.feed.utils.ClientParamsUtils
import com.orhanobut.logger.Logger

class Myttv2Adapter : Adapter {

    override fun onApplicationCreate(app: Application) {}

    override fun onActivityResume(activity: Activity) {
    }

    override fun onActivityPause(activity: Activity) {
    }

    override fun onFragmentResume(fragment: Fragment, name: String) {
    }

    override fun onFragmentPause(fragment: Fragment, name: String) {
    }

    override fun onEvent(ctx: Context, eventName: String, params: Map<String, Any>?) {
        // Checked before the whitelist, so events under other providers are dropped without any
        // log line.
        if (ClientParamsUtils.getNewsProvider() != ClientParamsUtils.NewsProvider.MYTTV2) {
            return
        }
        if (EventWhitelist.contains(AnalysisUtils.MYTTV2, eventName)) {
            AnalysisEntity.add(AnalysisUtils.MYTTV2, eventName, params)
        } else {
            Logger.d("${AnalysisUtils.MYTTV2} Log eventName $eventName not in the whitelist")
        }
    }

    override fun send(ctx: Context, eventName: String, params: Map<String, Any>?) {
        Logger.d("Myttv2 do not support send directly")
    }
}
