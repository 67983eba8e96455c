// Stand-in for the app's config servers (they cannot be had): client params and reward orders
// (api1/api2.feed-config.example), the DNS of the stream and log servers, the log servers
// themselves, and Baidu's IP location.
package stubserver

import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

internal class ConfigApis(private val server: StubServer) {

    private val store get() = server.store

    /** Orders by "imei#activity": the posted fields plus state, express, tracking_number. */
    val orders = ConcurrentHashMap<String, MutableMap<String, Any?>>()

    private val dnsSeq = AtomicInteger()

    fun clientApi(call: Call): Reply? = when (call.method to call.path) {
        "GET" to "/client_params" -> clientParams(call)
        "POST" to "/item_order" -> postOrder(call)
        "GET" to "/item_order/state" -> orderState(call)
        else -> null
    }

    /**
     * The config's params with the section of the provider asked for (or the default) laid over
     * them; {udid} and {city} are the request's (city: local_city, else the caller's IP location).
     */
    private fun clientParams(call: Call): Reply {
        val udid = call.q("udid") ?: return Reply.json(mapOf("error" to "udid required"), 400)
        val providers = store.setting("providers").asMap() ?: emptyMap()
        val default = store.setting("default_provider") as? String ?: "dopam"
        val provider = call.q("provider")?.takeIf { it in providers } ?: default
        val city = call.q("local_city")?.takeIf { it.isNotEmpty() }
            ?: store.location(call.remoteIp)?.str("city") ?: ""
        val base = store.setting("params").asMap() ?: emptyMap()
        val params = deepMerge(base, providers[provider].asMap() ?: emptyMap())
        return Reply.json(mapOf("provider" to provider, "params" to fill(params, server.vars(udid, city))))
    }

    /** 200 when taken, 409 when this device already ordered in this activity. */
    private fun postOrder(call: Call): Reply {
        val body = call.json ?: return Reply.json(mapOf("result" to "bad_request"), 400)
        val imei = body.str("imei")?.takeIf { it.isNotEmpty() } ?: return Reply.json(mapOf("result" to "imei required"), 400)
        val activity = body.long("activity") ?: return Reply.json(mapOf("result" to "activity required"), 400)
        val order = LinkedHashMap(body).apply {
            put("state", 1)
            put("created", System.currentTimeMillis() / 1000)
        }
        val previous = orders.putIfAbsent("$imei#$activity", order)
        return if (previous != null) Reply.json(mapOf("result" to "duplicate", "activity" to activity), 409)
        else Reply.json(mapOf("result" to "ok", "activity" to activity, "name" to order.str("item"), "state" to 1))
    }

    private fun orderState(call: Call): Reply {
        val imei = call.q("imei").orEmpty()
        val activity = call.q("activity")?.toLongOrNull() ?: 0
        val order = orders["$imei#$activity"]
            ?: return Reply.json(mapOf("result" to "not_found", "activity" to activity, "state" to 0), 404)
        return Reply.json(mapOf(
            "result" to "ok",
            "activity" to activity,
            "name" to (order.str("item") ?: ""),
            "state" to order["state"],
            "express" to order["express"],
            "tracking_number" to order["tracking_number"]))
    }

    /** The stream servers of an app id: this server itself, so the stream request comes back here. */
    fun dopamDns(call: Call): Reply? = if (call.path == "/dns") dns(call, "stream") else null

    /** The log servers of an app id: this server itself (its /applogs_v2). */
    fun logDns(call: Call): Reply? = if (call.path == "/dns") dns(call, "log") else null

    private fun dns(call: Call, type: String): Reply {
        val name = call.q("name").orEmpty()
        val known = store.setting("dns_names").asMap()?.get(type).asList()?.map { it.toString() } ?: emptyList()
        val seq = dnsSeq.incrementAndGet()
        val utime = System.currentTimeMillis() / 1000.0
        if (name !in known) {
            return Reply.json(mapOf("error" to "unknown name: $name", "uid" to name, "utime" to utime, "seq" to seq))
        }
        return Reply.json(mapOf(
            "data" to listOf(mapOf("type" to type, "ip" to server.host, "port" to server.port)),
            "uid" to md5("$type:$name").take(16),
            "utime" to utime,
            "seq" to seq))
    }

    /** This server's own host: the log server the log DNS names. */
    fun own(call: Call): Reply? = when (call.method to call.path) {
        "POST" to "/applogs_v2" -> {
            val logs = call.json?.get("logs").asList() ?: return Reply.json(mapOf("code" to 1, "error" to "logs required"), 400)
            server.add("applogs", logs.size)
            server.appLogs += logs.mapNotNull { it.asMap() }
            logs.mapNotNull { it.asMap()?.str("eventName") }.forEach { server.add("event:$it") }
            Reply.json(mapOf("code" to 0, "received" to logs.size))
        }
        else -> null
    }

    /**
     * Baidu's IP location (/location/ip?ak=..[&ip=..][&sn=..]): the ip_locations entry of the
     * config for the ip asked for, else the caller's. sn, when sent, is checked as Baidu does: the
     * MD5 of the URL-encoded path and query (sn left out) followed by the secret key.
     */
    fun baiduLocation(call: Call): Reply? {
        if (call.path != "/location/ip") return null
        val ak = call.q("ak") ?: return Reply.json(mapOf("status" to 101, "message" to "AK参数不存在"))
        if (ak != store.secret("baidu_ak")) return Reply.json(mapOf("status" to 200, "message" to "APP不存在，AK有误请检查再重试"))
        val sn = call.q("sn")
        val sk = store.secret("baidu_sk")
        if (sn != null && sk != null) {
            val signed = call.rawQuery.orEmpty().split('&').filterNot { it.startsWith("sn=") }.joinToString("&")
            if (md5(URLEncoder.encode("/location/ip?$signed$sk", "UTF-8")) != sn) {
                return Reply.json(mapOf("status" to 211, "message" to "APP SN校验失败"))
            }
        }
        val ip = call.q("ip") ?: call.remoteIp
        val loc = store.location(ip) ?: return Reply.json(mapOf("status" to 1, "message" to "Internal Service Error:ip[$ip] loc failed"))
        val city = loc.str("city") ?: ""
        val province = loc.str("province") ?: ""
        return Reply.json(mapOf(
            "address" to "CN|${province.removeSuffix("市").removeSuffix("省")}|${city.removeSuffix("市")}|None|None|100|100",
            "content" to mapOf(
                "address" to city,
                "address_detail" to mapOf(
                    "city" to city,
                    "city_code" to (loc.long("city_code") ?: 0),
                    "district" to (loc.str("district") ?: ""),
                    "province" to province,
                    "street" to (loc.str("street") ?: ""),
                    "street_number" to (loc.str("street_number") ?: "")),
                "point" to mapOf("x" to (loc.str("x") ?: ""), "y" to (loc.str("y") ?: ""))),
            "status" to 0))
    }
}
