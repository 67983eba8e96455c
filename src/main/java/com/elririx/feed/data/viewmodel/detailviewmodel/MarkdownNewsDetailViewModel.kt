/*
 * Shows a news article whose body arrives as Markdown with inline HTML as the header of the detail
 * list, with related news and feed ads below it. fetchMarkdown loads the text, renders it through
 * Markwon into a TextView, records when it became visible and, if the client params allow, starts
 * the related-news fetch. insertAd and addRelatedNews then mix ads into that list. Two busy flags
 * make sharing wait until the body has loaded and any earlier thumbnail is finished. onDestroy
 * reports reading time from readyTimestamp and releases the image loads tied to the stored
 * TextView.
 */
package com.elririx.feed.data.viewmodel.detailviewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.Bindable
import androidx.databinding.ViewDataBinding

import com.fresh.feed.R
import com.elririx.feed.App
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel
import com.elririx.feed.databinding.ActivityMarkdownNewsDetailBinding
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter
import com.elririx.feed.utils.BitmapUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.MarkwonGlideImagePlugin
import com.elririx.feed.utils.UuidUtils
import com.elririx.feed.utils.WechatMinaShareUtils
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.noties.markwon.AbstractMarkwonPlugin
import ru.noties.markwon.Markwon
import ru.noties.markwon.MarkwonSpansFactory
import ru.noties.markwon.core.CoreProps
import ru.noties.markwon.core.MarkwonTheme
import ru.noties.markwon.html.HtmlPlugin
import ru.noties.markwon.image.AsyncDrawableScheduler
import ru.noties.markwon.image.ImagesPlugin
import org.commonmark.node.Heading

