/*
 * Hosts a KSLittleVideoFragment as the only fragment in this fragment's container layout. When the
 * view is created, loadVideoFragment first removes every fragment that manager lists and then puts
 * a new instance into R.id.continer. The new instance is kept in videoFragment so that
 * hidden-state changes can be forwarded to it.
 */
package com.elririx.feed.draralio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fresh.feed.R
import com.draralio.sdk.ui.littlevideo.KSLittleVideoFragment

/// yilan快手小视频播放器视频列表
class DraraLioShortKuaiShouFragment: DraraLioBaseFragment() {
    var videoFragment: KSLittleVideoFragment? = null
    var cache: HashMap<*, *>? = null
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_draralio_continer, container, false)
    }

    /**
     * Each fragment gets its own transaction. Commits allow state loss, so calling this after
     * state is saved does not throw.
     */
    fun removeChildFragments() {
        for (frag in manager.fragments) {
            manager.beginTransaction().remove(frag).commitAllowingStateLoss()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only reaches the instance created by the last loadVideoFragment call; while
        // videoFragment is null nothing is forwarded.
        videoFragment?.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadVideoFragment()
    }

    fun loadVideoFragment() {
        // Clearing first removes every earlier child, not only the one in R.id.continer, so
        // repeated calls do not stack video fragments.
        removeChildFragments()

        // A fresh instance is made on every call, and it replaces the previous reference.
        videoFragment = KSLittleVideoFragment.newInstance()
        val context = manager.beginTransaction()
        context
            .replace(R.id.continer, videoFragment!!)
            .commitAllowingStateLoss()
    }

    override fun autoRefresh(delay: Long) {
    }

    override fun clearCachedViews() {
        // Nothing happens while cache is null; onDestroyView calls this so cached entries do not
        // outlive the view.
        cache?.clear()
    }

    override fun initialize() {

    }

    override fun getAnalysisName(): String {
        return "一览-快手"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
