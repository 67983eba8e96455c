/*
 * Supplies AgentWeb with a custom web layout and adds a label naming the host that served the
 * page. The layout, a refresh container wrapping the web view, is inflated once per WebSourceUtils
 * on first request and then reused; showSourceLabel works on whatever parent layout AgentWeb
 * created.
 */
package com.elririx.feed.utils

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.just.agentweb.AgentWeb
import com.just.agentweb.IWebLayout
import com.just.agentweb.LollipopFixedWebView
import com.fresh.feed.R
import com.elririx.feed.App
import com.elririx.feed.databinding.FragmentTwkWebBinding
import com.elririx.feed.databinding.FragmentTwkWebSourceBinding
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.orhanobut.logger.Logger

class WebSourceUtils(private val activity: Activity) {
    val layoutInflater = LayoutInflater.from(activity)
    private val webSourceLazy = lazy {
        WebSourceLayout()
    }

    fun getWebSourceLayout(): WebSourceLayout {
        return webSourceLazy.value
    }

    /**
     * 显示网页来源提示标签
     */
    fun showSourceLabel(web: AgentWeb, url: String) {
        try {
            val webParentLayout = web.webCreator.webParentLayout as FrameLayout
            val webSourceBinding = DataBindingUtil.inflate<FragmentTwkWebSourceBinding>(
                layoutInflater, R.layout.fragment_twk_web_source, null, false
            )
            webSourceBinding.sourceText.text = App.instance.resources.getString(R.string.web_page_provided, Uri.parse(url).host)
            // Index 0 puts the label first among the FrameLayout's children, so it is drawn
            // beneath children added later, such as the web view.
            webParentLayout.addView(webSourceBinding.root, 0)
        } catch (npe: NullPointerException) {
            Logger.e(npe, "url来源初始化失败")
        }
    }

    /**
     * Inner class so it can use the outer inflater; AgentWeb takes the refresh layout as the
     * container and the web view inside it as the page view.
     */
    inner class WebSourceLayout: IWebLayout<LollipopFixedWebView, TwinklingRefreshLayout> {
        val binding: FragmentTwkWebBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_twk_web, null, false)

        init {
            // Pure scroll mode with a zero overscroll height is set once, when the binding is
            // created, before AgentWeb receives the layout.
            binding.refreshLayout.setPureScrollModeOn()
            binding.refreshLayout.setOverScrollHeight(0f)
        }

        override fun getLayout(): TwinklingRefreshLayout {
            return binding.refreshLayout
        }

        override fun getWebView(): LollipopFixedWebView? {
            return binding.webView
        }
    }
}
