/*
 * Checks the local news store behind the feed. Articles are published to the rule's in-process
 * server, and the feed is started, pulled and closed through FeedScreen. Stored rows are then read
 * directly through NewsDetailModelEntity's query helpers and compared with what the screen shows.
 * The maintenance test starts the screen before writing rows by hand, so the store is open when
 * they are put.
 */
package com.elririx.feed

import com.elririx.feed.data.objectbox.NewsDetailModelEntity
import com.elririx.feed.data.objectbox.NewsDetailScrollPositionEntity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.ObjectBoxUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ObjectBox news cache behind the feed (ObjectBox's native library, or stubs/objectbox on arm64). */
@RunWith(RobolectricTestRunner::class)
class NewsStoreTest {
    @get:Rule val app = AppRule()
    private val screen = FeedScreen(app)

    /**
     * Only the id and title vary. Source, publish time, the single "tech" channel and the image
     * count are fixed, and the body repeats the title, so two calls with one title differ only by
     * id.
     */
    private fun publish(id: Long, title: String) = app.server.addArticle(mapOf("id" to id, "title" to title,
        "summary" to "", "source" to "快讯", "published" to "2026-12-18 08:00:00", "channels" to listOf("tech"),
        "images" to 1L, "body" to title))

    @Test
    fun restartShowsTheCachedListFirst() {
        val first = screen.start()
        val before = screen.news(first).map { it.title }
        screen.pull(first)
        // List subtraction drops every title seen before the pull, so this keeps only the titles
        // the pull added.
        val pulled = screen.news(first).map { it.title } - before.toSet()
        screen.close()
        val feed = screen.start()
        // Reads the store itself for channel 推荐, not the screen, so the next two asserts compare
        // storage with the pulled titles and then with the list the new start shows.
        val cached = NewsDetailModelEntity.queryLatestNewsFromDatabase("推荐").map { it.title }
        assertEquals(7, cached.size)
        // the latest stored news: those of the last pull
        assertTrue("$cached of $pulled", pulled.containsAll(cached))
        assertEquals(cached, screen.news(feed).map { it.title })
    }

    @Test
    fun newsAreKeptOncePerTitle() {
        val feed = screen.start()
        val shown = screen.news(feed)
        // Takes a shown item without a "channel" metadata entry; its title is republished below
        // under the new id 4001.
        val old = shown.first { it.metaData["channel"] == null }
        publish(4001, old.title)
        publish(4002, "同题快讯")
        publish(4003, "同题快讯")
        publish(4004, "另一条快讯")
        screen.pull(feed)
        // A title already stored is not shown or stored again, and one batch keeps a title once.
        val titles = screen.news(feed).map { it.title }
        assertEquals(1, titles.count { it == old.title })
        assertEquals(1, titles.count { it == "同题快讯" })
        assertTrue("另一条快讯" in titles)
        val ids = NewsDetailModelEntity.queryIdsForChannel("推荐").toList()
        assertFalse("4001" in ids)
        // Of the two ids sharing one title in the same batch, only 4002, the first published, is
        // kept.
        assertEquals(listOf("4002"), ids.filter { it == "4002" || it == "4003" })
        // Storing a news item again updates its row instead of adding one.
        val rows = NewsDetailModelEntity.queryCountForChannel("推荐")
        // putOrUpdate returns the row id. Putting the shown model back through fromModel must
        // return its existing databasePrimaryId, and the count check after confirms no row was
        // added.
        assertEquals(old.databasePrimaryId, NewsDetailModelEntity.putOrUpdate(NewsDetailModelEntity.fromModel(old, "推荐")))
        assertEquals(rows, NewsDetailModelEntity.queryCountForChannel("推荐"))
    }

    @Test
    fun maintenanceDropsNewsOlderThanTwoDaysAndScrollPositionsOlderThanAnHour() {
        screen.start()
        val now = System.currentTimeMillis()
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        val day = 24 * 3600 * 1000L
        fun stored(title: String, timestamp: Long) = NewsDetailModelEntity.putOrUpdate(
            NewsDetailModelEntity(timestamp = timestamp, title = title).apply {
                channelTitle = "推荐"
                provider = ClientParamsUtils.NewsProvider.DOPAM
            })
        // Three days old, so past the two-day limit; the row one day old is expected to stay.
        val stale = stored("三天前的新闻", now - 3 * day)
        val recent = stored("昨天的新闻", now - day)
        val rows = NewsDetailModelEntity.queryCountForChannel("推荐")
        val positions = ObjectBoxUtils.boxStore.boxFor(NewsDetailScrollPositionEntity::class.java)
        // Put straight into the box with a timestamp two hours back, past the one-hour limit. The
        // position for recent goes through putOrUpdate and is expected to survive with 80.
        positions.put(NewsDetailScrollPositionEntity(timestamp = now - 2 * 3600 * 1000L, newsModelId = stale, scrollPosition = 120))
        NewsDetailScrollPositionEntity.putOrUpdate(recent, 80)

        ObjectBoxUtils.maintainDatabase()
        // The news purge runs on ObjectBox's own thread.
        for (i in 1..100) {
            if (NewsDetailModelEntity.toModel(stale) == null) break
            Thread.sleep(20)
        }
        assertNull(NewsDetailModelEntity.toModel(stale))
        assertFalse(NewsDetailModelEntity.isTitleExists("三天前的新闻"))
        assertEquals("昨天的新闻", NewsDetailModelEntity.toModel(recent)!!.title)
        // Exactly one row, the stale one, leaves channel 推荐.
        assertEquals(rows - 1, NewsDetailModelEntity.queryCountForChannel("推荐"))
        assertNull(NewsDetailScrollPositionEntity.find(stale))
        assertEquals(80, NewsDetailScrollPositionEntity.find(recent)!!.scrollPosition)
    }
}