class MarkdownNewsDetailViewModel(
    activity: BaseNewsDetailActivity,
    model: NewsDetailModel,
    adapter: NewsFeedQuickAdapter<ActivityEvent>,
    fromChannel: ChannelModel,
    fromRelated: Boolean
) : BaseNewsDetailViewModel(activity, model, adapter, fromChannel, fromRelated), SharableNewsDetail {

    /**
     * fetchMarkdown sets this flag and clears it on success or failure; while it is true,
     * onShareButtonClicked only shows a loading toast.
     */
    private var isLoadingHtml = false  // 正在获取HTML内容
    /**
     * Set when a share starts and cleared in both subscribe callbacks, so a second tap cannot
     * start a parallel thumbnail.
     */
    private var isGeneratingThumbnail = false  // 正在生成缩略图
    /**
     * Kept so onDestroy can unschedule Markwon's async image drawables; it is null before
     * rendering and after teardown.
     */
    private var textView: TextView? = null

    /**
     * Inflates the Markdown item layout and renders content into its TextView with image loading,
     * a custom heading theme and HTML support.
     */
    private fun createMarkdownView(content: String): View {
        val inflater = LayoutInflater.from(activity)
        val parent = getMyBinding().recyclerView.parent as ViewGroup

        // The list's parent is passed only so the inflated root gets layout params; with
        // attachToRoot false, the view is added later as the adapter header.
        val itemView = inflater.inflate(R.layout.widget_markdown_textview, parent, false)
        val markdownBuilder = Markwon.builder(itemView.context)
        markdownBuilder.usePlugin(ImagesPlugin.create(itemView.context))
        markdownBuilder.usePlugin(MarkwonGlideImagePlugin.create(App.instance.applicationContext))
        markdownBuilder.usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureTheme(builder: MarkwonTheme.Builder) {
                // Headings get no bottom break and the default typeface. The six multipliers cover
                // levels 1 to 6, so level 1 is 1.3 times body size and levels 4 to 6 are 0.7.
                builder.headingBreakHeight(0)
                    .headingTypeface(Typeface.DEFAULT)
                    .headingTextSizeMultipliers(floatArrayOf(1.3f, 1.0f, 1.0f, 0.7f, 0.7f, 0.7f))
            }

            // Markwon 3's theme has no per-level heading colour, so the colours are added as a
            // span next to the heading span, by level (1 to 6).
            override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                // Index level - 1 picks the colour: levels 1 to 3 share the first value and levels
                // 4 to 6 share the second.
                val headingColors = intArrayOf(
                    Color.rgb(0x22, 0x22, 0x22),
                    Color.rgb(0x22, 0x22, 0x22),
                    Color.rgb(0x22, 0x22, 0x22),
                    Color.rgb(0x99, 0x99, 0x99),
                    Color.rgb(0x99, 0x99, 0x99),
                    Color.rgb(0x99, 0x99, 0x99)
                )
                // The existing heading factory is captured before it is replaced, so the new
                // factory still returns its spans; if none was registered, the array holds a null
                // in that place.
                val headingFactory = builder.getFactory(Heading::class.java)
                builder.setFactory(Heading::class.java) { configuration, props ->
                    val level = CoreProps.HEADING_LEVEL.require(props)
                    arrayOf(headingFactory?.getSpans(configuration, props), ForegroundColorSpan(headingColors[level - 1]))
                }
            }
        })
        markdownBuilder.usePlugin(HtmlPlugin.create())  // 配置markdown可识别html标签
        val markdown = markdownBuilder.build()
        markdown.setMarkdown(itemView.findViewById(R.id.tv_content), content)

        textView = itemView.findViewById(R.id.tv_content)

        return itemView
    }

    /**
     * Casts the base class's binding; this is valid only after bindTo has received an
     * ActivityMarkdownNewsDetailBinding.
     */
    private fun getMyBinding(): ActivityMarkdownNewsDetailBinding {
        return binding as ActivityMarkdownNewsDetailBinding
    }

    override fun addRelatedNews(relatedNews: List<NewsDetailModel>) {
        // At most one large ad is appended before the related items, so it sits between the
        // article header and the related list.
        val largeAd = takeFeedAd(activity, "web_detail_large")
        if (largeAd != null) {
            adapter.addData(NewsFeedQuickAdapter.ListItem.createNewsFeedAd(largeAd))
        }
        super.addRelatedNews(relatedNews)
    }

    override fun bindTo(binding: ViewDataBinding) {
        super.bindTo(binding)
        if (binding is ActivityMarkdownNewsDetailBinding) {
            binding.setShareVisible(true)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.isNestedScrollingEnabled = true
            binding.recyclerView.setHasFixedSize(false)
            binding.setViewModel(this)
        }
    }

    /**
     * Fetches the article body once and shows it. On failure, the retry dialog calls this method
     * again, so each attempt sets and clears isLoadingHtml.
     */
    fun fetchMarkdown() {
        isLoadingHtml = true
        // firstOrError takes only the first emitted string, and bindToLifecycle ties the
        // subscription to the activity's lifecycle.
        compositeDisposable.add(model
            .fetchHtml(fromChannel, fromRelated)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle<String>())
            .subscribe({
                Logger.d("下载新闻HTML内容成功", it)
                adapter.addHeaderView(createMarkdownView(it))

                // Marks when the content became visible; onDestroy measures reading duration from
                // this moment.
                readyTimestamp = System.currentTimeMillis()

                // Related news loads only when the flag is exactly true; a null params object or a
                // null flag skips it.
                if (ClientParamsUtils.getAdditionParams()?.load_related_news == true) {
                    fetchRelated()
                }

                isLoadingHtml = false
            }, {
                Logger.e(it, "下载新闻HTML失败")
                showRetryDialog(
                    resources.getString(R.string.fetch_news_detail_failed)
                ) { fetchMarkdown() }
                isLoadingHtml = false
            }))
    }

    /**
     * Data-binding getter: sharing is offered only for a DopamNewsDetailModel that is not a beauty
     * item.
     */
    @Bindable
    fun getSharable(): Boolean {
        val model = this.model
        return model is DopamNewsDetailModel && !model.isBeauty
    }

    /**
     * Moves every item out of data, leaving it empty, into a new list with small ads: one at the
     * front, then one after every SMALL_AD_INTERVAL items. With 5 items and an interval of 2, the
     * result is ad, 1, 2, ad, 3, 4, ad, 5. A slot stays empty when takeFeedAd returns null.
     */
    override fun insertAd(data: MutableList<NewsFeedQuickAdapter.ListItem>): MutableList<NewsFeedQuickAdapter.ListItem> {
        val result = mutableListOf<NewsFeedQuickAdapter.ListItem>()

        // 首个广告
        val firstSmallAd = takeFeedAd(activity, "web_detail_small")
        if (firstSmallAd != null) {
            result += NewsFeedQuickAdapter.ListItem.createInlineNewsFeedAd(firstSmallAd)
        }

        // 间隔推荐广告
        var index = 0
        while (data.isNotEmpty()) {
            result += data.removeAt(0)
            // The pre-increment counts the items added so far, so the check fires after the 2nd,
            // 4th and later even-numbered items.
            if (++index % SMALL_AD_INTERVAL == 0) {
                val stSmallAd = takeFeedAd(activity, "web_detail_small")
                if (stSmallAd != null) {
                    result += NewsFeedQuickAdapter.ListItem.createInlineNewsFeedAd(stSmallAd)
                }
            }
        }

        return result
    }

    override fun onDestroy() {
        // Duration is the time in milliseconds since the body was shown.
        val now = System.currentTimeMillis()
        val duration = now - readyTimestamp

        // When traceless reading is enabled, the leave event is not sent at all.
        if (!PrivacyPreferences(activity).getTracelessReading()) {
            AnalysisUtils.buildEvent("leave_detail_page")
                .addParam("class", activity.javaClass.simpleName)
                .addParam("news_id", model.newsId)
                .addParam("content_category", fromChannel.categoryName)
                .addParam("content_channel", fromChannel.keyword)
                .addParam("category", fromChannel.categoryName)
                .addParam("channel", fromChannel.title)
                .addParamIfNotNull("tags", model.tags?.joinToString(","))
                .addParam("duration", duration)
                .addParamIfNotNull("keywords", model.metaData.get("keywords") as? String?)
                .addParamIfNotNull("rd_reason", model.metaData.get("rd_reason") as? String?)
                .addParamIfNotNull("abtests", model.metaData.get("abtests") as? String?)
                .addParamIfNotNull(
                    "digg_count",
                    model.metaData.get("digg_count")?.toString()
                )
                .addParamIfNotNull("comment_count", model.comment.count)
                .dispatch()
        }

        // Unscheduling before super.onDestroy stops pending image loads from drawing into the
        // TextView. Clearing the field makes a repeated call do nothing here.
        textView?.let {
            AsyncDrawableScheduler.unschedule(it)
            textView = null
        }

        super.onDestroy()
    }

    /**
     * Shares the article as a WeChat mini program card with a thumbnail. Taps made while loading
     * or while a thumbnail is in progress only show a loading toast.
     */
    fun onShareButtonClicked(view: View?) {
        if (isLoadingHtml || isGeneratingThumbnail) {
            Toast.makeText(activity, R.string.loading, Toast.LENGTH_SHORT).show()
        } else {
            isGeneratingThumbnail = true
            // The thumbnail work is subscribed on the io scheduler because the web-image path
            // blocks on Glide; the share itself runs on the main thread.
            generateThumbnail(activity.applicationContext, model)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    WechatMinaShareUtils(
                        activity,
                        "/pages/detail/tt_article",
                        model.title,
                        it
                    ).apply {
                        addQueryParam("id", model.newsId)
                        // A missing count is sent as "0"; any other value is sent through
                        // toString.
                        addQueryParam(
                            "watch_count",
                            (model.metaData.get("read_count") ?: "0").toString()
                        )
                        addQueryParam(
                            "share_count",
                            (model.metaData.get("share_count") ?: "0").toString()
                        )
                        addQueryParam("uuid", UuidUtils.getUuid())
                        // When shareMiniProgram returns false, the user sees the same toast as on
                        // the error path.
                        if (!shareMiniProgram()) {
                            Toast.makeText(
                                activity,
                                R.string.can_not_share_to_mina_for_now,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    isGeneratingThumbnail = false
                }, {
                    Toast.makeText(
                        activity,
                        R.string.can_not_share_to_mina_for_now,
                        Toast.LENGTH_SHORT
                    ).show()

                    isGeneratingThumbnail = false
                })?.let { compositeDisposable.add(it) }
        }
    }

    /**
     * Draws the list's current contents onto an off-screen bitmap and returns them as JPEG bytes
     * for the share thumbnail.
     */
    override fun snapScreenshot(): ByteArray {
        val view = getMyBinding().recyclerView

        // 创建离屏图片进行截图
        val snapWidth = view.width
        // Height is 0.8 of the width, a 5:4 ratio that matches the 500×400 target, so scaling
        // keeps the proportions; for example, a width of 1080 gives 1080×864.
        val snapHeight = (snapWidth * 0.8f).toInt()
        // RGB_565 stores no alpha and uses half the memory of ARGB_8888.
        var bitmap = Bitmap.createBitmap(snapWidth, snapHeight, Bitmap.Config.RGB_565)

        val canvas = Canvas(bitmap)
        view.draw(canvas)

        // 等比缩放
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 500, 400, true)
        // The full-size bitmap is recycled as soon as the scaled copy exists, and the scaled one
        // is recycled after compression.
        bitmap.recycle()
        bitmap = scaledBitmap

        return BitmapUtils.compressToJpeg(bitmap).also { bitmap.recycle() }
    }

    companion object {
        /**
         * Number of related items between inline small ads in insertAd.
         */
        const val SMALL_AD_INTERVAL = 2
    }
}
