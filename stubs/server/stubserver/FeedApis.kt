// Stand-in for the app's content servers (they cannot be had): the Dopam stream, the MyttV2 news
// service, NewYnet pull/detail, YNet data and the Sogou push and content services, all answering
// from articles.json by channel, newest first, paged by what each request carries.
package stubserver

import java.util.concurrent.ConcurrentHashMap

internal class FeedApis(private val server: StubServer) {

    private val store get() = server.store
    private val base get() = server.url

    /**
     * Dopam behot_time: the moment an item is pushed into a device's stream, [epoch] + its
     * position in the channel. The app sends back the largest one it got as min_behot_time, so
     * the next request goes on after that position.
     */
    private val epoch = System.currentTimeMillis() / 1000

    /**
     * Dopam: the ids of each device's stream of a channel (uuid#channel#city), in the order they
     * are pushed. An article published later is pushed where the device's next request starts,
     * so the next refresh brings it first.
     */
    private val dopamStreams = ConcurrentHashMap<String, MutableList<Long>>()

    /** MyttV2: how many items of a channel each device (uuid) has been given. */
    private val myttCursors = ConcurrentHashMap<String, Int>()

    /** NewYnet: the ids given to each uid, and the ids each device reported as cached (notin). */
    private val ynetServed = ConcurrentHashMap<String, MutableSet<Long>>()
    private val ynetNotIn = ConcurrentHashMap<String, Set<String>>()

    /** This server's own host: the stream server the Dopam DNS names. */
    fun own(call: Call): Reply? = if (call.method == "POST" && call.path == "/stream") dopamStream(call) else null

    // ---- Dopam -------------------------------------------------------------------------------

    private fun dopamStream(call: Call): Reply {
        val body = call.json ?: return Reply.json(mapOf("message" to "bad request"), 400)
        val channel = body.str("content_channel") ?: return Reply.json(mapOf("message" to "content_channel required"), 400)
        val count = (body.long("count") ?: 24).toInt().coerceIn(1, 100)
        val minBehot = body.str("min_behot_time")?.toLongOrNull() ?: 0
        val start = if (minBehot >= epoch) (minBehot - epoch + 1).toInt() else 0
        // Only articles marked html carry their page (content_html), shown inline in the list; the
        // detail screens load an item's page from its content_url.
        val articles = store.channelArticles(channel, body.str("city"))
        val page = synchronized(dopamStreams) {
            val stream = dopamStreams.getOrPut("${body.str("uuid")}#$channel#${body.str("city")}") { articles.mapTo(mutableListOf()) { it.id } }
            stream.addAll(start.coerceAtMost(stream.size), articles.filter { it.id !in stream }.map { it.id })
            stream.drop(start).take(count).mapNotNull { id -> articles.firstOrNull { it.id == id } }
        }
        val data = page.mapIndexed { i, a -> dopamItem(a, epoch + start + i, channel, body.str("abtests")) }
        return Reply.json(mapOf("message" to "success", "data" to data))
    }

    private fun image(url: String, width: Int, height: Int) =
        mapOf("url" to url, "uri" to url.substringAfter("/pic/").substringBefore('?'), "width" to width, "height" to height,
            "url_list" to listOf(mapOf("url" to url)))

    private fun dopamItem(a: Article, behot: Long, channel: String, abtests: String?): Map<String, Any?> {
        val (w, h) = a.imageSize
        val images = (1..a.imageCount).map { image(a.imageUrl(base, it), w, h) }
        val cover = image(a.coverUrl(base), w, h)
        val tag = when {
            a.beauty -> if (a.video != null) "video_beauty.ext" else "news_beauty.ext"
            a.video != null -> "video"
            else -> "news_" + (a.channels.firstOrNull() ?: channel)
        }
        return mapOf(
            "aggr_type" to 1,
            "behot_time" to behot,
            "display_url" to a.pageUrl(base),
            "content_url" to a.pageUrl(base),
            "group_id" to a.id.toString(),
            "item_id" to a.id.toString(),
            "has_video" to (a.video != null),
            "media_name" to a.source,
            "source" to a.source,
            "hot" to if (a.hot) 1 else 0,
            "image_list" to images.takeIf { a.beauty || images.size >= 3 },
            "middle_image" to if (a.video != null || images.size in 1..2) cover else null,
            "read_count" to a.reads,
            "comment_count" to a.comments,
            "share_count" to a.shares,
            "digg_count" to a.likes,
            "tag" to tag,
            "title" to a.title,
            "publish_time" to a.published,
            "user_info" to mapOf("name" to a.source, "avatar_url" to "$base/pic/avatar-${md5(a.source).take(8)}.png?w=96&h=96",
                "description" to a.source, "user_verified" to true),
            "video_detail_info" to a.video?.let { mapOf("detail_video_large_image" to cover, "direct_play" to 1, "video_type" to 0,
                "video_watch_count" to it.watchCount) },
            "video_duration" to (a.video?.duration ?: 0),
            "video_play_url" to a.videoUrl(base),
            "is_stick" to false,
            "is_local" to false,
            "rd_reason" to mapOf("channel" to channel, "position" to (behot - epoch)),
            "data_source" to "stub",
            "keywords" to a.keywords,
            "from" to channel,
            "abtests" to abtests,
            "thumb_display_style" to "CENTER_CROP",
            "content_html" to if (a.html) a.htmlPage(base) else null)
    }

