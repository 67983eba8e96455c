/*
 * Shows and hides a web page's full-screen video view. showCustomView switches to landscape, hides
 * the system bars, places the given view in an overlay added to the window's decor view, and hides
 * the WebView. hideCustomView undoes these steps and reports the hide through the stored callback.
 * A non-null customView is the only record that the overlay is showing.
 */
package com.elririx.feed.ui.view

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.elririx.feed.databinding.WidgetVideoFullScreenBinding

class VideoImpl(private val activity: Activity, private val webView: WebView) {
    var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Inflated once and reused for every show; its root layout is added to and removed from the
     * decor view.
     */
    private val binding: WidgetVideoFullScreenBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.widget_video_full_screen, null, false)

    fun showCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        if (activity.isFinishing){
            return
        }
        activity.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        val decorView = activity.window.decorView
        val fullscreen = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
        decorView.systemUiVisibility = fullscreen
        // While a view is already showing, a second one is refused by reporting it hidden at once,
        // though orientation and bar flags are still applied above.
        if (customView != null){
            callback.onCustomViewHidden()
            return
        }
        bindExitButton()
        setFullScreen(false)
        customView = view
        // Index 0 places the video beneath the overlay's other children, such as the back button.
        binding.rootLayout.addView(customView, 0)
        (activity.window.decorView as FrameLayout).addView(binding.rootLayout)
        customViewCallback = callback
        webView.visibility = View.GONE
    }

    fun isCustomViewShowing():Boolean{
        return customView != null
    }

    fun hideCustomView() {
        // Clears FLAG_FULLSCREEN even when nothing is showing.
        setFullScreen(true)
        if (customView == null) {
            return
        }

        if (activity.requestedOrientation != SCREEN_ORIENTATION_PORTRAIT) {
            activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }

        customView?.let {
            binding.rootLayout.removeView(customView)
            customView = null
        }
        (activity.window.decorView as FrameLayout).removeView(binding.root)
        customViewCallback?.onCustomViewHidden()
        webView.visibility = View.VISIBLE
    }

    private fun bindExitButton(){
        binding.backBtn.setOnClickListener {
            hideCustomView()
        }
    }


    /**
     * The mask limits the change to FLAG_FULLSCREEN: true clears it and false sets it.
     */
    private fun setFullScreen(fullscreen: Boolean) {
        val bits = if (fullscreen) {
            0
        } else {
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        }

        activity.window?.setFlags(bits, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * @return {@code true} if the custom view is showing. {@code false} if not.
     */
    fun exitFullScreenIfShowing(): Boolean {
        // The state is read before hiding, because hideCustomView sets customView to null.
        val exit = isCustomViewShowing()
        if (exit) hideCustomView()
        return exit
    }
}
