// Stand-in for the app's content and config servers (they cannot be had): the data the stub server
// answers from — articles, the client-params config, the ad items and the static pages of
// stubs/server/data — and the JSON, Markdown and placeholder helpers its endpoints share.
package stubserver

import com.squareup.moshi.Moshi
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    /** Parses JSON into maps, lists, strings, booleans and numbers (whole numbers as Long). */
    fun parse(text: String): Any? = normalize(adapter.fromJson(text))

    /** Writes maps, lists and plain values; entries whose value is null are left out. */
    fun write(value: Any?): String = adapter.toJson(value)

    private fun normalize(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) value.toLong() else value
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { map -> value.forEach { (k, v) -> map[k as String] = normalize(v) } }
        is List<*> -> value.mapTo(ArrayList()) { normalize(it) }
        else -> value
    }
}

@Suppress("UNCHECKED_CAST")
internal fun Any?.asMap(): MutableMap<String, Any?>? = this as? MutableMap<String, Any?>

internal fun Any?.asList(): List<Any?>? = this as? List<Any?>

internal fun Map<String, Any?>.str(key: String): String? = this[key]?.let { if (it is String) it else number(it) }

internal fun Map<String, Any?>.long(key: String): Long? = when (val v = this[key]) {
    is Number -> v.toLong()
    is String -> v.toLongOrNull()
    else -> null
}

/** A JSON number as the app's Kotlin toString() writes it: 29, not 29.0. */
internal fun number(value: Any?): String = when (value) {
    is Double -> if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
    null -> "null"
    else -> value.toString()
}

internal fun md5(text: String): String =
    BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))).toString(16).padStart(32, '0')

internal fun escapeHtml(text: String): String =
    text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

/** A deep copy of [value] with {server}, {udid}, {city} (the keys of [vars]) filled in every string. */
internal fun fill(value: Any?, vars: Map<String, String>): Any? = when (value) {
    is String -> vars.entries.fold(value) { s, (k, v) -> s.replace("{$k}", v) }
    is Map<*, *> -> LinkedHashMap<String, Any?>().also { map -> value.forEach { (k, v) -> map[k as String] = fill(v, vars) } }
    is List<*> -> value.map { fill(it, vars) }
    else -> value
}

/** [over] laid on a copy of [base]: maps are merged key by key, anything else replaced. */
internal fun deepMerge(base: Map<String, Any?>, over: Map<String, Any?>): MutableMap<String, Any?> {
    val result = LinkedHashMap(base)
    over.forEach { (k, v) ->
        val old = result[k]
        result[k] = if (old is Map<*, *> && v is Map<*, *>) deepMerge(old.asMap()!!, v.asMap()!!) else v
    }
    return result
}

internal object Dates {
    val zone: TimeZone = TimeZone.getTimeZone("Asia/Shanghai")

    private fun format() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).apply { timeZone = zone }

    fun parseSeconds(text: String): Long = format().parse(text).time / 1000

    fun text(seconds: Long): String = format().format(seconds * 1000)
}

internal class Video(val duration: Long, val watchCount: Long)

/** One article of articles.json; urls are built against the server's base url. */
internal class Article(val map: Map<String, Any?>) {
    val id: Long = map.long("id") ?: error("article without id: $map")
    val title: String = map.str("title") ?: ""
    val summary: String = map.str("summary") ?: ""
    val source: String = map.str("source") ?: ""
    val publishedText: String = map.str("published") ?: error("article $id without published")
    val published: Long = Dates.parseSeconds(publishedText)
    val channels: List<String> = map["channels"].asList()?.map { it.toString() } ?: emptyList()
    val city: String? = map.str("city")
    val imageCount: Int = (map.long("images") ?: 0).toInt()
    val imageSize: List<Int> = map["image_size"].asList()?.map { (it as Number).toInt() } ?: listOf(640, 360)
    val hot: Boolean = map["hot"] == true
    val beauty: Boolean = map["beauty"] == true
    val push: Boolean = map["push"] == true
    val html: Boolean = map["html"] == true
    val comments: Long = map.long("comments") ?: 0
    val reads: Long = map.long("reads") ?: 0
    val likes: Long = map.long("likes") ?: 0
    val shares: Long = map.long("shares") ?: 0
    val keywords: String = map.str("keywords") ?: ""
    val body: String = map.str("body") ?: ""
    val video: Video? = map["video"].asMap()?.let { Video(it.long("duration") ?: 0, it.long("watch") ?: 0) }

    fun pageUrl(base: String) = "$base/article/$id.html"

    fun imageUrl(base: String, n: Int, width: Int = imageSize[0], height: Int = imageSize[1]) =
        "$base/pic/a$id-$n.png?w=$width&h=$height"

    fun imageUrls(base: String): List<String> = (1..imageCount).map { imageUrl(base, it) }

    fun coverUrl(base: String) = if (imageCount > 0) imageUrl(base, 1) else "$base/pic/a$id-cover.png?w=640&h=360"

    fun videoUrl(base: String) = video?.let { "$base/video/a$id.mp4" }

