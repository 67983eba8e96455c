/*
 * Base fragment that runs the subclass's initialize during onCreate and builds its view only once.
 * The first onCreateView stores the result of createView in rootView, and later calls detach that
 * same view from its old parent and return it again. isFullScreen and onBackPress return false
 * unless a subclass overrides them.
 */
package com.elririx.feed.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle2.components.support.RxFragment

abstract class BaseFragment : RxFragment() {

    /**
     * Set once and kept across onDestroyView, so a fragment that returns from the back stack gets
     * its earlier view.
     */
    private var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = rootView
        val parent = view?.parent
        if (view != null) {
            // Reuse the cached view after detaching it from its old parent
            (parent as? ViewGroup)?.removeView(view)
            Logger.d("onCreateView: Use cached view $this")
        } else {
            rootView = createView(inflater, container, savedInstanceState)
            Logger.d("onCreateView: Create new view $this")
        }
        return rootView
    }

    protected abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    open fun clearCachedViews() {
        cachedViews?.clear()
    }

    abstract fun initialize()

    private var cachedViews: HashMap<*, *>? = null

    open fun isFullScreen(): Boolean {
        return false
    }

    open fun onBackPress(): Boolean {
        return false
    }
}
