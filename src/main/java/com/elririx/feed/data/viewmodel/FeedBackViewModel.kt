/*
 * Hosts the feedback web page. bindTo builds a web view inside the binding's root layout, but only
 * when ClientParamsUtils supplies a feedback entry with a URL. The lifecycle and file-chooser
 * calls are forwarded to that view. Each forwarder first checks whether the lateinit view exists,
 * so it does nothing when no URL was available or bindTo has not run.
 */
package com.elririx.feed.data.viewmodel

import android.content.Intent
import com.elririx.feed.component.webview.NewsDetailWebView
import com.elririx.feed.data.model.FeedBackModel
import com.elririx.feed.databinding.ActivityFeedBackBinding
import com.elririx.feed.ui.activity.FeedBackActivity
import com.elririx.feed.utils.ClientParamsUtils

class FeedBackViewModel(var activity: FeedBackActivity, var model: FeedBackModel) : BaseViewModel() {
    lateinit var binding: ActivityFeedBackBinding
    /**
     * Stays uninitialized when there is no feedback entry or URL.
     */
    private lateinit var webview: NewsDetailWebView

    fun bindTo(binding: ActivityFeedBackBinding) {
        this.binding = binding
        ClientParamsUtils.getFeedback()?.let { feedback ->
            val url = feedback.url
            url?.let {
                webview = NewsDetailWebView(activity,
                        binding.rootLayout, url,
                        enablePullload = true)
            }
        }
    }

    fun onDestroy() {
        if (::webview.isInitialized) webview.onDestroy()
    }

    fun onResume() {
        if (::webview.isInitialized) webview.onResume()
    }

    fun onPause() {
        if (::webview.isInitialized) webview.onPause()
    }

    fun onFileChooseResult(requestCode:Int,resultCode:Int,data:Intent?){
        if (::webview.isInitialized) webview.onFileChooseResult(requestCode,resultCode,data)
    }
}