    /** The body as an HTML fragment. */
    fun htmlBody(base: String): String = buildString {
        videoUrl(base)?.let { append("<video src=\"").append(it).append("\" poster=\"").append(coverUrl(base)).append("\" controls></video>\n") }
        body.split(Regex("\n\\s*\n")).map { it.trim() }.filter { it.isNotEmpty() }.forEach { block ->
            val lines = block.lines()
            val image = Regex("^!\\[(.*)]\\(img:(\\d+)\\)$").find(block)
            when {
                image != null -> append("<figure><img src=\"").append(imageUrl(base, image.groupValues[2].toInt()))
                    .append("\" alt=\"").append(escapeHtml(image.groupValues[1])).append("\"><figcaption>")
                    .append(escapeHtml(image.groupValues[1])).append("</figcaption></figure>\n")
                block.startsWith("## ") -> append("<h2>").append(inline(block.removePrefix("## "))).append("</h2>\n")
                lines.all { it.startsWith("- ") } -> append("<ul>").append(lines.joinToString("") { "<li>" + inline(it.removePrefix("- ")) + "</li>" }).append("</ul>\n")
                lines.all { it.matches(Regex("^\\d+\\. .*")) } -> append("<ol>").append(lines.joinToString("") { "<li>" + inline(it.substringAfter(". ")) + "</li>" }).append("</ol>\n")
                else -> append("<p>").append(inline(block)).append("</p>\n")
            }
        }
    }

    /** The article as a whole page: the detail and content endpoints and /article/<id>.html. */
    fun htmlPage(base: String): String = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width,initial-scale=1">
<title>${escapeHtml(title)}</title><meta name="description" content="${escapeHtml(summary)}"></head>
<body><article id="article-$id" data-id="$id">
<h1>${escapeHtml(title)}</h1>
<p class="info"><span class="source">${escapeHtml(source)}</span> <time>$publishedText</time></p>
${htmlBody(base)}</article></body></html>
"""

    /** Plain text of title, summary, keywords and body, for search. */
    val text: String by lazy { listOf(title, summary, keywords, body.replace(Regex("!\\[[^]]*]\\([^)]*\\)|[#*\\-]"), "")).joinToString("\n") }

    private fun inline(text: String) = escapeHtml(text).replace(Regex("\\*\\*(.+?)\\*\\*"), "<strong>$1</strong>")
}

/**
 * The data files: from [dir] when given, else from the class path (stubs/server/data is put there
 * under stubserver/). The config can be replaced or edited while the server runs.
 */
internal class Store(private val dir: File?) {

    fun read(name: String): String? =
        if (dir != null) File(dir, name).takeIf { it.isFile }?.readText()
        else Store::class.java.classLoader.getResourceAsStream("stubserver/$name")?.use { it.readBytes().toString(Charsets.UTF_8) }

    private fun readJson(name: String): MutableMap<String, Any?> =
        Json.parse(read(name) ?: error("stub server data file missing: $name")).asMap()!!

    @Volatile var config: MutableMap<String, Any?> = readJson("config.json")

    @Volatile var articles: List<Article> = loadArticles(readJson("articles.json"))

    val ads: MutableMap<String, Any?> = readJson("ads.json")

    fun reloadConfig(file: File?) {
        config = if (file != null) Json.parse(file.readText()).asMap()!! else readJson("config.json")
    }

    fun reloadArticles() {
        articles = loadArticles(readJson("articles.json"))
    }

    @Synchronized
    fun addArticle(map: Map<String, Any?>) {
        articles = (articles + Article(map)).sortedByDescending { it.published }
    }

    private fun loadArticles(root: Map<String, Any?>) =
        root["articles"].asList()!!.map { Article(it.asMap()!!) }.sortedByDescending { it.published }

    fun article(id: Long) = articles.firstOrNull { it.id == id }

    /** The article a page url names (/article/<id>.html on whatever host). */
    fun articleByUrl(url: String) =
        Regex("/article/(\\d+)\\.html").find(url)?.groupValues?.get(1)?.toLongOrNull()?.let { article(it) }

    fun setting(name: String): Any? = config[name]

    fun secret(name: String): String? = setting("secrets").asMap()?.str(name)?.takeIf { it.isNotEmpty() }

    fun pageSize(name: String, default: Int) = (setting("page_sizes").asMap()?.long(name) ?: default.toLong()).toInt()

    /** The topic a channel keyword stands for: a numeric id (ynet, newynet) maps through channel_ids. */
    fun topic(keyword: String?): String =
        keyword?.let { setting("channel_ids").asMap()?.str(it) ?: it } ?: "recommend"

    /**
     * The articles of a channel, newest first. A channel group (recommend) is the union of its
     * topics; "local" prefers the articles of [city] when there are any.
     */
    fun channelArticles(keyword: String?, city: String? = null): List<Article> {
        val topic = topic(keyword)
        val group = setting("channel_groups").asMap()?.get(topic).asList()?.map { it.toString() }
        val list = if (group != null) articles.filter { a -> a.channels.any { it in group } }
        else articles.filter { topic in it.channels }
        if (topic == "local" && !city.isNullOrEmpty()) {
            val inCity = list.filter { a -> a.city != null && (city.contains(a.city) || a.city.contains(city)) }
            if (inCity.isNotEmpty()) return inCity
        }
        return list
    }

    /** Articles sharing a channel with [article], newest first, itself left out. */
    fun related(article: Article, max: Int): List<Article> =
        articles.filter { it.id != article.id && it.channels.any { c -> c in article.channels } }.take(max)

    /** The ip_locations entry for [ip], else the "*" entry. */
    fun location(ip: String): Map<String, Any?>? {
        val list = setting("ip_locations").asList()?.mapNotNull { it.asMap() } ?: return null
        return list.firstOrNull { it["ip"] == ip } ?: list.firstOrNull { it["ip"] == "*" }
    }
}
