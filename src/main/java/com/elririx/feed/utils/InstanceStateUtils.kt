/*
 * Saves and restores the location and client-param state of LocationUtils and ClientParamsUtils as
 * one step; a null bundle, as on a fresh start, restores nothing.
 */
package com.elririx.feed.utils

import android.os.Bundle

class InstanceStateUtils {
    companion object {

        fun restoreState(savedInstanceState: Bundle?) {
            savedInstanceState?.let {
                LocationUtils.restoreState(it)
                ClientParamsUtils.restoreSavedInstanceState(it)
            }
        }

        fun saveState(outState: Bundle) {
            LocationUtils.saveState(outState)
            ClientParamsUtils.saveInstanceState(outState)
        }
    }
}
