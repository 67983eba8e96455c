/*
 * Contract each push vendor implements so MyPushManager can forward app startup, activity creation
 * and topic subscription changes to it.
 */
package com.elririx.pushsupport

import android.app.Activity
import android.app.Application
import android.content.Context

interface MyPushProvider {

    fun onApplicationCreate(application: Application)

    fun onActivityCreated(activity: Activity)

    fun subscribeTopics(context: Context, topics: List<String>)

    fun unsubscribeTopics(context: Context, topics: List<String>)
}
