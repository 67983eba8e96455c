/*
 * Drives one channel's news list: it binds a fetch model to a RecyclerView adapter and a
 * pull-to-refresh layout, loads pages with retries, mixes ads into the news, and keeps the list
 * bounded. Pull-to-refresh, auto-refresh and the adapter's load-more callback all go through
 * fetch, and fetch refuses to start while isLoading is set. On completion, fetch mixes channels,
 * calls insertAd, and passes the rows to insertNews on refresh or appendNews on load-more.
 * finishLoading then clears isLoading and records fetch stats. bindTo must run before any fetch or
 * warning, because it sets the lateinit binding and the view references.
 */
package com.elririx.feed.data.viewmodel.feedviewmodel

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.fresh.feed.R
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.RxView
import com.elririx.feed.App
import com.elririx.feed.component.MixinChannels
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.data.model.NewsFeedModel
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.elririx.feed.data.viewmodel.ContentBaseViewModel
import com.elririx.feed.data.viewmodel.PersonalizedRecommendationModel
import com.elririx.feed.data.viewmodel.StickViewModel
import com.elririx.feed.databinding.FragmentNewsListBinding
import com.elririx.feed.databinding.FragmentViewPagerListBinding
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter.ListItem
import com.elririx.feed.ui.fragment.FeedFragment
import com.elririx.feed.ui.view.RefreshHeaderView
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.ConditionUtils
import com.elririx.mediaplayersupport.MediaPlayerUtils
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.pow

