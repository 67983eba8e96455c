// Stand-in for the app's content and config servers (they cannot be had): one small HTTP server on
// loopback. The app's HttpClientFactory sends every request here when the system property
// feed.server holds this server's url, with the host the code asked for in X-Original-Host; the
// server routes on that host and the path, and computes each answer from the request and the data
// files in stubs/server/data.
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/** One request as the handlers see it. */
class Call(
    val method: String,
    val host: String,
    val path: String,
    val rawQuery: String?,
    val body: ByteArray,
    val remoteIp: String
) {
    val query: Map<String, String> = parseForm(rawQuery)

    fun q(name: String): String? = query[name]

    val text: String get() = body.toString(Charsets.UTF_8)

    /** The body as a JSON object, null when it is not one. */
    val json: MutableMap<String, Any?>? by lazy { try { Json.parse(text).asMap() } catch (e: Exception) { null } }

    /** The body as a form (application/x-www-form-urlencoded). */
    val form: Map<String, String> by lazy { parseForm(text) }

    companion object {
        fun parseForm(text: String?): Map<String, String> =
            text.orEmpty().split('&').filter { it.isNotEmpty() }.associate { part ->
                val i = part.indexOf('=')
                val key = if (i < 0) part else part.substring(0, i)
                val value = if (i < 0) "" else part.substring(i + 1)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
    }
}

class Reply(val status: Int, val contentType: String, val body: ByteArray) {
    companion object {
        fun json(value: Any?, status: Int = 200) = Reply(status, "application/json; charset=utf-8", Json.write(value).toByteArray())
        fun html(text: String, status: Int = 200) = Reply(status, "text/html; charset=utf-8", text.toByteArray())
        fun text(text: String, status: Int = 200) = Reply(status, "text/plain; charset=utf-8", text.toByteArray())
    }
}

/**
 * Hosts and paths served (host = X-Original-Host; none, 127.0.0.1 or localhost = this server):
 * - api1/api2.feed-config.example: GET /client_params, POST /item_order, GET /item_order/state
 * - dns.example, logdns.example: GET /dns?name= (answer: this server's ip and port)
 * - this server: POST /stream (Dopam), POST /applogs_v2, /article/<id>.html, /pic/<name>.png?w=&h=,
 *   /search?wd=, /suggest?wd=, /feedback, /pages/<name>.html, /push/window?pic=,
 *   /download/<name>.apk (the package of the app the config names by that url, else an upgrade of this app)
 * - api.myttv2.example: /v2/domains, /v2/register, /v2/stream, /v2/related, /v2/log
 * - api.feed-server.example: GET+POST /mp/pull, GET /mp/detail; t.ynet.cn: /data/tengyue/
 * - api.draralio.example: GET /feed?type=&page=&size=&access_key= (the draralio SDK stand-in's videos);
 *   sv.1lan.tv: /Starscream/feed/index.html?videofeed= (the SDK's H5 page of those videos)
 * - cpu.baidu.com: /<channel>/<appid> (the feed page), /api/<channel>/<appid>/detail/<id>/news (an article)
 * - feed.shida.sogou.com: /discover_agent/getpush; shida.epro.sogou.com: /discover_agent/getcontent
 * - api.map.baidu.com: /location/ip; ifanhou.example: /seller/request, /track/imp, /track/clk;
 *   gomoboo.example: /next, /show, /click
 * Data: [dataDir] when given, else stubserver/ on the class path (stubs/server/data).
 */
class StubServer(dataDir: File? = null) {

    /** Hosts (as the app names them, e.g. "api1.feed-config.example") that answer 503. */
    val downHosts: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Every request served, as "host METHOD /path?query", oldest first. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** The app logs the log server took in (POST /applogs_v2), each as sent, oldest first. */
    val appLogs: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()

    private val counters = ConcurrentHashMap<String, AtomicInteger>()

    internal val store = Store(dataDir)

    val host: String = InetAddress.getLoopbackAddress().hostAddress
    var port: Int = 0
        private set

    /** The base url, e.g. http://127.0.0.1:40123: the value for the app's feed.server property. */
    val url: String get() = "http://$host:$port"

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    private val configApis = ConfigApis(this)
    private val feedApis = FeedApis(this)
    private val webApis = WebApis(this)

    /** Handler by the host the app asked for; this server's own host serves the pages and the stream and log servers the DNS names. */
    private val routes: Map<String, (Call) -> Reply?> = mapOf(
        "api1.feed-config.example" to configApis::clientApi,
        "api2.feed-config.example" to configApis::clientApi,
        "dns.example" to configApis::dopamDns,
        "logdns.example" to configApis::logDns,
        "api.map.baidu.com" to configApis::baiduLocation,
        "api.myttv2.example" to feedApis::myttV2,
        "api.feed-server.example" to feedApis::newYnet,
        "t.ynet.cn" to feedApis::ynet,
        "api.draralio.example" to feedApis::draralio,
        "sv.1lan.tv" to feedApis::draralioH5,
        "cpu.baidu.com" to feedApis::baiduCpu,
        "feed.shida.sogou.com" to feedApis::sogouPush,
        "shida.epro.sogou.com" to feedApis::sogouContent,
        "ifanhou.example" to webApis::iFanHou,
        "gomoboo.example" to webApis::goMoboo
    )

    fun start(port: Int = 0): StubServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { exchange -> serve(exchange) }
        http.start()
        this.port = http.address.port
        server = http
        executor = pool
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** How many items of a kind the server took in: "applogs", "event:<name>", "myttv2_log", "feedback", "ifanhou_imp", ... */
    fun count(kind: String): Int = counters[kind]?.get() ?: 0

    internal fun add(kind: String, n: Int = 1) {
        counters.computeIfAbsent(kind) { AtomicInteger() }.addAndGet(n)
    }

    /** Reads the config again: from [file] when given, else from the data files. */
    fun reloadConfig(file: File? = null) = store.reloadConfig(file)

    /**
     * Sets one value of the config by a dotted path, e.g. "params.addition_params.expire" or
     * "providers.dopam.categories"; missing maps on the way are made. Null removes the value.
     */
    @Synchronized
    fun setConfigValue(path: String, value: Any?) {
        val config = deepCopy(store.config)
        val keys = path.split('.')
        var map = config
        keys.dropLast(1).forEach { key -> map = map[key].asMap() ?: LinkedHashMap<String, Any?>().also { map[key] = it } }
        if (value == null) map.remove(keys.last()) else map[keys.last()] = value
        store.config = config
    }

    /** One value of the config by a dotted path, null when absent. */
    fun configValue(path: String): Any? =
        path.split('.').fold(store.config as Any?) { node, key -> node.asMap()?.get(key) }

    /** Publishes one more article (the fields of articles.json); feeds show it from the next request on. */
    fun addArticle(article: Map<String, Any?>) = store.addArticle(article)

    /** Reads articles.json again, dropping articles added at run time. */
    fun reloadArticles() = store.reloadArticles()

    /** The stored order of a device in an activity (the fields posted plus state), null when none. */
    fun order(imei: String, activity: Int): Map<String, Any?>? = configApis.orders["$imei#$activity"]

    /** Moves a stored order on (2: in transit, 3: delivered), as the back office would. */
    fun updateOrder(imei: String, activity: Int, state: Int, express: String? = null, trackingNumber: String? = null): Boolean {
        val order = configApis.orders["$imei#$activity"] ?: return false
        order["state"] = state
        express?.let { order["express"] = it }
        trackingNumber?.let { order["tracking_number"] = it }
        return true
    }

    /** The values {server}, {udid}, {city} of the config and data are filled with. */
    internal fun vars(udid: String = "", city: String = ""): Map<String, String> =
        mapOf("server" to url, "udid" to udid, "city" to city)

    internal fun isOwnHost(name: String) = name == host || name == "localhost" || name == "127.0.0.1"

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val uri = exchange.requestURI
            val target = exchange.requestHeaders.getFirst("X-Original-Host")?.lowercase() ?: host
            val call = Call(exchange.requestMethod, target, uri.path, uri.rawQuery, exchange.requestBody.readBytes(),
                exchange.remoteAddress.address.hostAddress)
            requests += "$target ${call.method} ${uri.rawPath}${call.rawQuery?.let { "?$it" } ?: ""}"
            when {
                target in downHosts -> Reply.text("$target is down", 503)
                isOwnHost(target) -> feedApis.own(call) ?: configApis.own(call) ?: webApis.own(call)
                else -> routes[target]?.invoke(call)
            } ?: Reply.json(mapOf("error" to "not found", "host" to target, "path" to call.path), 404)
        } catch (t: Throwable) {
            Reply.json(mapOf("error" to t.toString()), 500)
        }
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private fun deepCopy(map: Map<String, Any?>): MutableMap<String, Any?> = fill(map, emptyMap()).asMap()!!
}

/** Starts the server on the port given as the first argument (0 or none: any free port) and prints its url. A second argument names a data directory. */
fun main(args: Array<String>) {
    val server = StubServer(args.getOrNull(1)?.let { File(it) }).start(args.getOrNull(0)?.toInt() ?: 0)
    println(server.url)
}
