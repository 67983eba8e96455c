/*
 * Turns news, ad, stick and marker models into typed RecyclerView rows and reacts to taps on them.
 * ListItem.createNewsItem picks an ItemType from a model's flags and the adapter's AdapterType.
 * The init block maps each ItemType ordinal to a layout, and createBaseViewHolder inflates that
 * layout through data binding so convert can fill the binding for that type. Taps are routed by
 * adapter type and item type into EventBus events, ad clicks or the removal popup, then counted
 * and reported to analytics. Video and HTML rows keep the view model they were bound with on the
 * item through setExtraData.
 */
package com.elririx.feed.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fresh.feed.R
import com.elririx.adsupport.NewsFeedAd
import com.elririx.feed.common.EventData.OnBeautyImageClickedEventData
import com.elririx.feed.common.EventData.OnNewsItemClickedEventData
import com.elririx.feed.common.EventData.OnRefreshFeedEventData
import com.elririx.feed.common.EventData.OnRelatedItemClickedEventData
import com.elririx.feed.common.EventData.OnStickItemClickedEventData
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel
import com.elririx.feed.data.viewmodel.NegativeFeedbackViewModel
import com.elririx.feed.data.viewmodel.StickViewModel
import com.elririx.feed.data.viewmodel.VideoListItemViewModel
import com.elririx.feed.data.viewmodel.WebViewListItemViewModel
import com.elririx.feed.databinding.ListitemNewsWebviewBinding
import com.elririx.feed.ui.view.NewsFeedAdItem
import com.trello.rxlifecycle2.LifecycleProvider

import org.greenrobot.eventbus.EventBus

/**
 * AdapterType decides which ItemTypes createNewsItem produces and which related-header layout is
 * used; isViewPagerStyle selects the pager variants of the ad and player layouts and stops news
 * and beauty rows from posting open events on tap.
 */
