/*
 * Shows one news item's HTML body in a WebView inside a list row. bindTo registers this object as
 * the layout's binding variable, sets up the WebView with JavaScript, normal layout and a text
 * zoom taken from the app's text size setting, then loads the model's HTML. The bindable getters
 * pass the source, the title, the clicked flag and the debugging details through from the model.
 */
package com.elririx.feed.data.viewmodel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.FrameLayout

import androidx.databinding.Bindable

import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.databinding.ListitemNewsWebviewBinding
import com.elririx.feed.utils.DopamTextSizeUtils

class WebViewListItemViewModel(
    private val ctx: Context,
    val model: NewsDetailModel
) : BaseViewModel() {

    fun bindTo(binding: ListitemNewsWebviewBinding) {
        binding.setVariable(34, this)
        binding.webView.apply {
            settings.run {
                javaScriptEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                // textZoom is a percentage, so the value from DopamTextSizeUtils scales the page
                // text relative to 100.
                textZoom = DopamTextSizeUtils.getWebTextScale()
            }
            webChromeClient = FullScreenClient()
            isVerticalScrollBarEnabled = false
        }
        // A null base URL means the content loads with no origin, and relative links inside
        // contentHtml have nothing to resolve against.
        binding.webView.loadDataWithBaseURL(null, model.contentHtml, "text/html", "UTF-8", null)
    }

    class FullScreenClient : WebChromeClient() {

        private val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        private var customView: View? = null

        override fun onShowCustomView(
            view: View?,
            customViewCallback: CustomViewCallback?
        ) {
        }

        override fun onHideCustomView() {
        }
    }

    fun getDebuggingInfo(): String? {
        return model.debuggingInfo
    }

    fun getShowDebuggingInfo(): Boolean {
        return model.showDebuggingInfo
    }

    @Bindable
    fun getSource(): String? {
        return model.source
    }

    @Bindable
    fun getTitle(): String {
        return model.title
    }

    /**
     * Reads the model's flag on each call; views update only when a property change is notified.
     */
    @Bindable
    fun isClicked(): Boolean {
        return model.isClicked
    }
}
