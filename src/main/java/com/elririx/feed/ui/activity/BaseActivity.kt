/*
 * Base for the app's activities. It routes resources through a font-scale reset, makes the status
 * bar transparent, sets up push, and then calls the subclass hooks initData and initView in that
 * order. Pause and resume are reported to analytics and to counters in App.
 */
package com.elririx.feed.ui.activity

import android.content.res.Resources
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate

import com.jaeger.library.StatusBarUtil
import com.elririx.feed.App
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.utils.SdkUtils
import com.elririx.feed.utils.SystemUtils
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

abstract class BaseActivity : RxAppCompatActivity() {

    companion object {
        /**
         * The companion init runs once, when the class is first loaded, and enables vector
         * drawables from resources for every subclass.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    override fun getResources(): Resources {
        return SystemUtils.resetFontScale(super.getResources())
    }

    fun getApp(): App {
        return application as App
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentForImageView(this, null)
        SdkUtils.initPushForActivity(this)
        // Subclasses can rely on initData finishing before initView, for example to create a view
        // model that initView binds.
        initData()
        initView()
    }

    override fun onPause() {
        AnalysisUtils.onActivityPause(this)
        super.onPause()
        // Analytics hears of the pause before the platform callback runs, and App hears of it
        // after.
        App.onActivityPaused()
    }

    override fun onResume() {
        AnalysisUtils.onActivityResume(this)
        super.onResume()
        App.onActivityResumed()
    }

    abstract fun initData()

    abstract fun initView()
}