abstract class FeedViewModel(val fragment: FeedFragment,
                             var model: NewsFeedModel,
                             val adapter: NewsFeedQuickAdapter<FragmentEvent>)
    : ContentBaseViewModel() {

    /**
     * Chooses how fetched rows are merged (insertNews prepends, appendNews appends) and how
     * finishLoading closes the UI.
     */
    enum class FetchMethod {
        REFRESH, LOAD_MORE
    }

    /**
     * Holds every fetch pipeline so onDestroy can stop them all at once.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set by fetch before the request starts and read again in the completion callback and
     * finishLoading; the isLoading guard keeps a single request in flight, so the value always
     * matches that request.
     */
    private var fetchMethod: FetchMethod = FetchMethod.REFRESH

    /**
     * Running totals for the life of this view model; insertAd aims for floor(newsCount /
     * avgAdInterval) ads in all, minus adCount already placed.
     */
    private var adCount = 0
    /**
     * Incremented only in fetch's completion, by the batch size before ads are added.
     */
    private var newsCount = 0

    /**
     * Read only in bindTo, so it must be set before bindTo is called.
     */
    var showEmptyView = true

    companion object {
        const val PAUSE_VIDEO_AFTER_SCROLLING = 80f
        /**
         * Sentinel that the retry zip emits for an EmptyContentError, so flatMap stops retrying
         * instead of backing off.
         */
        const val NO_MORE_NEWS_ERROR = -1
        /**
         * Upper bound on adapter rows: appendNews trims rows from the top, just after any stick
         * row, while insertNews trims from the bottom.
         */
        const val ADAPTER_DATA_CAPACITY = 128
        /**
         * Used as preLoadNumber, so load-more fires when this many rows remain below the visible
         * ones.
         */
        const val AUTO_LOAD_MORE_SIZE = 5

        // 默认15分钟自动刷新
        private var ALLOW_AUTO_REFRESH_INTERVAL: Long = 15 * 60 * 1000L

        // Prefs
        val prefs: MyAppPreferences
            get() = App.instance.prefs

        /**
         * Shared by all feed view models because it lives in the companion; it writes to prefs
         * only when the value actually changes.
         */
        var fetchedTimes: Long = 0
            set(value) {
                if (field != value) {
                    field = value
                    prefs.put("fetch_times", value)
                }
            }

        /**
         * Runs once when the companion first loads and restores the persisted count; loading a
         * non-zero value also writes that same value back through the setter.
         */
        init {
            fetchedTimes = prefs.getLong("fetch_times", 0)
        }

        // 平均多少条新闻后出现一条广告
        const val ITEMS_PER_ADVERTISEMENT = 4
        // 在条件允许的情况下，每隔多少条新闻插入一条广告（不严格要求达到，条件不满足时可以没有广告）
        const val MIN_ITEMS_PER_ADVERTISEMENT = 2
    }

    /**
     * Resolved once per instance from this channel's server ad config and falls back to 4; later
     * config changes are not seen by this instance.
     */
    private val avgAdInterval: Int by lazy {
        val current = ClientParamsUtils.findAdInterval(model.channel)
        val interval = current?.avg_interval ?: ITEMS_PER_ADVERTISEMENT
        Logger.d("Channel: ${model.channel.categoryName}/${model.channel.title} avgAdInterval: $interval")
        interval
    }
    /**
     * Caps the ads in one batch at floor(batch size / minAdInterval), e.g. 2 ads for a batch of 5
     * with an interval of 2.
     */
    private val minAdInterval: Int by lazy {
        ClientParamsUtils.findAdInterval(model.channel)?.min_interval ?: MIN_ITEMS_PER_ADVERTISEMENT
    }
    internal val resources: Resources
        get() = fragment.resources

    var recyclerView: RecyclerView? = null
    var easyRefreshLayout: EasyRefreshLayout? = null

    private lateinit var binding: ViewDataBinding

    /**
     * Every assignment is persisted under the per-channel key, including the restore in bindTo;
     * autoRefresh compares it with autoRefreshInterval.
     */
    private var lastFetchedMillis: Long = 0
        set(value) {
            field = value
            prefs.put(lastFetchedMillisPrefsKey, value)
        }

    /**
     * The server value is in seconds, so 600 becomes 600000 ms; a missing addition block or a null
     * field falls back to the 15-minute default.
     */
    private val autoRefreshInterval: Long
        get() {
            val addition = ClientParamsUtils.getAdditionParams()
            if (addition != null)
                addition.auto_refresh_interval?.apply {
                    return this * 1000L
                }
            return ALLOW_AUTO_REFRESH_INTERVAL
        }

    /**
     * Combines the news provider and the channel title, so each channel under each provider keeps
     * its own last-fetch time.
     */
    private val lastFetchedMillisPrefsKey by lazy {
        "LAST_FETCHED_MILLIS_${ClientParamsUtils.getNewsProvider()}_${model.channel.title}"
    }

    /**
     * Index of the "reading here" marker row in the adapter, or null when no marker is shown.
     */
    private var readingHerePosition: Int? = null

    /**
     * Recomputed on every read from client params: the first stick whose channel list contains
     * this title and whose condition matches; null if there is no list or no match.
     */
    private val stick: ClientParamsResponseEntity.Stick?
        get() {
            val list = ClientParamsUtils.getSticks() ?: return null
            val s = list.find {
                it.channels.contains(model.channel.title) && ConditionUtils.matches(it.condition)
            }
            return s
        }

    /**
     * The pending delayed refresh; refresh disposes it first so that only the newest delay can
     * fire.
     */
    private var refreshDisposable: Disposable? = null

    private var personalizedRecommendationModel: PersonalizedRecommendationModel? = null

    private var clickToRefreshEmptyView: View? = null

    val categoryName: String
        get() = model.channel.categoryName

    val channelTitle: String
        get() = model.channel.title

    val isEmpty: Boolean
        get() = adapter.data.isEmpty()

    val isViewPagerStyle: Boolean
        get() = model.channel.isViewPagerStyle()

    /**
     * Detaches the ad from every row before dropping the rows, and forgets the marker index
     * because the row it pointed to is gone.
     */
    private fun clear() {
        adapter.data.forEach {
            it.detachAd()
        }
        adapter.data.clear()
        readingHerePosition = null
    }

    /**
     * With a positive delay, the layout's autoRefresh runs on the main thread after the timer;
     * otherwise it runs at once. isRefreshing is set immediately in both cases, so the header
     * shows during the wait.
     */
    private fun refresh(delay: Long) {
        refreshDisposable?.dispose()
        if (delay > 0) {
            refreshDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    easyRefreshLayout?.autoRefresh(0)
                }
        } else {
            easyRefreshLayout?.autoRefresh(0)
        }
        easyRefreshLayout?.isRefreshing = true
    }

    /**
     * 请求自动刷新
     */
    open fun autoRefresh(delay: Long, isForce: Boolean = false) {
        // Staleness test, e.g. an interval of 900000 ms and 1000000 ms since the last fetch gives
        // true.
        val isLongEnough = System.currentTimeMillis() - lastFetchedMillis > autoRefreshInterval
        Logger.d("请求自动加载  ${channelTitle} 新闻: delay: $delay isLoading: $isLoading isEmpty: ${adapter.data.isEmpty()} isLongEnough: $isLongEnough isForce: $isForce")
        if (isLoading) {
            Logger.d("已经在加载  ${channelTitle}  新闻中，取消本次请求 isLoading: $isLoading")
            return
        }
        // A refresh goes ahead only if the data is stale, the call is forced or the list is empty;
        // otherwise the subclass hook is told it was skipped.
        if (!isLongEnough && !isForce && !adapter.data.isEmpty()) {
            Logger.d("取消自动加载  ${channelTitle} 新闻")
            onRefreshCancelled()
            return
        }
        // After scheduling, the list is scrolled to the top; this assumes the layout manager is a
        // LinearLayoutManager.
        this.refresh(delay)
        (recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        Logger.d("自动加载  ${channelTitle} 新闻")
    }

    /**
     * Picks the views from the concrete binding type; the view-pager branch casts this to
     * ViewPagerFeedViewModel, so only that subclass may bind that layout.
     */
    @SuppressLint("CheckResult")
    open fun bindTo(binding: ViewDataBinding) {
        this.binding = binding
        if (binding is FragmentNewsListBinding) {
            // The recommendation model exists only for the news-list layout, which is why
            // checkPersonalizedRecommendationDialogNeedShow treats it as nullable.
            personalizedRecommendationModel = PersonalizedRecommendationModel(fragment.activity!!, binding.recommendation.root)
            binding.setFeedViewModel(this)
            binding.setModel(personalizedRecommendationModel)

            recyclerView = binding.recyclerView
            easyRefreshLayout = binding.easyRefreshLayout
        } else if (binding is FragmentViewPagerListBinding) {
            binding.setViewModel(this as ViewPagerFeedViewModel)
            recyclerView = binding.recyclerView
            easyRefreshLayout = binding.refreshLayout
        }
        // A plain empty layout is set first; when showEmptyView holds, it is replaced below by the
        // clickable refresh view.
        if (showEmptyView) {
            adapter.setEmptyView(R.layout.view_empty_news_list)
        }

        // The refresh layout's own pull-up loading is turned off, because load-more comes from the
        // adapter's module instead.
        easyRefreshLayout?.setLoadMoreModel(LoadModel.NONE)
        easyRefreshLayout?.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
            override fun onLoadMore() {
            }

            override fun onRefreshing() {
                // Videos are released before the list is rebuilt, so no player stays bound to rows
                // that are about to be replaced.
                MediaPlayerUtils.releaseAllVideos()
                fetch(FetchMethod.REFRESH)
            }
        })
        easyRefreshLayout?.setRefreshHeadView(RefreshHeaderView(fragment.activity!!))

        adapter.loadMoreModule.preLoadNumber = AUTO_LOAD_MORE_SIZE
        adapter.loadMoreModule.setOnLoadMoreListener { fetch(FetchMethod.LOAD_MORE) }
        // Load-more stays off until the rows overflow the screen, so a short first page does not
        // chain further requests.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        recyclerView?.adapter = adapter
        recyclerView?.setHasFixedSize(true)
        (recyclerView?.itemAnimator as SimpleItemAnimator).run {
            // Turns off the crossfade for changed rows, e.g. when the stick row's text is
            // refreshed in place.
            supportsChangeAnimations = false
        }
        if (showEmptyView) {
            clickToRefreshEmptyView = fragment.layoutInflater
                    .inflate(
                            R.layout.listitem_empty_view,
                            (recyclerView?.parent as ViewGroup),
                            false
                    )
            // Taps are throttled to one per second and force a refresh after 10 ms, whatever the
            // staleness.
            RxView.clicks(clickToRefreshEmptyView!!)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        Logger.d("点击了空白视图中的Refresh字样! isLoading: $isLoading")
                        autoRefresh(10, true)
                    }
            adapter.setEmptyView(clickToRefreshEmptyView!!)
        }

        // Restored before any autoRefresh can compare against it.
        lastFetchedMillis = prefs.getLong(lastFetchedMillisPrefsKey, 0)

        // Cached news is shown at bind time only when the personalized recommendation privacy
        // setting is on.
        val b = PrivacyPreferences(fragment.activity!!).getPersonalizedRecommendation()
        if (b) {
            loadFromCache()
        }
    }

    /**
     * Shows the recommendation view only on the home page's recommend channel, and does nothing
     * once the fragment has lost its activity.
     */
    fun checkPersonalizedRecommendationDialogNeedShow() {
        if (fragment.activity == null) {
            return
        }
        if (categoryName == fragment.resources.getString(R.string.home_page) && channelTitle == fragment.resources.getString(R.string.recommend)) {
            personalizedRecommendationModel?.showView()
        }
    }

    /**
     * Called when autoRefresh or refreshIfEmpty decides not to refresh; subclasses may react.
     */
    open fun onRefreshCancelled() {
        // don't support anything
    }

    /**
     * Used for load-more: it adds the stick row only if the adapter is empty, and otherwise just
     * refreshes the text of the existing row at index 0.
     */
    open fun appendNews(data: List<ListItem>) {
        val stick = stick
        val hasStick = stick != null
        stick?.let { s ->
            if (adapter.data.isEmpty()) {
                adapter.addData(0, ListItem.createStick(StickViewModel(s)))
            } else {
                (adapter.getItem(0)?.getData() as? StickViewModel)?.refreshText()
            }
        }
        // First row that trimming may remove, so the stick row at index 0 is never trimmed.
        val i = if (hasStick) 1 else 0

        // The reading-here marker only separates refreshed rows from older ones, so it is removed
        // once more rows are appended.
        readingHerePosition?.apply { adapter.removeAt(this) }
        readingHerePosition = null

        adapter.addData(data)
        // E.g. 120 rows plus 20 new ones, with a stick: index 1 is removed 12 times, and each
        // removed row's ad is detached.
        while (adapter.itemCount > ADAPTER_DATA_CAPACITY) {
            val index: Int = i
            adapter.getItem(index)!!.detachAd()
            adapter.removeAt(index)
        }
    }

    /**
     * Ad placement id that each subclass supplies to takeFeedAd.
     */
    abstract fun adPosition(): String

    /**
     * A refresh re-enables the load-more that fetch turned off and closes the header; a load-more
     * marks the footer complete only when succeeded is true, so null counts as a failure.
     */
    open fun finishLoading(
            succeeded: Boolean? = null,
            refreshFetchStats: Boolean = true,
            dataLoaded: Boolean = true
    ) {
        Logger.d("finishLoading: $fetchMethod")
        when (fetchMethod) {
            FetchMethod.REFRESH -> {
                adapter.loadMoreModule.isEnableLoadMore = true
                easyRefreshLayout?.refreshComplete()
            }
            FetchMethod.LOAD_MORE -> {
                if (succeeded == true) {
                    adapter.loadMoreModule.loadMoreComplete()
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
        }

        // With the default flag this also runs after a failed fetch, so failures bump the count
        // and restart the staleness clock.
        if (refreshFetchStats) {
            ++fetchedTimes
            lastFetchedMillis = System.currentTimeMillis()
        }
        // Cleared last; this releases the guard in fetch, autoRefresh and refreshIfEmpty.
        isLoading = false
        Logger.d("下载  ${channelTitle} 频道的新闻列表结束! 模式： $fetchMethod")
    }

    /**
     * Unlike autoRefresh, this ignores staleness and does not scroll; it refreshes only when there
     * are no rows.
     */
    fun refreshIfEmpty(delay: Long) {
        Logger.d("请求自动加载  ${categoryName}/${channelTitle}  新闻: isLoading: $isLoading isEmpty: ${adapter.data.isEmpty()}")
        if (isLoading) {
            Logger.d("已经在加载 ${categoryName}/${channelTitle} 新闻中，取消本次请求")
            return
        }
        if (adapter.data.isEmpty()) {
            this.refresh(delay)
            Logger.d("自动加载  ${categoryName}/${channelTitle} 新闻")
        } else {
            Logger.d("${categoryName}/${channelTitle} 频道内容不为空，无需自动加载")
            onRefreshCancelled()
        }
    }

    /**
     * Single entry point for network loads; a rejected refresh still calls refreshComplete so the
     * pull header does not keep spinning.
     */
    fun fetch(
            pos: FetchMethod = FetchMethod.REFRESH
    ) {
        Logger.d("请求 ${(if (pos == FetchMethod.REFRESH) "刷新" else "加载更多")} ${model.channel.title} 频道的新闻列表 当前是否正在下载: $isLoading ")
        if (isLoading) {
            Logger.d("上一次 ${(if (pos == FetchMethod.REFRESH) "刷新" else "加载更多")}  ${channelTitle} 新闻列表进行中... 本次下载请求被取消")
            if (pos == FetchMethod.REFRESH) {
                easyRefreshLayout?.refreshComplete()
            }
            return
        }
        Logger.d("开始 ${(if (pos == FetchMethod.REFRESH) "刷新" else "加载更多")}  ${channelTitle} 频道的新闻列表, 模式: $pos")
        isLoading = true
        fetchMethod = pos
        if (pos == FetchMethod.REFRESH) {
            // Load-more is blocked during a refresh so a footer load cannot start alongside it.
            adapter.loadMoreModule.isEnableLoadMore = false
        }
        // Collects every onNext batch; completion replaces it with the mixed and ad-filled list.
        var fetchedNews = mutableListOf<ListItem>()
        // Hides the empty view while loading; completion shows it again only if nothing arrived.
        adapter.isUseEmpty = false
        // Each error is zipped with 1..4. EmptyContentError maps to -1 and ends the stream; other
        // errors wait 2, 4 and 8 seconds before resubscribing, and the fourth error ends it with
        // MaxRetryTimesReached.
        compositeDisposable.add(
                model
                        .fetch()
                        .doOnError { e ->
                            Logger.e(e, "${(if (pos == FetchMethod.REFRESH) "刷新" else "加载更多")} ${channelTitle} 频道的新闻列表失败, $e")
                        }
                        .retryWhen { errors ->
                            errors.zipWith(
                                    Observable.range(1, 4),
                                    BiFunction<Throwable, Int, Int> { t1: Throwable, t2: Int ->
                                        if (t1 is NewsFeedModel.EmptyContentError) NO_MORE_NEWS_ERROR
                                        else t2
                                    }
                            )
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext {
                                        // A network snackbar appears for every error except empty
                                        // content, including the final one that stops the retries.
                                        if (it == null || it.toInt() != NO_MORE_NEWS_ERROR) {
                                            val message = resources.getString(
                                                    R.string.network_warning
                                            )
                                            showWarningDialog(message)
                                        }
                                    }
                                    .subscribeOn(Schedulers.io())
                                    .flatMap { retryCount: Int ->
                                        Logger.d("重试次数: $retryCount")
                                        // Any error that reaches here ends the stream and lands in
                                        // the subscribe error handler.
                                        return@flatMap when (retryCount) {
                                            4 -> Observable.error<Long>(NewsFeedModel.MaxRetryTimesReached())
                                            -1 -> Observable.error<Long>(NewsFeedModel.EmptyContentError())
                                            else -> {
                                                Logger.e(
                                                        "${(if (pos == FetchMethod.REFRESH) "刷新" else "加载更多")} ${channelTitle} 频道的新闻列表失败，稍后进行第 $retryCount 次重试"
                                                )
                                                // Exponential backoff: retry n waits 2^n seconds
                                                // before model.fetch() is resubscribed.
                                                Observable.timer(
                                                        2.0.pow(retryCount).toLong(),
                                                        TimeUnit.SECONDS
                                                )
                                            }
                                        }
                                    }
                        }
                        .map { newsEntityList ->
                            newsEntityList.map { newsModel ->
                                ListItem.createNewsItem(
                                        newsModel, adapter.adapterType, model.channel
                                )
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(fragment.bindToLifecycle())
                        .subscribe(
                                { listItems ->
                                    Logger.d("${if (pos == FetchMethod.REFRESH) "刷新" else "加载更多"} 到  ${channelTitle}  频道的${listItems.size}条有效新闻")
                                    // The model may emit several lists, so they are appended
                                    // rather than replacing one another.
                                    fetchedNews.addAll(listItems)
                                },
                                { error ->
                                    Logger.e(
                                            error,
                                            "${if (pos == FetchMethod.REFRESH) "刷新" else "加载更多"}  ${channelTitle}  频道的新闻列表失败"
                                    )
                                    // Running out of news and a real failure get different
                                    // messages; both then finish the load as failed.
                                    val message = resources.getString(
                                            if (error is NewsFeedModel.EmptyContentError) {
                                                R.string.no_more_news_for_now_try_later
                                            } else {
                                                R.string.fetch_news_list_failed
                                            }
                                    )
                                    showWarningDialog(message)
                                    finishLoading(
                                            succeeded = false
                                    )
                                },
                                {
                                    Logger.d("成功 ${if (pos == FetchMethod.REFRESH) "刷新" else "加载更多"} 到  ${channelTitle} 频道的 ${fetchedNews.size} 条新闻")
                                    // An empty result shows the empty view and is finished as a
                                    // failure, so the load-more footer shows its fail state.
                                    adapter.isUseEmpty = fetchedNews.isEmpty()
                                    if (!fetchedNews.isEmpty()) {
                                        newsCount += fetchedNews.size
                                        // newsCount is increased by the batch size before mixing,
                                        // so insertAd's target uses only the news fetched from the
                                        // network.
                                        fetchedNews = insertAd(MixinChannels.tryMixin(model.channel, fetchedNews).toMutableList())
                                        // Routes on the field set at the start of this request.
                                        when (fetchMethod) {
                                            FetchMethod.REFRESH -> {
                                                insertNews(fetchedNews)
                                            }
                                            FetchMethod.LOAD_MORE -> {
                                                appendNews(fetchedNews)
                                            }
                                        }
                                        finishLoading(
                                                succeeded = true,
                                                dataLoaded = !fetchedNews.isEmpty()
                                        )
                                    } else {
                                        finishLoading(
                                                succeeded = false
                                        )
                                    }
                                }
                        )
        )
        // The analytics event is sent as soon as the request starts, not when it ends; requests
        // rejected by the guard send none.
        AnalysisUtils.buildEvent("fetch_news_list")
                .addParam("channel", channelTitle)
                .addParam("method", (if (pos == FetchMethod.REFRESH) "refresh" else "load_more"))
                .dispatch()
    }

    /**
     * Builds a copy of the current rows. When rows exist, the old marker is removed and a new one
     * is placed just after the fresh data; e.g. with a stick and 10 new rows, the marker goes in
     * at 1 and is pushed to 11 by addAll, matching 10 + 1.
     */
    open fun insertNews(data: List<ListItem>) {
        val newDataList: MutableList<ListItem> = adapter.data.toMutableList()
        val stick = stick
        val hasStick = stick != null
        if (newDataList.isNotEmpty()) {
            (newDataList[0].getData() as? StickViewModel)?.refreshText()
            readingHerePosition?.apply {
                newDataList.removeAt(this)
            }
            readingHerePosition = data.size + (if (hasStick) 1 else 0)
            newDataList.add(
                    if (hasStick) 1 else 0,
                    ListItem.createReadingHere(model.channel)
            )
        } else {
            // On an empty list no marker is added, only the stick row if one applies.
            stick?.apply {
                newDataList.add(0, ListItem.createStick(StickViewModel(this)))
            }
        }
        newDataList.addAll(if (hasStick) 1 else 0, data)
        // Trims from the bottom so the newest rows stay, and detaches each dropped row's ad.
        while (newDataList.size > ADAPTER_DATA_CAPACITY) {
            newDataList.removeAt(newDataList.size - 1).detachAd()
        }
        adapter.setNewData(newDataList)
    }

    /**
     * E.g. avgAdInterval 4, minAdInterval 2, newsCount 20, adCount 2 and 10 rows give floor(20/4)
     * − 2 = 3 ads, capped by floor(10/2) = 5, with an interval of min(floor(10/3), 4) = 3, so ads
     * go after rows 3, 6 and 9. The input list is emptied, and assert only checks when JVM
     * assertions are enabled.
     */
    open fun insertAd(data: MutableList<ListItem>): MutableList<ListItem> {
        assert(data.isNotEmpty())

        // 理想的已经插入的广告数
        val idealAdCount = floor(newsCount / avgAdInterval.toDouble())

        // 理想的本次请求需要插入的广告数
        val idealInsertAdCount =
            idealAdCount - adCount

        // 本次请求结果最多允许插入的广告数
        var actualInsertAdCount =
            min(idealInsertAdCount, floor(data.size / minAdInterval.toDouble())).toInt()

        // 实际需要每多少条新闻后插入广告
        val actualAdInterval =
            min(floor(data.size / actualInsertAdCount.toDouble()).toInt(), avgAdInterval)

        // When no ad is allowed, 10/0.0 is infinity, which becomes Int.MAX_VALUE, so the interval
        // becomes avgAdInterval and no ad is placed.
        Logger.d("频道 ${channelTitle} 新增: ${data.size} 当前: $newsCount 比例:($newsCount / $adCount) 需要插入 总:$idealAdCount 新增:$idealInsertAdCount 条广告 允许插入 $actualInsertAdCount 条广告 每 $actualAdInterval 条新闻插入1条广告")

        // The loop hits at least actualInsertAdCount multiples of the interval, because interval ×
        // count never exceeds the row count.
        val dataOut = mutableListOf<ListItem>()
        var i = 0
        while (data.isNotEmpty()) {
            // 添加一条新闻内容
            dataOut.add(data.removeAt(0))
            ++i
            // 当前条数到达广告插入阈值时
            if (i % actualAdInterval == 0) {
                // 可以插入广告
                if (actualInsertAdCount > 0) {
                    // 插入广告
                    takeFeedAd(fragment.context!!, adPosition())?.let { ad ->
                        dataOut.add(ListItem.createNewsFeedAd(ad))
                        // Counts change only when takeFeedAd returns an ad; a null just skips that
                        // slot.
                        ++adCount
                        --actualInsertAdCount
                    }
                }
            }
        }
        // 到了新闻结束之后还有广告可以插入
        if (actualInsertAdCount > 0) {
            // Reached only after an earlier takeFeedAd returned null, and adds at most one ad at
            // the end.
            takeFeedAd(fragment.context!!, adPosition())?.let { ad ->
                dataOut.add(ListItem.createNewsFeedAd(ad))
                ++adCount
            }
        }
        return dataOut
    }

    override fun showWarningDialog(msg: String) {
        // Requires bindTo to have set the lateinit binding, and is called from the retry and error
        // callbacks on the main thread.
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Shows up to 7 stored news rows through the same mixin and ad path as fetch, but without
     * increasing newsCount; an empty result leaves the adapter untouched.
     */
    open fun loadFromCache() {
        val list =  NewsDetailModelEntity
            .queryLatestNewsFromDatabase(channelTitle, 7)
        Logger.d("尝试从数据库读取最新的${7}条新闻--加载到${list.size}条")
        if (list.isNotEmpty()) {
            val dataWithAD = insertAd(
                    MixinChannels
                            .tryMixin(
                                    model.channel,
                                    list.map { newsModel ->
                                        ListItem.createNewsItem(
                                            newsModel, adapter.adapterType, model.channel
                                        )
                                    }.toMutableList()
                            ).toMutableList()
            )
            // The stick row is prepended after the ads are inserted, so it always stays first, and
            // showing it is reported to analytics.
            stick?.apply {
                val sm = StickViewModel(this)
                dataWithAD.add(0, ListItem.createStick(sm))
                AnalysisUtils.buildEvent("show_feed_stick")
                        .addParam("action", sm.text)
                        .addParam("url", sm.model.target_url)
                        .dispatch()
            }
            adapter.setNewData(
                    dataWithAD
            )
        }
    }

    /**
     * Subscriptions and the timer are disposed before clear, so no callback can touch the adapter
     * after its rows and ads are released.
     */
    open fun onDestroy() {
        compositeDisposable.dispose()
        refreshDisposable?.dispose()
        clear()
        recyclerView?.adapter = null
    }

    /**
     * Retries a failed load-more: the footer is moved back to loading, then the same fetch path
     * runs; any other status is ignored.
     */
    fun statusFaildThenLoadMore() {
        if (adapter.loadMoreModule.loadMoreStatus === LoadMoreStatus.Fail) {
            adapter.loadMoreModule.loadMoreToLoading()
            fetch(FetchMethod.LOAD_MORE)
        }
    }
}
