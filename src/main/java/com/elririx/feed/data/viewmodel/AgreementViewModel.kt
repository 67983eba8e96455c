/*
 * Shows an agreement page in a web view. bindTo attaches this model to the binding and builds a
 * NewsDetailWebView on the toolbar layout for url. When url equals the feedback url from
 * ClientParamsUtils, it also posts device and network fields to that page as a form body. The
 * lifecycle and file-chooser methods forward to that web view, so bindTo must run first, since an
 * unset lateinit webview throws when read.
 */
package com.elririx.feed.data.viewmodel

import android.content.Intent
import android.os.Build
import com.elririx.feed.component.webview.NewsDetailWebView
import com.elririx.feed.databinding.ActivityAgreementBinding
import com.elririx.feed.ui.activity.AgreementActivity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.NetworkUtils
import com.elririx.feed.utils.SystemUtils

class AgreementViewModel(
    var activity: AgreementActivity,
    val title: String,
    val url: String
) : BaseViewModel() {

    lateinit var webview: NewsDetailWebView

    fun bindTo(binding: ActivityAgreementBinding) {
        binding.setViewModel(this)
        webview = NewsDetailWebView(activity, binding.toolbarLayout, url, notNeedUrlSource = true)

        // The POST is sent only on an exact string match; if getFeedback() or its url is null, the
        // block is skipped.
        ClientParamsUtils.getFeedback()?.url?.let {
            if (it == url) {
                // The feedback page gets the client info as POST data
                var agreementParams = "clientInfo=${android.os.Build.BRAND}&" +
                        "clientVersion=1.58&" +
                        "os=Android&" +
                        "osVersion=${android.os.Build.VERSION.SDK_INT}&" +
                        "netType=${NetworkUtils.getNetworkType(activity)}&" +
                        "imei=${SystemUtils.packageName}"

                webview.webView.postUrl(ClientParamsUtils.getFeedback()?.url, agreementParams.toByteArray())
            }
        }
    }

    fun onResume() {
        webview.onResume()
    }

    fun onPause() {
        webview.onPause()
    }

    fun onDestroy() {
        webview.onDestroy()
    }

    fun onFileChooseResult(requestCode: Int, resultCode: Int, data: Intent?) {
        webview.onFileChooseResult(requestCode, resultCode, data)
    }
}
