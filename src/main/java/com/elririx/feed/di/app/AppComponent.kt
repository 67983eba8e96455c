/*
 * Declares the application-wide Dagger graph, built from AppModule and scoped @Singleton, from
 * which each screen obtains its own subcomponent. The graph is built with an AppModule wrapping
 * the App, and then the App is injected. Later, each activity or fragment calls the matching
 * create method with a module that holds that screen. Subcomponents see this graph's bindings, so
 * screen modules can take App or Context as parameters without providing them.
 */
package com.elririx.feed.di.app

import com.elririx.feed.App
import com.elririx.feed.di.baiduwebnewsdetailactivity.BaiduWebNewsDetailActivityComponent
import com.elririx.feed.di.baiduwebnewsdetailactivity.BaiduWebNewsDetailActivityModule
import com.elririx.feed.di.baiduwebnewsfeedfragment.BaiduWebNewsFeedFragmentComponent
import com.elririx.feed.di.baiduwebnewsfeedfragment.BaiduWebNewsFeedFragmentModule
import com.elririx.feed.di.categoryfragment.CategoryFragmentComponent
import com.elririx.feed.di.categoryfragment.CategoryFragmentModule
import com.elririx.feed.di.debuggingactivity.DebuggingActivityComponent
import com.elririx.feed.di.debuggingactivity.DebuggingActivityModule
import com.elririx.feed.di.dopamnewsdetailactivity.DopamNewsDetailActivityComponent
import com.elririx.feed.di.dopamnewsdetailactivity.DopamNewsDetailActivityModule
import com.elririx.feed.di.feedfragment.FeedFragmentComponent
import com.elririx.feed.di.feedfragment.FeedFragmentModule
import com.elririx.feed.di.imageviewfragment.ImageViewFragmentComponent
import com.elririx.feed.di.imageviewfragment.ImageViewFragmentModule
import com.elririx.feed.di.mainactivity.MainActivityComponent
import com.elririx.feed.di.mainactivity.MainActivityModule
import com.elririx.feed.di.miniprogramfragment.MiniProgramFragmentComponent
import com.elririx.feed.di.miniprogramfragment.MiniProgramFragmentModule
import com.elririx.feed.di.myttv2newsdetailactivity.Myttv2NewsDetailActivityComponent
import com.elririx.feed.di.myttv2newsdetailactivity.Myttv2NewsDetailActivityModule
import com.elririx.feed.di.newsdetailactivity.NewsDetailActivityComponent
import com.elririx.feed.di.newsdetailactivity.NewsDetailActivityModule
import com.elririx.feed.di.searchactivity.SearchActivityComponent
import com.elririx.feed.di.searchactivity.SearchModule
import com.elririx.feed.di.sogoupushdetailactivity.SogouPushDetailActivityComponent
import com.elririx.feed.di.sogoupushdetailactivity.SogouPushDetailActivityModule
import com.elririx.feed.di.sogoupushpopupactivity.SogouPushPopupActivityComponent
import com.elririx.feed.di.sogoupushpopupactivity.SogouPushPopupActivityModule
import com.elririx.feed.di.urldetailactivity.UrlDetailActivityComponent
import com.elririx.feed.di.urldetailactivity.UrlDetailActivityModule
import com.elririx.feed.di.webviewfragment.WebViewFragmentComponent
import com.elririx.feed.di.webviewfragment.WebViewFragmentModule

import dagger.Component

import javax.inject.Singleton

/**
 * Only AppModule is installed at this level, so bindings declared in screen modules are visible
 * only inside the subcomponent that installs them.
 */
@Component(modules = [(AppModule :: class)])
@Singleton
interface AppComponent {
    fun inject(app: App)

    /**
     * Each create method returns a new subcomponent instance. Calling one twice gives two separate
     * graphs, so objects bound to a screen scope are shared only within one returned component.
     */
    fun createMainActivityComponent(module: MainActivityModule): MainActivityComponent

    fun createFeedFragmentComponent(module: FeedFragmentModule): FeedFragmentComponent

    fun createImageViewFragmentComponent(module: ImageViewFragmentModule): ImageViewFragmentComponent

    fun createMyttv2NewsDetailActivityComponent(module: Myttv2NewsDetailActivityModule): Myttv2NewsDetailActivityComponent

    fun createBaiduWebNewsDetailActivityComponent(module: BaiduWebNewsDetailActivityModule): BaiduWebNewsDetailActivityComponent

    /**
     * Same pattern for a fragment. Its module turns the fragment's arguments into a ChannelModel
     * lazily, so the arguments should be set before injection.
     */
    fun createBaiduWebNewsFeedFragmentComponent(module: BaiduWebNewsFeedFragmentModule): BaiduWebNewsFeedFragmentComponent

    fun createSogouPushDetailActivityComponent(module: SogouPushDetailActivityModule): SogouPushDetailActivityComponent

    fun createDebuggingActivityComponent(module: DebuggingActivityModule): DebuggingActivityComponent

    fun createNewsDetailActivityComponent(module: NewsDetailActivityModule): NewsDetailActivityComponent

    fun createWebViewFragmentComponent(module: WebViewFragmentModule): WebViewFragmentComponent

    fun createUrlDetailActivityComponent(module: UrlDetailActivityModule): UrlDetailActivityComponent

    fun createSogouPushPopupActivityComponent(module: SogouPushPopupActivityModule): SogouPushPopupActivityComponent

    fun createSearchActivityComponent(module: SearchModule): SearchActivityComponent

    fun createDopamNewsDetailActivityComponent(module: DopamNewsDetailActivityModule): DopamNewsDetailActivityComponent

    fun createMiniProgramFragmentComponent(module: MiniProgramFragmentModule): MiniProgramFragmentComponent

    fun createCategoryFragmentComponent(module: CategoryFragmentModule): CategoryFragmentComponent

}