    // ---- MyttV2 ------------------------------------------------------------------------------

    fun myttV2(call: Call): Reply? = when (call.method to call.path) {
        "GET" to "/v2/domains" -> Reply.json(mapOf("message" to "success", "api_report" to listOf(mapOf(
            "error_interval" to 60,
            "category" to "https://api.myttv2.example/v2/stream",
            "related" to "https://api.myttv2.example/v2/related",
            "pingback" to "https://api.myttv2.example/v2/log",
            "sample_ratio" to 1.0,
            "report_server_error" to 1))))
        "POST" to "/v2/register" -> myttRegister(call)
        "GET" to "/v2/stream" -> myttStream(call)
        "GET" to "/v2/related" -> myttRelated(call)
        "POST" to "/v2/log" -> myttLog(call)
        else -> null
    }

    /** sig_hash: MD5 of the header's fields joined by "," with the register salt at the end. */
    private fun myttRegister(call: Call): Reply {
        val header = call.json?.get("header").asMap() ?: return Reply.json(mapOf("message" to "missing header"))
        val fields = listOf("resolution", "display_density", "carrier", "os", "os_version", "mc", "device_brand",
            "device_model", "rom", "api", "timezone", "language", "uuid", "open_uuid", "device_id", "package", "app_version")
        val salt = store.secret("myttv2_register_salt")
        if (salt != null && header.str("sig_hash") != md5((fields.map { number(header[it]) } + salt).joinToString(","))) {
            return Reply.json(mapOf("message" to "invalid sig_hash"))
        }
        server.add("myttv2_register")
        return Reply.json(mapOf("message" to "success"))
    }

    /** signature: MD5 of uuid, timestamp and the stream key; each device gets the next page of the channel. */
    private fun myttStream(call: Call): Reply {
        val uuid = call.q("uuid").orEmpty()
        val timestamp = call.q("timestamp").orEmpty()
        val key = store.secret("myttv2_stream_key")
        if (key != null && call.q("signature") != md5(uuid + timestamp + key)) {
            return Reply.json(mapOf("message" to "invalid signature"), 403)
        }
        val keyword = call.q("keyword")
        val size = store.pageSize("myttv2", 10)
        val list = store.channelArticles(keyword)
        val cursorKey = "$uuid#${store.topic(keyword)}"
        val page = synchronized(myttCursors) {
            val start = myttCursors[cursorKey] ?: 0
            list.drop(start).take(size).also { myttCursors[cursorKey] = start + it.size }
        }
        return Reply.json(mapOf("message" to "success", "data" to page.map { myttItem(it) }))
    }

    private fun myttItem(a: Article) = mapOf(
        "abstract" to a.summary,
        "title" to a.title,
        "display_url" to a.pageUrl(base),
        "group_id" to a.id.toString(),
        "source" to a.source,
        "middle_image" to a.coverUrl(base),
        "has_video" to (a.video != null),
        "video_id" to a.video?.let { "v${a.id}" },
        "image_list" to a.imageUrls(base).takeIf { it.size >= 3 }?.map { mapOf("url" to it) },
        "hot" to if (a.hot) 1 else 0)

    /** sign: MD5 of news_id, timestamp and the related key. */
    private fun myttRelated(call: Call): Reply {
        val newsId = call.q("news_id").orEmpty()
        val key = store.secret("myttv2_related_key")
        if (key != null && call.q("sign") != md5(newsId + call.q("timestamp").orEmpty() + key)) {
            return Reply.json(mapOf("message" to "invalid sign"), 403)
        }
        val article = newsId.toLongOrNull()?.let { store.article(it) }
            ?: return Reply.json(mapOf("message" to "unknown news_id", "data" to emptyList<Any>()), 404)
        val related = store.related(article, store.pageSize("related", 6))
        return Reply.json(mapOf("message" to "success", "data" to related.map { myttItem(it) }))
    }

