// Stand-in for the app's web and ad servers (they cannot be had): article pages, generated pictures,
// the search page and its suggestions, the feedback and agreement pages, and the IFanHou and
// GoMoboo ad services, answering from articles.json, ads.json and pages/.
package stubserver

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal class WebApis(private val server: StubServer) {

    private val store get() = server.store
    private val base get() = server.url

    /** Which ad item each IFanHou slot or GoMoboo app gets next. */
    private val adTurns = ConcurrentHashMap<String, AtomicInteger>()

    /** This server's own host: the urls the config and the feeds hand out. */
    fun own(call: Call): Reply? {
        val path = call.path
        return when {
            path.startsWith("/article/") && path.endsWith(".html") -> store.articleByUrl(path)?.let { Reply.html(it.htmlPage(base)) }
            path.startsWith("/pic/") && path.endsWith(".png") -> picture(call)
            path == "/search" -> search(call)
            path == "/suggest" -> suggest(call)
            path == "/feedback" -> feedback(call)
            path.startsWith("/pages/") -> page(call)
            path.startsWith("/download/") && path.endsWith(".apk") -> appPackage(path)
            path == "/push/window" -> Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>今日最热新闻</title></head>" +
                "<body><img src=\"${escapeHtml(call.q("pic").orEmpty())}\" style=\"width:100%\"></body></html>")
            else -> null
        }
    }

    /**
     * /download/<name>.apk: the package of the app the config names with this package_url (app
     * recommendations, extra channels), else a newer package of this app (the upgrades Bugly reports): a zip
     * that carries its package name.
     */
    private fun appPackage(path: String): Reply? {
        fun find(node: Any?): String? = when (node) {
            is Map<*, *> -> (node["package_name"] as? String)?.takeIf { (node["package_url"] as? String)?.endsWith(path) == true }
                ?: node.values.firstNotNullOfOrNull { find(it) }
            is List<*> -> node.firstNotNullOfOrNull { find(it) }
            else -> null
        }
        val packageName = find(store.config) ?: "com.fresh.feed"
        // The archive holds only a package_name.txt entry and no AndroidManifest.xml, code or
        // signature, so unlike an Android package that Android can install, this download can only
        // be opened as a zip to read the name. The name comes from a config node whose package_url
        // ends with this path, or falls back to com.fresh.feed when no node matches.
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("package_name.txt"))
            zip.write(packageName.toByteArray())
            zip.closeEntry()
        }
        return Reply(200, "application/vnd.android.package-archive", bytes.toByteArray())
    }

    // ---- pictures ----------------------------------------------------------------------------

    /** /pic/<name>.png?w=&h=: a PNG of that size, a gradient in two colours taken from the name. */
    private fun picture(call: Call): Reply {
        val name = call.path.removePrefix("/pic/").removeSuffix(".png")
        val width = (call.q("w")?.toIntOrNull() ?: 320).coerceIn(1, 1600)
        val height = (call.q("h")?.toIntOrNull() ?: 180).coerceIn(1, 1600)
        val hash = md5(name)
        val from = IntArray(3) { hash.substring(it * 2, it * 2 + 2).toInt(16) }
        val to = IntArray(3) { hash.substring(6 + it * 2, 8 + it * 2).toInt(16) }
        return Reply(200, "image/png", png(width, height) { x, y, rgb ->
            val t = (x + y).toDouble() / (width + height)
            val stripe = if (((x + 2 * y) / 24) % 2 == 0) 0 else 16
            for (c in 0..2) rgb[c] = (from[c] + (to[c] - from[c]) * t).toInt().plus(stripe).coerceAtMost(255)
        })
    }

    private fun png(width: Int, height: Int, pixel: (Int, Int, IntArray) -> Unit): ByteArray {
        val raw = ByteArrayOutputStream()
        val rgb = IntArray(3)
        for (y in 0 until height) {
            raw.write(0)
            for (x in 0 until width) {
                pixel(x, y, rgb)
                rgb.forEach { raw.write(it) }
            }
        }
        val deflater = Deflater()
        deflater.setInput(raw.toByteArray())
        deflater.finish()
        val packed = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (!deflater.finished()) packed.write(buffer, 0, deflater.deflate(buffer))
        deflater.end()
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        data.write(byteArrayOf(137.toByte(), 80, 78, 71, 13, 10, 26, 10))
        fun chunk(type: String, body: ByteArray) {
            data.writeInt(body.size)
            val typed = type.toByteArray() + body
            data.write(typed)
            data.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        val header = ByteArrayOutputStream()
        DataOutputStream(header).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) }
        chunk("IHDR", header.toByteArray())
        chunk("IDAT", packed.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    // ---- search ------------------------------------------------------------------------------

    private fun matches(words: List<String>) = store.articles.filter { a -> words.all { a.text.contains(it, ignoreCase = true) } }

    /** The results page of the search_url: every article holding all the words, newest first, linking its page. */
    private fun search(call: Call): Reply {
        val keyword = call.q("wd").orEmpty().trim()
        val words = keyword.split(Regex("\\s+")).filter { it.isNotEmpty() }
        val found = if (words.isEmpty()) emptyList() else matches(words)
        val html = buildString {
            append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">")
            append("<title>").append(escapeHtml(keyword)).append(" - 搜索</title></head><body>\n")
            append("<form action=\"/search\"><input name=\"wd\" value=\"").append(escapeHtml(keyword)).append("\"><button>搜索</button></form>\n")
            append("<p class=\"count\">找到相关资讯").append(found.size).append("篇</p>\n<ul class=\"results\">\n")
            found.forEach { a ->
                append("<li data-id=\"").append(a.id).append("\"><a href=\"").append(a.pageUrl(base)).append("\">")
                append(escapeHtml(a.title)).append("</a><p>").append(escapeHtml(a.summary)).append("</p><span>")
                append(escapeHtml(a.source)).append(' ').append(a.publishedText).append("</span></li>\n")
            }
            append("</ul></body></html>\n")
        }
        return Reply.html(html)
    }

    /** The suggest_url: {"q": word, "s": [keywords and titles holding it]}, as JSONP when cb is given. */
    private fun suggest(call: Call): Reply {
        val keyword = call.q("wd").orEmpty().trim()
        val words = if (keyword.isEmpty()) emptyList() else {
            val found = matches(listOf(keyword))
            (found.flatMap { a -> a.keywords.split(',').filter { it.contains(keyword, ignoreCase = true) } } + found.map { it.title })
                .distinct().take(10)
        }
        val json = Json.write(mapOf("q" to keyword, "s" to words))
        val callback = call.q("cb")
        return if (callback != null && callback.matches(Regex("[A-Za-z_$][\\w$.]*")))
            Reply(200, "application/javascript; charset=utf-8", "$callback($json)".toByteArray())
        else Reply.json(mapOf("q" to keyword, "s" to words))
    }

    // ---- pages -------------------------------------------------------------------------------

    /**
     * The feedback url: the app posts the client's details (clientInfo, clientVersion, os,
     * osVersion, netType, imei); the page is a form carrying them. Posting the form with a
     * non-empty content stores the message.
     */
    private fun feedback(call: Call): Reply {
        val fields = call.query + call.form
        val content = fields["content"]?.trim().orEmpty()
        if (call.method == "POST" && content.isNotEmpty()) {
            server.add("feedback")
            return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>意见反馈</title></head><body>" +
                "<h1>感谢您的反馈</h1><p>我们已收到您的意见（第${server.count("feedback")}条），会尽快处理。</p></body></html>")
        }
        val hidden = listOf("udid", "clientInfo", "clientVersion", "os", "osVersion", "netType", "imei").joinToString("") { name ->
            "<input type=\"hidden\" name=\"$name\" value=\"${escapeHtml(fields[name].orEmpty())}\">"
        }
        return Reply.html("""<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width,initial-scale=1"><title>意见反馈</title></head>
<body><h1>意见反馈</h1>
<form method="post" action="/feedback">$hidden
<textarea name="content" placeholder="请描述您遇到的问题或建议"></textarea>
<input name="contact" placeholder="联系方式（选填）">
<button type="submit">提交</button></form>
<p class="client">${escapeHtml(listOf(fields["clientInfo"], fields["clientVersion"], fields["os"], fields["osVersion"]).filterNotNull().joinToString(" "))}</p>
</body></html>
""")
    }

    /** /pages/<name>.html from data/pages, with {server}, {udid} (udid or from) and {city} filled. */
    private fun page(call: Call): Reply? {
        val name = call.path.removePrefix("/pages/")
        if (!name.matches(Regex("[a-z_]+\\.html"))) return null
        val text = store.read("pages/$name") ?: return null
        val udid = call.q("udid") ?: call.q("from") ?: ""
        val city = store.location(call.remoteIp)?.str("city") ?: ""
        return Reply.html(fill(text, server.vars(udid, city)) as String)
    }

    // ---- ads ---------------------------------------------------------------------------------

    private fun turn(key: String, size: Int) = adTurns.computeIfAbsent(key) { AtomicInteger() }.getAndIncrement() % size

    fun iFanHou(call: Call): Reply? = when (call.method to call.path) {
        "POST" to "/seller/request" -> iFanHouRequest(call)
        "GET" to "/track/imp" -> { server.add("ifanhou_imp"); Reply.text("ok") }
        "GET" to "/track/clk" -> { server.add("ifanhou_clk"); Reply.text("ok") }
        else -> null
    }

    /** One native ad for the slot (adSlot.id), the slot's items in turn, its picture sized as the slot asks. */
    private fun iFanHouRequest(call: Call): Reply {
        val slot = call.json?.get("adSlot").asMap() ?: return Reply.json(mapOf("success" to false, "message" to "adSlot required"))
        val slotId = slot.str("id")?.takeIf { it.isNotEmpty() } ?: return Reply.json(mapOf("success" to false, "message" to "adSlot.id required"))
        val items = store.ads["ifanhou"].asList()?.mapNotNull { it.asMap() }.orEmpty()
        if (items.isEmpty()) return Reply.json(mapOf("success" to false, "message" to "no ad"))
        val n = turn("ifanhou:$slotId", items.size)
        val ad = fill(items[n], server.vars()).asMap()!!
        val adId = ad.str("id") ?: "ad$n"
        val width = slot.long("width")?.takeIf { it > 0 } ?: 640
        val height = slot.long("height")?.takeIf { it > 0 } ?: 360
        val searchId = md5("$slotId:${System.nanoTime()}").take(16)
        val track = "ad=${URLEncoder.encode(adId, "UTF-8")}&slot=${URLEncoder.encode(slotId, "UTF-8")}&sid=$searchId"
        val imp = listOf("https://ifanhou.example/track/imp?$track")
        val clk = listOf("https://ifanhou.example/track/clk?$track")
        val packageName = ad.str("package")
        return Reply.json(mapOf("success" to true, "search_id" to searchId, "ads" to mapOf(
            "material_type" to 1,
            "native_material" to mapOf(
                "type" to 2,
                "interaction_type" to (ad.long("interaction_type") ?: 1),
                "image_snippet" to Json.write(mapOf("url" to "$base/pic/ad-$adId.png?w=$width&h=$height", "c_url" to ad["landing"],
                    "width" to width, "height" to height, "imp" to imp, "clk" to clk, "title" to ad["title"], "desc" to ad["desc"])),
                "text_icon_snippet" to Json.write(mapOf("title" to ad["title"], "desc" to ad["desc"], "c_url" to ad["landing"],
                    "url" to "$base/pic/ad-$adId-icon.png?w=120&h=120", "ext_urls" to emptyList<String>(), "width" to 120, "height" to 120,
                    "imp" to imp, "clk" to clk)),
                "ext" to packageName?.let { Json.write(mapOf("appname" to ad["title"], "appmd5" to md5(it), "apppackage" to it)) }))))
    }

    fun goMoboo(call: Call): Reply? {
        val items = store.ads["gomoboo"].asList()?.mapNotNull { it.asMap() }.orEmpty()
        val appId = call.q("appId")
        return when (call.path) {
            "/next" -> {
                if (appId.isNullOrEmpty()) return Reply.json(mapOf("code" to 0, "errorNo" to 1001))
                val count = (call.q("count")?.toIntOrNull() ?: 1).coerceIn(1, 10)
                if (items.isEmpty()) return Reply.json(mapOf("code" to 0, "errorNo" to 1003))
                Reply.json(mapOf("code" to 1, "errorNo" to 0, "result" to (1..count).map {
                    val item = items[turn("gomoboo:$appId", items.size)]
                    val id = item.str("productId")
                    mapOf("videoUrl" to "$base/video/$id.mp4", "merchandiseImageUrl" to "$base/pic/$id.png?w=400&h=400",
                        "productId" to id, "wxAppId" to item["wxAppId"], "wxAppPath" to item["wxAppPath"])
                }))
            }
            "/click", "/show" -> {
                val known = items.any { it.str("productId") == call.q("productId") }
                if (appId.isNullOrEmpty() || !known) Reply.json(mapOf("code" to 0, "errorNo" to 1002))
                else {
                    server.add("gomoboo_" + call.path.removePrefix("/"))
                    Reply.json(mapOf("code" to 1, "errorNo" to 0))
                }
            }
            else -> null
        }
    }
}
