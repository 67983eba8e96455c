/*
 * Hosts the SDK's YLLittleVideoFragment, a short-video page. On view creation it queues removal of
 * the existing children and replaces the container with a new instance. Unlike the feed and H5
 * variants, it leaves the SDK player style unchanged. Pause, resume and visibility hints reach the
 * video fragment through the base class loops.
 */
package com.elririx.feed.draralio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fresh.feed.R
import com.draralio.sdk.ui.little.YLLittleVideoFragment

/**
 * 一览视频采用抖音形式。
 */
class DraraLioShortFragment : DraraLioBaseFragment() {

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_draralio_continer, container, false)
    }

    override fun initialize() {

    }

    override fun autoRefresh(delay: Long) {

    }

    override fun getAnalysisName(): String {
        return "一览-抖音"
    }


    /**
     * Each child gets its own transaction, committed even after state is saved.
     */
    private fun removeAllFragments() {
        manager.fragments.forEach {
            manager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    private var videoFragment: YLLittleVideoFragment? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        videoFragment?.onHiddenChanged(hidden)
    }

    /**
     * Only defers to the base class, which forwards the resume to the child SDK fragments.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showVideoFragment()
    }

    /**
     * A new instance is created on every view creation. The queued removals run before this
     * replace.
     */
    private fun showVideoFragment() {
        removeAllFragments()
        videoFragment = YLLittleVideoFragment.newInstance()
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.continer, videoFragment!!)
            .commitAllowingStateLoss()
    }
}
