/*
 * Holds one global, replaceable callback for named events with data maps.
 */
package com.elririx.mediaplayersupport

object AnalysisEventListener {
    var listener: OnEventListener? = null
    interface OnEventListener {
        fun onEvent(event: String, data: HashMap<String, *>)
    }
}
