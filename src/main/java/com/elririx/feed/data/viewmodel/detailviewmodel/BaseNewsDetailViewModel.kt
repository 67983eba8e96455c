/*
 * Backs a news detail screen: it holds the current NewsDetailModel, exposes bindable source, title
 * and loading state, and fills the shared adapter with related news. fetchRelated loads related
 * items with retries tied to the activity lifecycle, then addRelatedNews appends a header and the
 * items after the subclass's insertAd has processed them. replaceModel swaps in a new model in
 * place, clearing adapter rows and the old model between the two hooks. bindTo must run before
 * either snackbar method, since both read the lateinit binding.
 */
package com.elririx.feed.data.viewmodel.detailviewmodel

import android.content.res.Resources

import androidx.databinding.Bindable
import androidx.databinding.ViewDataBinding

import com.fresh.feed.BR
import com.fresh.feed.R
import com.google.android.material.snackbar.Snackbar
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.viewmodel.ContentBaseViewModel
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter.ListItem
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

import kotlin.math.pow

abstract class BaseNewsDetailViewModel(
    var activity: BaseNewsDetailActivity,
    var model: NewsDetailModel,
    val adapter: NewsFeedQuickAdapter<ActivityEvent>,
    val fromChannel: ChannelModel,
    val fromRelated: Boolean) : ContentBaseViewModel() {

    public val compositeDisposable = CompositeDisposable()

    lateinit var binding: ViewDataBinding

    /**
     * Set when the view model is created and reset on each replaceModel.
     */
    var readyTimestamp = System.currentTimeMillis()

    val source
        @Bindable get() = model.source

    val title
        @Bindable get() = model.title

    val resources: Resources get() = activity.resources

    open fun modelWillReplace() {

    }

    open fun modelDidReplace() {

    }

    /**
     * The cast is unchecked, so a T that does not match the runtime subclass fails where the
     * caller uses the result.
     */
    fun <T: BaseNewsDetailViewModel> replaceModel(model: NewsDetailModel): T {
        modelWillReplace()
        // Runs before the assignment so it empties the outgoing model, not the new one.
        this.clear()
        this.model = model
        readyTimestamp = System.currentTimeMillis()
        // BR._all refreshes every binding, so source and title pick up the new model.
        notifyPropertyChanged(BR._all)

        modelDidReplace()
        return this as T
    }

    open fun bindTo(binding: ViewDataBinding) {
        this.binding = binding
    }

    private var loadingRelated = false
    val isLoadingRelated
        @Bindable get() = loadingRelated

    fun setLoadingRelated(loading: Boolean) {
        this.loadingRelated = loading
        notifyPropertyChanged(BR.loadingRelated)
    }

    open fun clear() {
        adapter.removeAllHeaderView()
        // Always removes index 0 until the adapter is empty, detaching each item's ad before its
        // row goes.
        while (adapter.itemCount > 0) {
            adapter.getItem(0)?.detachAd()
            adapter.removeAt(0)
        }

        model.clear()
    }

    open fun addRelatedNews(relatedNews: List<NewsDetailModel>) {
        Logger.d("添加 ${relatedNews.size} 条相关新闻")
        if (relatedNews.isEmpty()) return

        val relatedNewsList = mutableListOf(*relatedNews
                .map { newsModel -> ListItem.createNewsItem(newsModel, adapter.adapterType, fromChannel) }
                .toTypedArray())

        if (relatedNewsList.isNotEmpty()) {
            // The header is added first so it sits above the related items, which insertAd may
            // extend before they are appended.
            adapter.addData(ListItem.createRelatedHeader())
            adapter.addData(insertAd(relatedNewsList))
        }
    }

    fun fetchRelated() {
        setLoadingRelated(true)

        // zip pairs each error with 1..3, so after the third retry the handler completes and the
        // stream ends through onComplete without an error.
        compositeDisposable.add(model.fetchRelated(fromChannel)
                // up to 3 retries, waiting 2^n seconds before the n-th one
                .retryWhen { errors ->
                    Observable.zip<Throwable, Int, Int>(
                            errors, Observable.range(1, 3),
                            BiFunction { _, integer -> integer })
                            .flatMap<Long> { retryCount ->
                                Logger.e("下载相关新闻失败，稍后进行第 $retryCount 次重试")
                                // Delays are 2^1=2, 2^2=4 and 2^3=8 seconds.
                                Observable.timer(2.0.pow(retryCount.toDouble()).toLong(), TimeUnit.SECONDS)
                            }
                }
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    addRelatedNews(list)
                    setLoadingRelated(false)
                }, { exception ->
                    Logger.e(exception, "无法下载相关新闻")
                    setLoadingRelated(false)
                }, {
                    // Every terminal path clears the loading flag, including the one after retries
                    // run out.
                    setLoadingRelated(false)
                }))
    }

    /**
     * The snackbar stays until dismissed, and callback runs only when retry is tapped.
     */
    fun showRetryDialog(msg: String, callback: () -> Unit) {
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry) {
                    callback()
                }.show()
    }

    override fun showWarningDialog(msg: String) {
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG)
                .show()
    }

    open fun onDestroy() {
        clear()
        // Disposing stops any pending fetch or retry timer after the rows are cleared.
        compositeDisposable.dispose()
    }

    abstract fun insertAd(data: MutableList<ListItem>) : List<ListItem>
}
