/*
 * Declares message types grouped under EventData. Plain classes carry no values, while data
 * classes carry a channel, a news item, a URL or titles. Data classes get value-based equals,
 * hashCode and copy; the plain ones compare by identity only.
 */
package com.elririx.feed.common

import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel

/**
 * The nested classes are not inner, so each is built as EventData.Name() without any EventData
 * instance.
 */
class EventData {
  class OnBackPreviousChannelTab

  class OnClientParamsFetched

  class OnPersonalizedRecommendationChangedEventData

  class OnPersonalizedRecommendationOneOpenClickShowEventData

  /**
   * A null tabTitle is allowed here.
   */
  data class OnRefreshTabEventData(val tabTitle: String?)

  class OnRefreshFeedIfEmptyEventData {

    // Has no backing value; reading it always throws.
    val title: String
      get() = throw NullPointerException()
  }

  class OnRefreshFeedWhenRecommendationChangedEventData

  /**
   * Two instances with the same channelName are equal.
   */
  data class OnEnableChannel(val channelName: String)

  class OnEnterDebuggingActivityEventData

  class OnTextSizeChanged

  class OnTextSizeChangedAndInvalidView

  data class OnPushMessageClickedEventData(val channel: ChannelModel,
                                           val item: NewsDetailModel)

  data class OnBaiduNewsItemClickedEventData(
      val url: String, val channel: ChannelModel)

  data class OnBeautyImageClickedEventData(
      val channel: ChannelModel, val item: DopamNewsDetailModel)

  data class OnNewsItemClickedEventData(
      val channel: ChannelModel, val item: NewsDetailModel)

  data class OnRelatedItemClickedEventData(val item: NewsDetailModel)

  data class OnRefreshFeedEventData(val channelModel: ChannelModel)

  data class OnDebugMessage(val message: String)

  data class OnStickItemClickedEventData(val item: ClientParamsResponseEntity.Stick)

  data class OnOpenMiniProgram(val id: String, val path: String)

  /**
   * Both url and title must be non-null, unlike tabTitle above.
   */
  data class OnOpenUrl(val url: String, val title: String)
}
