package com.elririx.feed

import com.elririx.feed.component.umeng.RemoteConfig
import com.umeng.cconfig.UMRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The remote config the app reads (RemoteConfig.get, behind the rating texts and the A/B test
 * parameters of the feed requests). Umeng's servers cannot be had: a config is delivered the way the SDK
 * hands a fetched one over (UMRemoteConfig.handlerMessage).
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    @get:Rule val app = AppRule()

    private fun deliver(entries: Map<String, String>) = UMRemoteConfig.getInstance().handlerMessage(1,
        """{"cc":"[${entries.entries.joinToString(",") { (k, v) -> """{\"k\":\"$k\",\"v\":\"$v\"}""" }}]","ts":"${System.currentTimeMillis()}"}""",
        null)

    @After fun close() {
        closeActivities()
        deliver(emptyMap()) // the remote config outlives the test: leave none active
    }

    @Test
    fun aFetchedConfigIsActiveAtOnceAndEmptyDefaultsReadAsUnset() {
        app.startHome()
        assertNull(RemoteConfig.get(RemoteConfig.RATING_DESC))
        deliver(mapOf(RemoteConfig.RATING_DESC to "评分即可领取保温杯", RemoteConfig.ABTEST_KEYS to "feed_style"))
        assertEquals("评分即可领取保温杯", RemoteConfig.get(RemoteConfig.RATING_DESC))
        assertEquals("feed_style", RemoteConfig.get(RemoteConfig.ABTEST_KEYS))
        assertNull(RemoteConfig.get(RemoteConfig.RATING_ADDRESS_DESC))
    }
}
