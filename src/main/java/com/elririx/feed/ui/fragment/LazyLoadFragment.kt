/*
 * Base for channel fragments that put off loading until the fragment is both resumed and has a
 * view, then call the subclass's autoRefresh with a configurable delay. The two flags are set in
 * onResume and onViewCreated and cleared in onPause and onDestroyView. The same lifecycle
 * callbacks report visibility to AnalysisUtils and, on pause, the seconds since the last resume.
 */
package com.elririx.feed.ui.fragment

import android.os.Bundle
import android.view.View
import com.elririx.feed.component.analysis.AnalysisUtils
import com.orhanobut.logger.Logger
import io.reactivex.disposables.CompositeDisposable

abstract class LazyLoadFragment : BaseFragment() {
    var viewCreated = false
    var resumed = false
    var lastResumeTime = 0L
    val disposables = CompositeDisposable()
    private var loadDelay = 500L

    open fun getAnalysisName(): String = this.javaClass.simpleName

    abstract fun autoRefresh(delay: Long)

    fun setLoadDelay(delay: Long) {
        loadDelay = delay
    }

    fun autoRefreshIfReady() {
        // A null context means the fragment is detached, so no refresh starts.
        if (resumed && viewCreated && context != null) {
            Logger.d("懒加载即将调用 autoRefresh ${this.javaClass}")
            autoRefresh(loadDelay)
        }
    }

    fun markResumeTime() {
        lastResumeTime = System.currentTimeMillis()
    }

    // Seconds since the last resume; from ten minutes on, rounded down to whole minutes
    fun getResumeDuration(): Long {
        val duration = (System.currentTimeMillis() - lastResumeTime) / 1000
        // For example, 725 seconds becomes 720, while 599 stays 599.
        return if (duration >= 600) (duration / 60) * 60 else duration
    }

    fun reportActiveDuration() {
        val duration = getResumeDuration()
        if (duration <= 200 * 1000 && duration >= 0) {
            AnalysisUtils.buildEvent("tab_active_duration")
                    .addParamKeyToPinYin(getAnalysisName(), duration)
                    .dispatch()
        }
    }

    open fun trackVisibility(visible: Boolean) {
        if (visible) {
            AnalysisUtils.onFragmentResume(this, getAnalysisName())
        } else {
            AnalysisUtils.onFragmentPause(this, getAnalysisName())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A disposed CompositeDisposable also disposes anything added to it later, so no
        // subscription outlives the fragment.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        trackVisibility(false)
        reportActiveDuration()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        trackVisibility(true)
        // The refresh check runs only after resumed is true so it can pass, and before the
        // timestamp is reset.
        autoRefreshIfReady()
        markResumeTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
    }
}
