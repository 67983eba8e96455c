/*
 * Wraps one native express ad view so it can be moved between containers. attach makes the view
 * the only child of the given group and renders it. detach removes it from its parent and can also
 * destroy it, after which the released flag blocks any further attach.
 */
package com.elririx.adsupport.gdt

import android.view.ViewGroup
import com.elririx.adsupport.NewsFeedAd
import com.orhanobut.logger.Logger
import com.qq.e.ads.nativ.NativeExpressADView

class GdtNewsFeedAd(val adView: NativeExpressADView) : NewsFeedAd() {

    var released = false

    override fun attach(view: ViewGroup) {
        if (released) {
            Logger.e("无法添加一个已经被释放的view")
            return
        }
        // If the view is already the first child, re-adding and re-rendering are skipped.
        if (view.getChildAt(0) == adView)
            return

        if (view.getChildAt(0) != null)
            view.removeAllViews()
        // An Android view can have only one parent, so it is taken out of its old group before
        // addView.
        if (adView.parent != null) {
            val parent = adView.parent as ViewGroup
            parent.removeView(adView)
        }
        view.addView(adView)
        adView.render()
    }

    override fun detach(release: Boolean) {
        if (adView.parent != null) {
            val parent = adView.parent as ViewGroup
            parent.removeView(adView)
        }
        if (release) {
            adView.destroy()
            released = true
        }
    }

    override fun height(): Int {
        return adView.height
    }
}
