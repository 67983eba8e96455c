/*
 * Declares the contract every analytics backend implements: lifecycle hooks for the application,
 * activities and fragments, plus onEvent to record an event and send to deliver one directly.
 */
package com.elririx.feed.component.analysis

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment

interface Adapter {
    fun onApplicationCreate(app: Application)
    fun onActivityResume(activity: Activity)
    fun onActivityPause(activity: Activity)
    fun onFragmentResume(fragment: Fragment, name: String)
    fun onFragmentPause(fragment: Fragment, name: String)
    fun onEvent(ctx: Context, eventName: String, params: Map<String, Any>?)
    fun send(ctx: Context, eventName: String, params: Map<String, Any>?)
}
