/*
 * Tests of the news list beyond plain streaming: pull-to-refresh with its "reading here" divider
 * row, the stick row, items mixed in from the video channel, the personalisation banner, negative
 * feedback, in-feed ads and item clicks. Each test starts the app through FeedScreen, which goes
 * from the splash screen past the consent dialog to the first channel's feed fragment. It then
 * changes data on the stub server through publish, drives the list by scrolling, pulling and
 * clicking rows, and checks the adapter's items, started intents, toasts and popups.
 */
package com.elririx.feed

import android.view.View
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.elririx.feed.databinding.FragmentNewsListBinding
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.activity.UrlDetailActivity
import com.elririx.feed.ui.activity.dopam.DopamNewsDetailActivity
import com.elririx.feed.ui.activity.newsdetail.VideoNewsDetailActivity
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter.ItemType
import com.elririx.feed.ui.fragment.FeedFragment
import com.fresh.feed.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** What the news list does beyond showing the stream. */
@RunWith(RobolectricTestRunner::class)
class FeedFeaturesTest {
    @get:Rule val app = AppRule()
    private val screen = FeedScreen(app)

    /**
     * Adds an article with one image to the stub server's tech channel, titled and bodied by
     * [title], so a later pull is expected to bring it in at the top.
     */
    private fun publish(id: Long, title: String) = app.server.addArticle(mapOf("id" to id, "title" to title,
        "summary" to "", "source" to "快讯", "published" to "2026-12-18 08:00:00", "channels" to listOf("tech"),
        "images" to 1L, "body" to title))

    /**
     * Yields -1 when the adapter holds no item of that type.
     */
    private fun indexOf(feed: FeedFragment, type: ItemType) = screen.items(feed).indexOfFirst { it.getType() == type }

    @Test
    fun pullToRefreshBringsNewerItemsAboveTheReadingHereRow() {
        val feed = screen.start()
        val before = screen.news(feed).map { it.title }
        assertEquals(-1, indexOf(feed, ItemType.READING_HERE))
        publish(2001, "刚刚发布：第一条快讯")
        // The pull is a press at y 50, twenty moves of 20 pixels each and a release at y 450, far
        // enough past the refresh header to trigger it.
        screen.pull(feed)
        val items = screen.items(feed)
        assertEquals(ItemType.STICK, items[0].getType())
        assertEquals("刚刚发布：第一条快讯", (items[1].getData() as NewsDetailModel).title)
        // The new batch sits above the "reading here" row, what was shown before below it.
        val here = indexOf(feed, ItemType.READING_HERE)
        // Above 1 means at least one new item sits between the stick row and the divider.
        assertTrue(here > 1)
        // take(before.size) keeps only the earlier titles, so anything loaded below them does not
        // affect the comparison.
        assertEquals(before, items.drop(here + 1).mapNotNull { (it.getData() as? NewsDetailModel)?.title }.take(before.size))
        assertFalse(feed.viewModel.easyRefreshLayout!!.isRefreshing)

        // Tapping the row refreshes again; only one such row stays, under the newest batch.
        publish(2002, "刚刚发布：第二条快讯")
        screen.click(feed, here)
        screen.settle()
        assertEquals("刚刚发布：第二条快讯", (screen.items(feed)[1].getData() as NewsDetailModel).title)
        // Refreshing from the divider leaves a single divider, not one per batch.
        assertEquals(1, screen.items(feed).count { it.getType() == ItemType.READING_HERE })
    }

    @Test
    fun stickHeadsTheListAndOpensItsPage() {
        val feed = screen.start()
        val stick = screen.items(feed)[0]
        assertEquals(ItemType.STICK, stick.getType())
        val text = (stick.getData() as com.elririx.feed.data.viewmodel.StickViewModel).text
        assertTrue(text in listOf("【置顶】今日要闻早知道", "【置顶】一分钟读懂今日热点"))
        screen.click(feed, 0)
        val intent = shadowOf(screen.main).nextStartedActivity
        assertEquals(UrlDetailActivity::class.java.name, intent.component!!.className)
        // The stick row opens the url of article 1001 in the URL detail screen, not the Dopam
        // detail screen.
        assertEquals("${app.server.url}/article/1001.html", intent.getStringExtra("url"))
    }

