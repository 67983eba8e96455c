/*
 * Adds toolbar setup, up-button handling and a closing animation on top of BaseActivity. onCreate
 * runs after the base onCreate has called initView, so the content view is already set when it
 * looks up the fake status bar view.
 */
package com.elririx.feed.ui.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.fresh.feed.R
import com.elririx.feed.utils.AndroidBug5497Workaround
import com.elririx.feed.utils.StatusBarUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class BaseToolbarActivity : BaseActivity() {

    fun setToolbarHeight(height: Int) {
    }

    // Finish on the main thread and play the closing animation
    override fun finish() {
        // The finish is posted to the main thread's queue, so the activity is not finished yet
        // when this method returns, even when it is called on the main thread.
        Observable.just("Empty")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    super.finish()
                    overridePendingTransition(R.anim.close_enter_anim, R.anim.close_exit_anim)
                }
                .isDisposed
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because initView has already set the layout, this lookup works here; layouts without
        // fake_status_bar skip it.
        findViewById<View>(R.id.fake_status_bar)?.let {
            StatusBarUtils.fitViewToStatusBar(it)
        }
        AndroidBug5497Workaround.assistActivity(this)
    }

    /**
     * A null toolbar leaves the action bar untouched; otherwise the up arrow is shown and the
     * title is hidden.
     */
    fun setupToolbar(toolbar: Toolbar?) {
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setDisplayUseLogoEnabled(true)
                setDisplayShowTitleEnabled(false)
                setDisplayUseLogoEnabled(false)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // The up arrow goes through onBackPressed, so it behaves the same as the back key,
            // including any subclass override.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