    /** header.sig_hash: MD5 of uuid, the articles' group ids and the log salt. */
    private fun myttLog(call: Call): Reply {
        val body = call.json ?: return Reply.json(mapOf("message" to "bad request"), 400)
        val header = body["header"].asMap() ?: emptyMap()
        val articles = body["article"].asList()?.mapNotNull { it.asMap() } ?: emptyList()
        val salt = store.secret("myttv2_log_salt")
        if (salt != null && header.str("sig_hash") != md5(number(header["uuid"]) + articles.joinToString("") { number(it["group_id"]) } + salt)) {
            return Reply.json(mapOf("message" to "invalid sig_hash"), 403)
        }
        server.add("myttv2_log", articles.size)
        return Reply.json(mapOf("message" to "success", "received" to articles.size))
    }

    // ---- NewYnet -----------------------------------------------------------------------------

    fun newYnet(call: Call): Reply? = when (call.method to call.path) {
        "POST" to "/mp/pull" -> {
            // The ids the device already holds (form field notin), left out of its next pulls.
            val ids = call.form["notin"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
            ynetNotIn[call.remoteIp] = ids
            Reply.json(mapOf("error" to null, "received" to ids.size))
        }
        "GET" to "/mp/pull" -> newYnetPull(call)
        "GET" to "/mp/detail" -> {
            val article = call.q("id")?.toLongOrNull()?.let { store.article(it) }
            if (article == null) Reply.json(mapOf("error" to "unknown id"), 404)
            else Reply.json(mapOf("data" to mapOf(
                "id" to article.id,
                "media_name" to article.source,
                "description" to article.summary,
                "title" to article.title,
                "ctime" to article.publishedText,
                "utime" to article.publishedText,
                "content" to article.htmlPage(base))))
        }
        else -> null
    }

    /** The newest articles of the channel this uid was not given yet and its device does not hold. */
    private fun newYnetPull(call: Call): Reply {
        val uid = call.q("uid") ?: return Reply.json(mapOf("error" to "uid required"), 400)
        val channel = call.q("channelid") ?: return Reply.json(mapOf("error" to "channelid required"), 400)
        val limit = (call.q("limit")?.toIntOrNull() ?: 20).coerceIn(1, 100)
        val served = ynetServed.computeIfAbsent(uid) { ConcurrentHashMap.newKeySet() }
        val notIn = ynetNotIn[call.remoteIp] ?: emptySet()
        val page = synchronized(served) {
            store.channelArticles(channel, call.q("city"))
                .filter { it.id !in served && it.id.toString() !in notIn }
                .take(limit)
                .also { list -> served += list.map { it.id } }
        }
        return Reply.json(mapOf("error" to if (page.isEmpty()) "no more news" else null, "data" to page.map { a ->
            mapOf(
                "id" to a.id,
                "title" to a.title,
                "original_url" to a.pageUrl(base),
                "utime" to a.publishedText,
                "ctime" to a.publishedText,
                "media_name" to a.source,
                "description" to a.summary,
                "images" to a.imageUrls(base).mapIndexed { i, url -> mapOf("origin" to url, "url" to url, "imgid" to a.id * 10 + i + 1, "id" to i + 1) },
                "item_id" to a.id.toString())
        }))
    }

    // ---- YNet --------------------------------------------------------------------------------

    /** Page [page] (from 1) of [num] articles of the channel. */
    fun ynet(call: Call): Reply? {
        if (call.path != "/data/tengyue/" && call.path != "/data/tengyue") return null
        val channel = call.q("channelId") ?: return Reply.json(mapOf("error" to "channelId required"), 400)
        val page = (call.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val num = (call.q("num")?.toIntOrNull() ?: 20).coerceIn(1, 100)
        val list = store.channelArticles(channel).drop((page - 1) * num).take(num)
        return Reply.json(mapOf("channelId" to channel, "channelName" to store.topic(channel), "articles" to list.map { a ->
            val (w, h) = a.imageSize
            mapOf(
                "newsId" to a.id.toString(),
                "time" to a.publishedText,
                "updateTime" to a.publishedText,
                "title" to a.title,
                "media" to a.source,
                "tags" to a.keywords.split(',').filter { it.isNotEmpty() },
                "commentNum" to a.comments,
                "description" to a.summary,
                "content" to a.htmlBody(base),
                "ctext" to a.summary,
                "newsUrl" to a.pageUrl(base),
                "newsUrlHttps" to a.pageUrl(base),
                "images" to a.imageUrls(base).map { mapOf("url" to it, "width" to w, "height" to h) },
                "smallImages" to (1..a.imageCount).map { mapOf("url" to a.imageUrl(base, it, 240, 160), "width" to 240, "height" to 160) })
        }))
    }

    // ---- Draralio ----------------------------------------------------------------------------

    /**
     * The content SDK's list of videos (the SDK stand-in in stubs/java asks it): page [page] (from
     * 1) of [size] articles of the video channel, for the access key the app set up the SDK with.
     * type: feed (the feed of video channels), little, kuaishou (little videos); the little videos
     * are those shorter than two minutes.
     */
    fun draralio(call: Call): Reply? {
        if (call.method != "GET" || call.path != "/feed") return null
        if (call.q("access_key").isNullOrEmpty()) return Reply.json(mapOf("code" to 401, "message" to "access_key required"), 401)
        val page = (call.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val size = (call.q("size")?.toIntOrNull() ?: 10).coerceIn(1, 50)
        val list = draralioVideos(all = call.q("type") == "feed")
        return Reply.json(mapOf("code" to 0, "data" to list.drop((page - 1) * size).take(size).map { a ->
            mapOf("video_id" to "v${a.id}", "title" to a.title, "h5_url" to a.pageUrl(base), "cover" to a.coverUrl(base),
                "duration" to a.video!!.duration)
        }))
    }

    /** The content SDK's videos: all of them, or the little ones (under two minutes). */
    private fun draralioVideos(all: Boolean) = store.channelArticles("video").filter { it.video != null }
        .filter { all || it.video!!.duration < 120 }

    /** The SDK's H5 page (/Starscream/feed/index.html): its videos (all with videofeed=1, else the little ones), each linking to its page. */
    fun draralioH5(call: Call): Reply? {
        if (call.path != "/Starscream/feed/index.html") return null
        val list = draralioVideos(all = call.q("videofeed") == "1")
        return Reply.html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>一览</title></head><body><ul class=\"feed\">\n" +
            list.joinToString("\n") { "<li><a href=\"${it.pageUrl(base)}\">${escapeHtml(it.title)}</a></li>" } + "\n</ul></body></html>\n")
    }

    // ---- Baidu CPU ---------------------------------------------------------------------------

    /**
     * The Baidu content pages: /<channel>/<appid>?scid= lists the channel's articles (channel ids
     * as in channel_ids), each linking to /api/<channel>/<appid>/detail/<id>/news, the article's page.
     */
    fun baiduCpu(call: Call): Reply? {
        val parts = call.path.split('/').filter { it.isNotEmpty() }
        return when {
            parts.size == 2 -> Reply.html("""<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>${escapeHtml(store.topic(parts[0]))}</title></head><body><ul class="feed">
""" + store.channelArticles(parts[0]).joinToString("\n") { a ->
                "<li><a href=\"https://${call.host}/api/${parts[0]}/${parts[1]}/detail/${a.id}/news\">${escapeHtml(a.title)}</a></li>"
            } + "\n</ul></body></html>\n")
            parts.size == 6 && parts[0] == "api" && parts[3] == "detail" && parts[5] == "news" ->
                parts[4].toLongOrNull()?.let { store.article(it) }?.let { Reply.html(it.htmlPage(base)) }
                    ?: Reply.html("<p>not found</p>", 404)
            else -> null
        }
    }

    // ---- Sogou -------------------------------------------------------------------------------

    /** The push after lastindex, in turn over the articles marked push. */
    fun sogouPush(call: Call): Reply? {
        if (call.path != "/discover_agent/getpush") return null
        val candidates = store.articles.filter { it.push }
        if (candidates.isEmpty()) return Reply.json(mapOf("app_id" to call.q("appid")))
        val last = call.q("lastindex")?.toLongOrNull()?.coerceAtLeast(0) ?: 0
        val a = candidates[(last % candidates.size).toInt()]
        val now = System.currentTimeMillis() / 1000
        val content = mapOf(
            "type" to 1,
            "title" to a.title,
            "brief" to a.summary,
            "url_detail" to "sogouhotspot://${a.pageUrl(base)}&from=push",
            "vibrate" to false,
            "time_show" to now,
            "time_expire" to now + 86400,
            "url_logo" to "$base/pic/push-logo.png?w=96&h=96",
            "show" to true,
            "clear" to false,
            "sound" to false)
        return Reply.json(mapOf("app_id" to call.q("appid"), "window_new" to mapOf(
            "content" to Json.write(content),
            "index" to last + 1,
            "radio" to 1,
            "url" to "$base/push/window?pic=${a.imageUrl(base, 1, 600, 800)}")))
    }

    /** The article the pushed url names, as the HTML the push detail shows. */
    fun sogouContent(call: Call): Reply? {
        if (call.path != "/discover_agent/getcontent") return null
        val url = call.q("url") ?: return Reply.json(mapOf("error" to "url required"), 400)
        val a = store.articleByUrl(url) ?: return Reply.json(mapOf("url_info" to emptyList<Any>()), 404)
        return Reply.json(mapOf("url_info" to listOf(mapOf(
            "content" to "<h2>${escapeHtml(a.title)}</h2>\n<p class=\"info\">${escapeHtml(a.source)} ${a.publishedText}</p>\n" + a.htmlBody(base),
            "title" to a.title,
            "source_url" to a.pageUrl(base)))))
    }
}
