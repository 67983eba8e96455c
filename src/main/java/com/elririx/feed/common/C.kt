package com.elririx.feed.common

import com.elririx.feed.utils.ClientParamsUtils

/**
 * App-wide constants.
 */
object C {

    /**
     * The news provider used when the client params name none (or one this build does not know).
     */
    val defaultNewsProvider = ClientParamsUtils.NewsProvider.DOPAM

    /**
     * Channel tab positions that, tapped in this order, open the debugging screen.
     */
    val debugSequence = DebugSequence(intArrayOf(0, 1, 0, 1, 1, 0, 0, 1))

    class DebugSequence(val sequence: IntArray)
}
