/*
 * Base for content view models that asks AdManager for feed or HTML ads only when AdUtils allows
 * ads, and returns null otherwise.
 */
package com.elririx.feed.data.viewmodel

import android.content.Context
import com.elririx.adsupport.AdManager
import com.elririx.adsupport.HtmlAd
import com.elririx.adsupport.NewsFeedAd
import com.elririx.feed.utils.AdUtils

abstract class ContentBaseViewModel :BaseViewModel(){

    /**
     * A null result can mean either that ads are turned off or that AdManager returned nothing.
     */
    fun takeFeedAd(ctx: Context, position: String): NewsFeedAd? {

        return if (!AdUtils.shouldShowAd()) {
            null
        } else
        AdManager.takeFeedAd(ctx,position)
    }




    fun takeHtmlAd(ctx: Context,position: String): HtmlAd? {
        return if (!AdUtils.shouldShowAd()) {
            null
        } else
        AdManager.takeHtmlAd(ctx,position)
    }


}
