package com.elririx.feed.utils

import com.elririx.feed.App
import com.elririx.feed.api.HttpClientFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * OkHttp helpers for Glide's network loader.
 */
object OkHttpUtils {

    /**
     * The app's shared client (connection pool, timeouts, server setting) with the interceptors of
     * builder put in front of its own.
     */
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return HttpClientFactory.getHttpClient().newBuilder().apply {
            interceptors().addAll(0, builder.interceptors())
        }
    }

    /**
     * Sends the user agent that the client params name for an image's host, if any.
     */
    fun interceptor(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        val userAgent = UserAgentUtils.getUserAgentForUrl(App.instance, request.url().toString())
        chain.proceed(if (userAgent != null) request.newBuilder().header("User-Agent", userAgent).build() else request)
    }
}
