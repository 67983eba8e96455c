package com.elririx.feed.api

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * The one OkHttp client of the app: every Retrofit service and Glide's loader go through it.
 *
 * When the system property `feed.server` holds a base URL (e.g. `http://127.0.0.1:8089`), every
 * request is sent to that scheme, host and port instead, path and query kept, with the host the
 * code asked for in the header `X-Original-Host`.
 */
object HttpClientFactory {

    const val SERVER_PROPERTY = "feed.server"
    const val ORIGINAL_HOST_HEADER = "X-Original-Host"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(ServerOverrideInterceptor())
            .build()
    }

    @JvmStatic
    fun getHttpClient(): OkHttpClient = client

    /**
     * Read on each request, so setting or clearing the property takes effect at once.
     */
    private class ServerOverrideInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val server = System.getProperty(SERVER_PROPERTY)?.let { HttpUrl.parse(it) }
                ?: return chain.proceed(request)
            val url = request.url().newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build()
            return chain.proceed(request.newBuilder()
                .url(url)
                .header(ORIGINAL_HOST_HEADER, request.url().host())
                .build())
        }
    }
}
