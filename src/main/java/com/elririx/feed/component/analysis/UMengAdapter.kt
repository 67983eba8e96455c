/*
 * Passes lifecycle hooks and whitelisted events to the UMeng MobclickAgent SDK. Activity hooks map
 * to onResume and onPause, and fragment hooks to onPageStart and onPageEnd keyed by page name.
 * Events are checked against the umeng whitelist and have over-long values removed first. send
 * only logs.
 */
package com.elririx.feed.component.analysis

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment

import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent

class UMengAdapter : Adapter {

    override fun onApplicationCreate(app: Application) {
    }

    override fun onActivityResume(activity: Activity) {
        MobclickAgent.onResume(activity)
    }

    override fun onActivityPause(activity: Activity) {
        MobclickAgent.onPause(activity)
    }

    override fun onFragmentResume(fragment: Fragment, name: String) {
        MobclickAgent.onPageStart(name)
    }

    override fun onFragmentPause(fragment: Fragment, name: String) {
        MobclickAgent.onPageEnd(name)
    }

    override fun onEvent(ctx: Context, eventName: String, params: Map<String, Any>?) {
        if (EventWhitelist.contains(AnalysisUtils.UMENG, eventName)) {
            // A null params becomes an empty map.
            val newParams = filterOverLengthValue(params)
            MobclickAgent.onEventObject(ctx.applicationContext, eventName, newParams)
        } else {
            Logger.d("${AnalysisUtils.UMENG} Log eventName $eventName not in the whitelist")
        }
    }

    override fun send(ctx: Context, eventName: String, params: Map<String, Any>?) {
        Logger.d("UMENG do not support send directly")
    }

    /**
     * A value whose text is 256 characters or longer is dropped entirely, not truncated. A
     * 255-character value is kept and a 256-character one is removed.
     */
    private fun filterOverLengthValue(params: Map<String, Any>?): Map<String, Any> {
        val newParams = HashMap<String, Any>()
        params?.forEach{
            if(it.value.toString().length >= 256){
                Logger.d("UMENG filter over length value---key:${it.key}")
            }else{
                newParams[it.key] = it.value
            }
        }
        return newParams
    }
}
