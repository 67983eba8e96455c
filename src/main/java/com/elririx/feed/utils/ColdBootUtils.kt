/*
 * Measures cold-boot stages. onApplicationStart sets the starting timestamp only once. Each
 * addTime stores the milliseconds since the previous recorded stage under the state's name.
 * addEventBuilder then copies every stored timing onto an event as parameters.
 */
package com.elririx.feed.utils

import com.elririx.lib.foundation.event_tracking.EventTracking
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ColdBootUtils @Inject constructor() {

    private var time = 0L
    private val timeHashMap = ConcurrentHashMap<String, String>()

    fun onApplicationStart() {
        if (time == 0L) {
            time = System.currentTimeMillis()
        }
    }

    fun addTime(state: State) {
        // Only the first call for a state counts, and later calls leave the clock untouched.
        if (timeHashMap.containsKey(state.name)) {
            return
        }
        val costTime = System.currentTimeMillis() - time
        timeHashMap[state.name] = costTime.toString()
        // Resetting the clock makes each value a per-stage delta: stages at 300 and 1000 ms after
        // start record 300 and 700.
        time = System.currentTimeMillis()
    }

    fun addEventBuilder(builder: EventTracking.EventBuilder) {
        timeHashMap.forEach {
            builder.addParam(it.key, it.value)
        }
    }

    enum class State {
        OnPreInit,
        OnPrivacyPolicyAccepted,
        OnPermissionAccepted,
        OnInitAll,
        OnKcsReturn,
        OnPangolinInitComplete,
        OnMainActivityCreated
    }
}
