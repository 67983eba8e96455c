/*
 * Drives a screen that opens a single URL in a NewsDetailWebView placed in the bound content
 * layout. bindTo must run before any other method, because it sets the lateinit binding and
 * webview, fills the toolbar title from the model, hides sharing and shows the font scale control
 * according to client params. The lifecycle methods pass through to the web view, and
 * clickTextSizeChangePop opens the text size dialog on that same WebView.
 */
package com.elririx.feed.data.viewmodel

import android.view.View
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.webview.NewsDetailWebView
import com.elririx.feed.data.model.UrlDetailModel
import com.elririx.feed.databinding.ActivityDetailContainerBinding
import com.elririx.feed.ui.activity.UrlDetailActivity
import com.elririx.feed.utils.ClientParamsUtils
import com.orhanobut.logger.Logger

open class UrlDetailViewModel constructor(val activity: UrlDetailActivity, val model: UrlDetailModel): BaseViewModel() {

    override fun showWarningDialog(msg: String) {
    }

    private lateinit var webview: NewsDetailWebView

    lateinit var binding: ActivityDetailContainerBinding

    fun bindTo(binding: ActivityDetailContainerBinding) {
        this.binding = binding
        binding.toolbar.toolbarTitle.text = model.title
        binding.setShareVisible(false)

        //设置缩放按钮
        binding.setToolbarVisible(ClientParamsUtils.getAdditionParams()?.enable_font_scale)

        Logger.d("Open url: ${model.url}")

        webview = NewsDetailWebView(activity, binding.contentLayout, model.url, notNeedUrlSource = true)

        checkShowHelpButton(false)
    }

    fun clickTextSizeChangePop() {
        TextSizeChangeModel(activity, webview.webView).showTextSizeChangePopWindow()
    }

    var hasShowHelpButton: Boolean = false

    private fun checkShowHelpButton(needVideoFullScreen: Boolean = false) {
        // Once this model has shown the help gif, later calls return at once.
        if (hasShowHelpButton) {
            return
        }
        // The gif is shown only when swipeNotificationShown() returns true, and the setter is then
        // called to record it.
        if (MyAppPreferences(activity).swipeNotificationShown()) {
            binding.gifView.visibility = View.VISIBLE
            MyAppPreferences(activity).setSwipeNotificationShown()
            hasShowHelpButton = true

        }
    }

    fun hideAndNeverShowHelpButton() {
        if (binding.gifView.visibility == View.VISIBLE) {
            binding.gifView.visibility = View.GONE
        }
        if (binding.videoFullScreenHelpButton.visibility == View.VISIBLE) {
            binding.videoFullScreenHelpButton.visibility = View.GONE
        }
    }

    fun onPause() {
        webview.onPause()
    }

    fun onResume() {
        webview.onResume()
    }

    /**
     * This also hides the help views, so it needs bindTo to have run; otherwise the lateinit
     * access throws.
     */
    fun onDestroy() {
        webview.onDestroy()
        hideAndNeverShowHelpButton()
    }
}
