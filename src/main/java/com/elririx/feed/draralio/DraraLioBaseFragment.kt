/*
 * Forwards the host fragment's hidden, pause, resume and user-visible-hint changes to each child
 * fragment that is a WebFragment or YLLittleVideoFragment, so embedded SDK pages follow the host's
 * visibility. Each override calls super first, then walks the child FragmentManager's current
 * fragment list. Children of any other type are skipped. Subclasses use the shared manager
 * property to add and remove those children.
 */
package com.elririx.feed.draralio

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.elririx.feed.ui.fragment.LazyLoadFragment
import com.draralio.sdk.ui.little.YLLittleVideoFragment
import com.draralio.sdk.ui.web.WebFragment

/**
 * 将可见性与生命周期事件转发给一览 SDK 的子 Fragment。
 */
abstract class DraraLioBaseFragment: LazyLoadFragment() {
    /**
     * Read on first use rather than at construction; after that, every dispatch loop and every
     * subclass transaction uses this same manager.
     */
    private val managerDelegate = lazy { childFragmentManager }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        dispatchHiddenChanged(hidden)
    }

    /**
     * The two type checks are independent, and only these SDK fragment types get the call.
     */
    private fun dispatchHiddenChanged(hidden: Boolean) {
        manager.fragments.forEach {
            if(it is WebFragment) {
                it.onHiddenChanged(hidden)
            }
            if(it is YLLittleVideoFragment) {
                it.onHiddenChanged(hidden)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        dispatchPause()
    }

    private fun dispatchPause() {
        manager.fragments.forEach {
            if(it is WebFragment) {
                it.onPause()
            }
            if(it is YLLittleVideoFragment) {
                it.onPause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dispatchResume()
    }

    private fun dispatchResume() {
        manager.fragments.forEach {
            if(it is WebFragment) {
                it.onResume()
            }
            if(it is YLLittleVideoFragment) {
                it.onResume()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before the fragment is added, and the guard skips forwarding until
        // then. The host's own hint is still recorded by super either way.
        if (isAdded) {
            dispatchUserVisibleHint(isVisibleToUser)
        }
    }

    private fun dispatchUserVisibleHint(isVisibleToUser: Boolean) {
        manager.fragments.forEach {
            if(it is WebFragment) {
                it.setUserVisibleHint(isVisibleToUser)
            }
            if(it is YLLittleVideoFragment) {
                it.setUserVisibleHint(isVisibleToUser)
            }
        }
    }

    /**
     * Public so that subclasses run their transactions on the same child manager that the dispatch
     * loops read.
     */
    val manager: FragmentManager get() = managerDelegate.value

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