class NewsFeedQuickAdapter<out L : Any>(
        private val ctx: Context,
        private val lifecycleProvider: LifecycleProvider<L>,
        val adapterType: AdapterType,
        private val isViewPagerStyle: Boolean)
    : BaseDelegateMultiAdapter<NewsFeedQuickAdapter.ListItem, NewsFeedQuickAdapter.Companion.ViewHolder>(), LoadMoreModule {

  companion object {
    /**
     * 图片、图集、视频缩略图条目的点击次数
     */
    var clickCount = 0

    /**
     * convert reads dataBinding for every row type, so holders must come from the binding
     * constructor as createBaseViewHolder does; a holder built from a bare View leaves the
     * lateinit unset and reading it throws.
     */
    class ViewHolder : BaseViewHolder {
      constructor(view: View) : super(view) {}
      constructor(binding: ViewDataBinding) : this(binding.root) {
        this.dataBinding = binding
      }

      lateinit var dataBinding: ViewDataBinding
    }
  }

  enum class AdapterType {
    NEWS,           // 新闻信息流
    VIDEO,          // 视频信息流
    RELATED_NEWS,   // 关联新闻的列表
    RELATED_VIDEO   // 关联视频的列表
  }

  /**
   * The ordinal of each constant is the RecyclerView view type and the key for its layout in init,
   * so both sides stay in step as long as both use ordinal.
   */
  enum class ItemType {
    TEXT,
    IMAGE,
    IMAGE_LIST,
    VIDEO_THUMB,
    VIDEO_PLAYER,
    RELATED_VIDEO_THUMB,
    READING_HERE,
    RELATED_HEADER,
    AD_HEADER,
    NEWS_FEED_AD,
    INLINE_NEWS_FEED_AD,
    STICK,
    BEAUTY_IMAGE_LIST,
    BEAUTY_VIDEO_PLAYER,
    HTML
  }

  /**
   * type, data and channel are fixed at creation, while extraData is written later by convert; as
   * a data class, equality and hashCode cover all four properties, extraData included.
   */
  data class ListItem(
      private val type: ItemType,
      private val data: Any? = null,
      private val channel: ChannelModel? = null,
      private var extraData: Any? = null
  ) {
    fun setExtraData(data: Any?) {
      this.extraData = data
    }

    fun getChannel(): ChannelModel? {
      return channel
    }

    companion object Companion {
      /**
       * The first matching branch wins: HTML beats everything, then Dopam beauty items, then
       * video, then the image count. For example, a model with hasVideo and imageSize 4 in a NEWS
       * adapter becomes VIDEO_THUMB, not IMAGE_LIST; with imageSize 3 and no video it becomes
       * IMAGE_LIST in NEWS or VIDEO but IMAGE in a related list, and with no image or video it is
       * TEXT.
       */
      fun createNewsItem(data: NewsDetailModel, adapterType: AdapterType, channel: ChannelModel): ListItem {
        when {
          data.hasHtml -> {
            return ListItem(ItemType.HTML, data, channel)
          }
          data is DopamNewsDetailModel && data.isBeauty -> {
            // 先看看这个Dopam返回的图集是不是视频
            if (data.hasVideo) {
              return ListItem(ItemType.BEAUTY_VIDEO_PLAYER, data, channel)
            }
            return ListItem(ItemType.BEAUTY_IMAGE_LIST, data, channel)
          }
          data.hasVideo -> {
            when (adapterType) {
              AdapterType.NEWS -> {
                // 如果是置顶的数据，直接作为文字布局显示
                if (data.metaData["is_stick"] == true) {
                  return ListItem(ItemType.TEXT, data, channel)
                }
                return ListItem(ItemType.VIDEO_THUMB, data, channel)
              }
              AdapterType.VIDEO -> {
                return ListItem(ItemType.VIDEO_PLAYER, data, channel)
              }
              AdapterType.RELATED_NEWS -> {
                return ListItem(ItemType.RELATED_VIDEO_THUMB, data, channel)
              }
              AdapterType.RELATED_VIDEO -> {
                return ListItem(ItemType.RELATED_VIDEO_THUMB, data, channel)
              }
            }
          }
          // Any image count below 3, zero included, gives the single-image row in every adapter
          // type.
          data.hasImage && data.imageSize < 3 -> {
            return ListItem(ItemType.IMAGE, data, channel)
          }
          data.hasImage && data.imageSize >= 3 -> {
            return when (adapterType) {
              AdapterType.RELATED_NEWS -> {
                ListItem(ItemType.IMAGE, data, channel)
              }
              AdapterType.RELATED_VIDEO -> {
                ListItem(ItemType.IMAGE, data, channel)
              }
              else -> {
                ListItem(ItemType.IMAGE_LIST, data, channel)
              }
            }
          }
          else -> {
            return ListItem(ItemType.TEXT, data, channel)
          }
        }
      }

      /**
       * Ad items carry no channel, so the click and bind paths for ad types never call getChannel.
       */
      fun createNewsFeedAd(data: NewsFeedAd): ListItem {
        return ListItem(ItemType.NEWS_FEED_AD, data)
      }

      /**
       * Holds no data, only the channel, which the click listener reads to post a refresh for that
       * channel.
       */
      fun createReadingHere(channel: ChannelModel): ListItem {
        return ListItem(ItemType.READING_HERE, channel = channel)
      }

      fun createRelatedHeader(): ListItem {
        return ListItem(ItemType.RELATED_HEADER)
      }
      fun createInlineNewsFeedAd(data: NewsFeedAd): ListItem {
        return ListItem(ItemType.INLINE_NEWS_FEED_AD,data)
      }
      fun createStick(model: StickViewModel):ListItem{
        return  ListItem(ItemType.STICK,model)
      }
    }

    fun getData(): Any? {
      return data
    }

    fun getType(): ItemType {
      return type
    }

    /**
     * Does nothing for other types; the two ad types are built only by the ad factories, which
     * store a NewsFeedAd as data, so the cast matches.
     */
    fun detachAd() {
      if (type == ItemType.NEWS_FEED_AD || type == ItemType.INLINE_NEWS_FEED_AD) {
        (data as NewsFeedAd).detach(true)
      }
    }
  }

  /**
   * The value passed in is used as a layout resource id, the layout registered for the row's
   * ItemType in init, so each registered layout has to be a data-binding layout for inflate to
   * return a binding.
   */
  override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): NewsFeedQuickAdapter.Companion.ViewHolder {
    val binding = DataBindingUtil.inflate<ViewDataBinding>(
        LayoutInflater.from(context),
        viewType,
        parent,
        false
    )
    return NewsFeedQuickAdapter.Companion.ViewHolder(binding)
  }

  init {

    setMultiTypeDelegate(object : BaseMultiTypeDelegate<ListItem>() {
      override fun getItemType(data: List<ListItem>, position: Int): Int {
        return  data[position].getType().ordinal
      }
    })
    getMultiTypeDelegate()!!.apply {
      addItemType(ItemType.TEXT.ordinal, R.layout.listitem_news_text)
          .addItemType(ItemType.IMAGE.ordinal, R.layout.listitem_news_image)
          .addItemType(ItemType.IMAGE_LIST.ordinal, R.layout.listitem_news_image_list)
          .addItemType(ItemType.VIDEO_THUMB.ordinal, R.layout.listitem_news_video_thumb)
          .addItemType(ItemType.NEWS_FEED_AD.ordinal, if (isViewPagerStyle) R.layout.listitem_feed_ad_view_pager else R.layout.listitem_feed_ad_normal)
          .addItemType(ItemType.INLINE_NEWS_FEED_AD.ordinal,R.layout.listitem_inline_newsfeed_ad)
          .addItemType(ItemType.STICK.ordinal,R.layout.listitem_stick)
          .addItemType(ItemType.READING_HERE.ordinal, R.layout.listitem_reading_here)
          .addItemType(ItemType.RELATED_HEADER.ordinal, if (adapterType == AdapterType.RELATED_NEWS) R.layout.listitem_related_news_header else R.layout.listitem_related_video_header)
          .addItemType(ItemType.BEAUTY_VIDEO_PLAYER.ordinal, if (isViewPagerStyle) R.layout.listitem_beauty_video_player_view_pager else R.layout.listitem_beauty_video_player_normal)
          .addItemType(ItemType.BEAUTY_IMAGE_LIST.ordinal, R.layout.listitem_beauty_image_list)
          .addItemType(ItemType.RELATED_VIDEO_THUMB.ordinal, R.layout.listitem_related_video_thumb)
          .addItemType(ItemType.VIDEO_PLAYER.ordinal, if (isViewPagerStyle) R.layout.listitem_news_video_player_view_pager else R.layout.listitem_news_video_player_normal)
          .addItemType(ItemType.HTML.ordinal, R.layout.listitem_news_webview)
    }

    // Registering these ids sends taps on the remove buttons to the child-click listener instead
    // of the row click listener.
    addChildClickViewIds(R.id.fl_remove_item)
    addChildClickViewIds(R.id.ib_remove_item)

    setOnItemChildClickListener { adapter, view, position ->
      when(view.id){
        R.id.fl_remove_item,R.id.ib_remove_item ->{
          // The cast means these remove buttons may only appear in layouts bound to a
          // NewsDetailModel; the popup's callback removes the row at the position tapped.
          val item = adapter.getItem(position) as ListItem
          val data  = item.getData() as NewsDetailModel
          NegativeFeedbackViewModel(ctx, view,data) {
            kotlin.run {
              adapter.removeAt(position)
            }
          }.popView()
        }
      }
    }

    setOnItemClickListener { adapter, view, position ->
      if (position >= adapter.data.size ) {
        return@setOnItemClickListener
      }
      val item = adapter.data[position] as ListItem
      // Runs before any event is posted, so the row is marked clicked and rebound whatever the
      // item type.
      onItemClicked(item, position)
      val postEventData = EventBus.getDefault()
      when (adapterType) {
        AdapterType.NEWS, AdapterType.VIDEO -> {
          when (item.getType()) {
            ItemType.TEXT,
            ItemType.IMAGE,
            ItemType.IMAGE_LIST,
            ItemType.VIDEO_THUMB,
            ItemType.VIDEO_PLAYER,
            ItemType.HTML -> {
              // createNewsItem always passes a channel, which the !! relies on; in view-pager
              // style these rows post nothing.
              if (!isViewPagerStyle) {
                val channelModel = item.getChannel()!!
                val newsDetailModel = item.getData() as NewsDetailModel
                postEventData.post(OnNewsItemClickedEventData(channelModel, newsDetailModel))
              }
            }
            ItemType.BEAUTY_IMAGE_LIST -> {
              if (!isViewPagerStyle) {
                val channelModel = item.getChannel()!!
                val newsDetailModel = item.getData() as DopamNewsDetailModel
                postEventData.post(OnBeautyImageClickedEventData(channelModel, newsDetailModel))
              }
            }
            // Posted whether or not the adapter is in view-pager style.
            ItemType.STICK->{
              val stickModel: ClientParamsResponseEntity.Stick = (item.getData() as StickViewModel).model
              postEventData.post(OnStickItemClickedEventData(stickModel))
            }
            ItemType.READING_HERE -> {
              val channelModel = item.getChannel()!!
              postEventData.post(OnRefreshFeedEventData(channelModel))
            }
            ItemType.NEWS_FEED_AD,ItemType.INLINE_NEWS_FEED_AD -> {
              val feedAd = item.getData() as NewsFeedAd
              feedAd.onClick(view)
            }
            else -> { }
          }
        }
        // In related lists every row except the header and ads is treated as a NewsDetailModel,
        // and isViewPagerStyle is not checked.
        AdapterType.RELATED_NEWS, AdapterType.RELATED_VIDEO -> {
          when (item.getType()) {
            ItemType.RELATED_HEADER -> { }
            ItemType.NEWS_FEED_AD,ItemType.INLINE_NEWS_FEED_AD -> {
              val feedAd = item.getData() as NewsFeedAd
              feedAd.onClick(view)
            }
            else -> {
              val newsDetailModel = item.getData() as NewsDetailModel
              postEventData.post(OnRelatedItemClickedEventData(newsDetailModel))
            }
          }
        }
      }
      // 统计点击量
      when(item.getType()) {
        // Only these three types are counted, in both adapter branches.
        ItemType.IMAGE,ItemType.IMAGE_LIST, ItemType.VIDEO_THUMB -> {
          clickCount += 1
        }
        else -> { }
      }

      // 统计点击了那种类型的数据
      AnalysisUtils.buildEvent("dopam_list_item_clicked")
          .addParam("type", item.getType().toString())
          .dispatch()
    }
  }

  /**
   * Only NewsDetailModel data is marked; notifyItemChanged makes convert run again so the row
   * shows its clicked state. Ads, stick and reading-here rows are left unchanged.
   */
  private fun onItemClicked(item: ListItem, position: Int) {
    val data = item.getData()
    if (data is NewsDetailModel) {
      data.isClicked = true
      notifyItemChanged(position)
    }
  }

  // 数据绑定变量 ID：34 为置顶数据，17 为新闻详情，9 为频道
  @SuppressLint("CutPasteId")
  override fun convert(holder: NewsFeedQuickAdapter.Companion.ViewHolder, item: ListItem) {
    when (item.getType()) {
      ItemType.READING_HERE,
      ItemType.RELATED_HEADER -> { }
      ItemType.NEWS_FEED_AD,ItemType.INLINE_NEWS_FEED_AD -> {
        // The root view of both ad layouts is a NewsFeedAdItem, and assigning newsFeedAd hands the
        // ad to that view.
        val divider = holder.dataBinding.root as NewsFeedAdItem
        divider.newsFeedAd = item.getData() as NewsFeedAd
      }
      ItemType.VIDEO_PLAYER, ItemType.BEAUTY_VIDEO_PLAYER -> {
        // A new view model is built on every bind and stored on the item, replacing the previous
        // one. The index passed is the adapter position: an item at data index 2 with one header
        // gives 3.
        val videoListItemViewModel = VideoListItemViewModel(
            ctx,
            lifecycleProvider,
            item.getData() as NewsDetailModel,
            item.getChannel()!!
        )
        videoListItemViewModel.bindTo(holder.dataBinding, data.indexOf(item) + headerLayoutCount)
        item.setExtraData(videoListItemViewModel)
      }
      ItemType.STICK->{
        // Stick rows come only from createStick, which stores a StickViewModel.
        holder.dataBinding.setVariable(34,item.getData() as StickViewModel )
      }
      ItemType.HTML -> {
        val viewModel = WebViewListItemViewModel(ctx, item.getData() as NewsDetailModel)
        // The HTML type is registered with listitem_news_webview, so its binding is a
        // ListitemNewsWebviewBinding and the cast matches.
        viewModel.bindTo(holder.dataBinding as ListitemNewsWebviewBinding)
        item.setExtraData(viewModel)
      }
      else -> {
        // Covers TEXT, IMAGE, IMAGE_LIST, VIDEO_THUMB, RELATED_VIDEO_THUMB and BEAUTY_IMAGE_LIST;
        // the beauty data is a DopamNewsDetailModel, which createNewsItem's type check shows is a
        // NewsDetailModel.
        holder.dataBinding.setVariable(17, item.getData() as NewsDetailModel)
      }
    }

    // The beauty image-list layout also needs the channel, on top of the news variable set above.
    if (item.getType() == ItemType.BEAUTY_IMAGE_LIST) {
      holder.dataBinding.setVariable(9, item.getChannel())
    }
    // Applies the variables set above at once, so the views already show this item's data when
    // RecyclerView lays out the row, not on a later frame.
    holder.dataBinding.executePendingBindings()
  }

}
