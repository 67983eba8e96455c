/*
 * Hosts the SDK's channel feed. When the view is created, it sets the SDK player style to 0,
 * queues removal of any existing child fragments and puts a new ChannelFragment into the
 * container. Hidden changes go to the held ChannelFragment directly, after the base class has done
 * its own forwarding.
 */
package com.elririx.feed.draralio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fresh.feed.R
import com.draralio.sdk.ui.category.ChannelFragment
import com.draralio.sdk.ui.configs.FeedConfig

/**
 * 一览视频采用Feed形式。
 */
class DraraLioFeedFragment: DraraLioBaseFragment() {

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_draralio_continer, container, false)
    }

    override fun initialize() {

    }

    override fun autoRefresh(delay: Long) {

    }

    override fun getAnalysisName(): String {
        return "一览-feed"
    }


    /**
     * Each child is removed in its own transaction. commitAllowingStateLoss lets this run after
     * state was saved, and the removals are queued rather than applied before the next line.
     */
    private fun removeAllFragments() {
        manager.fragments.forEach {
            manager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    /**
     * Stays null until onViewCreated runs, and gets a new instance each time the view is created.
     */
    private var channelFragment: ChannelFragment? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        channelFragment?.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FeedConfig.getInstance().setPlayerStyle(0)
        showChannelFragment()
    }

    /**
     * The removals queued just before run ahead of this replace in the same manager's queue. The
     * new fragment is therefore the only child left in the container.
     */
    private fun showChannelFragment() {
        removeAllFragments()
        channelFragment = ChannelFragment()
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.continer, channelFragment!!)
            .commitAllowingStateLoss()
    }
}