    @Test
    fun mixinChannelItemsAreSpreadIntoTheRecommendList() {
        val feed = screen.start()
        val news = screen.news(feed)
        // Mixed-in items carry their source channel under metaData["channel"]; the channel's own
        // items leave it null.
        val mixed = news.filter { (it.metaData["channel"] as? ChannelModel)?.keyword == "video" }
        assertTrue(mixed.isNotEmpty())
        val video = app.server.store.channelArticles("video").map { it.title }
        assertTrue(mixed.all { it.title in video })
        // Spread over the batch, not put on top.
        assertTrue(news.indexOf(mixed.first()) > news.size / 3)
    }

    @Test
    fun recommendationBannerTurnsPersonalisationOnAndRefreshes() {
        // Personalisation is switched off before the start so the banner is shown on the first
        // load.
        PrivacyPreferences(App.instance).setPersonalizedRecommendation(false)
        val feed = screen.start()
        val banner = (feed.binding as FragmentNewsListBinding).recommendation.root
        assertEquals(View.VISIBLE, banner.visibility)
        // Counting requests first lets the check below look only at those made after the click.
        val requests = app.server.requests.size
        val open = ArrayList<View>().also { banner.findViewsWithText(it, "一键开启", View.FIND_VIEWS_WITH_TEXT) }.single()
        open.performClick()
        screen.settle()
        assertEquals(View.GONE, banner.visibility)
        assertTrue(PrivacyPreferences(App.instance).getPersonalizedRecommendation())
        assertTrue(app.server.requests.drop(requests).any { it.endsWith("POST /stream") })
    }

    @Test
    fun negativeFeedbackRemovesTheItem() {
        val feed = screen.start()
        val position = indexOf(feed, ItemType.IMAGE)
        val item = screen.items(feed)[position]
        val rv = feed.viewModel.recyclerView!!
        screen.holder(rv, position).itemView.findViewById<View>(R.id.ib_remove_item).performClick()
        screen.settle()
        val popup = shadowOf(App.instance).latestPopupWindow
        assertTrue(popup.isShowing)
        val content = popup.contentView
        // "Report" lists the configured reasons; choosing one removes the item.
        content.findViewById<View>(R.id.lin_diss_report).performClick()
        screen.settle()
        val reasons = ArrayList<View>().also { content.findViewsWithText(it, "虚假信息", View.FIND_VIEWS_WITH_TEXT) }
        (reasons.single().parent as View).performClick()
        screen.settle()
        // Compares by ListItem equality against the instance taken before the removal.
        assertFalse(screen.items(feed).contains(item))
        assertEquals(App.instance.getString(R.string.will_reduce_the_recommendation_of_similar_content), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun inFeedAdsComeFromTheLocalSourceAndOpenTheirPage() {
        val feed = screen.start()
        // A new user sees ads only after a few fetches: page two, page three, then new articles.
        screen.scrollToEnd(feed)
        screen.scrollToEnd(feed)
        (1..8L).forEach { publish(3000 + it, "快讯第${it}条") }
        screen.pull(feed)
        val ad = indexOf(feed, ItemType.NEWS_FEED_AD)
        assertTrue(ad > 0)
        screen.click(feed, ad)
        val intent = shadowOf(screen.main).nextStartedActivity
        assertEquals(UrlDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("https://www.example.com/", intent.getStringExtra("url"))
    }

    @Test
    fun itemClicksOpenTheDetailThroughMainActivity() {
        val feed = screen.start()
        val position = indexOf(feed, ItemType.IMAGE)
        val model = screen.items(feed)[position].getData() as NewsDetailModel
        screen.click(feed, position)
        val intent = shadowOf(screen.main).nextStartedActivity
        assertEquals(DopamNewsDetailActivity::class.java.name, intent.component!!.className)
        // The detail screen gets the item's database id, not the model itself, and the item is
        // marked clicked in the store before the screen opens.
        assertEquals(model.databasePrimaryId, intent.getLongExtra("bundle_content", 0))
        assertTrue(NewsDetailModelEntity.isClicked(model.databasePrimaryId))

        // A video thumbnail row opens the video detail screen instead.
        screen.click(feed, indexOf(feed, ItemType.VIDEO_THUMB))
        assertEquals(VideoNewsDetailActivity::class.java.name, shadowOf(screen.main).nextStartedActivity.component!!.className)
    }
}
