/*
 * Builds a native large-image view for an ad entity, places it into a host ViewGroup, and reports
 * clicks and exposures. attach creates the view once, from the image snippet when the material
 * type is 2. It also caches the click and report URLs that onClick uses later. detach only removes
 * the view from its parent, so a later attach reuses the same view. All report subscriptions go
 * into one CompositeDisposable, which destroy releases.
 */
package com.elririx.adsupport

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.orhanobut.logger.Logger

import io.reactivex.disposables.CompositeDisposable

class IFanHouNewsFeedAd(private val source: IFanHouNewsFeedAdSource,
                        private val layoutInflater: LayoutInflater,
                        private val entity: IFanHouSellerResponseEntity) : NewsFeedAd(), IFanHouAd {

    private val imageSnippet by lazy {
        parseImageSnippet(entity)
    }
    private var urlForClick: String? = null
    private var urlsForReportClick: List<String>? = null
    private var urlsForReportExposure: List<String>? = null
    private var adView: View? = null
    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: ViewGroup) {

        // Built only on the first successful attach; later calls, even with a different container,
        // reuse this view.
        if (adView == null) {
            when (entity.ads?.native_material?.type) {
                2 -> {
                    val snippet = imageSnippet
                    if (snippet != null) {
                        urlForClick = snippet.c_url
                        urlsForReportExposure = snippet.imp
                        urlsForReportClick = snippet.clk
                        adView = createLargeImageView(view, snippet)
                    }
                }
            }
        }

        // Reached for a type other than 2 or a null snippet, and then every attach logs a warning
        // and returns.
        if (adView == null) {
            Logger.t("ADSUPPORT").w("无法创建广告视图")
            return
        }

        // If the view is already shown in this container, return early so exposure is not reported
        // again.
        if (view.getChildAt(0) == adView) {
            return
        } else {
            if (view.childCount > 0) {
                view.removeAllViews()
            }
        }

        // A view can have only one parent, and addView throws if it already has one. So the view
        // is first removed from any earlier container.
        if (adView?.parent != null) {
            (adView?.parent as ViewGroup).removeView(adView)
        }
        view.addView(adView)

        // Reported each time the view is newly added. For example, attach, then detach, then
        // attach reports exposure twice.
        urlsForReportExposure?.run {
            compositeDisposable.addAll(*reportExposure(source, this))
        }
    }

    override fun destroy() {
        compositeDisposable.dispose()
    }

    /**
     * release is not used, so the view and its cached URLs stay for reuse.
     */
    override fun detach(release: Boolean) {
        if (adView?.parent != null) {
            (adView!!.parent as ViewGroup).removeView(adView)
        }
    }

    override fun height(): Int {
        // Zero before the view exists or before it has been laid out.
        return adView?.height ?: 0
    }

    override fun onClick(view: View) {
        Logger.t("ADSUPPORT").d("URL for click: $urlForClick")
        urlForClick?.run {
            handleClick(view, source, this, entity)
        }
        urlsForReportClick?.run {
            compositeDisposable.addAll(*reportClick(source, this))
        }
    }

    private fun createLargeImageView(parent: ViewGroup, snippet: IFanHouSellerResponseEntity.Ads.NativeMaterial.ImageSnippet): View? {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // adding it; attach adds the view itself.
        val imageLayout = layoutInflater.inflate(R.layout.item_ad_large_image, parent, false)
        if (imageLayout != null) {
            imageLayout.findViewById<TextView>(R.id.tv_title)?.run {
                text = snippet.title
            }
            // Glide.with(parent) ties the load to the lifecycle of the view's host; the image is
            // center-cropped and shown with no transition.
            Glide.with(parent)
                    .load(Uri.parse(snippet.url))
                    .apply(RequestOptions().centerCrop())
                    .transition(GenericTransitionOptions.withNoTransition())
                    .into(imageLayout.findViewById<ImageView>(R.id.iv_image))
            VisualOptionUtil.applyOptions(imageLayout, null)
        }
        return imageLayout
    }
}
