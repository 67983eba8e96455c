/*
 * Chooses the Dopam base URL once, depending on whether a debug directory exists, and hands out
 * server addresses from an in-memory list filled by a DNS lookup. getUrlObservable emits the first
 * cached address if there is one, otherwise calls getDns, appends every returned ip:port pair to
 * the cache and emits its first entry. removeFirstCachedUrl drops the head, so the next
 * subscription uses the following address, or fetches again once the list is empty.
 */
package com.elririx.feed.utils

import com.elririx.feed.api.dopam.DopamServices
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers

/**
 * Dopam 服务地址帮助类
 */
object DopamUtils{

    val baseUrl : String by lazy {
        val baseUrl = if(StorageUtils.isDirectory2("dbgsvr")) {
            Logger.d("Use dopam debug server")
            "http://203.0.113.10:8083"
        } else {
            Logger.d("Use dopam production server")
            "http://dns.example"
        }
        baseUrl
    }

    private val urlCache = mutableListOf<String>()

    fun getUrlObservable()= Observable.concat<String>(
        Observable.create { emitter: ObservableEmitter<String> ->
            var url = urlCache.firstOrNull()
            // Completing without an item makes concat move on to the network source; an emitted
            // item ends the chain through firstOrError, so the lookup is skipped.
            if (url != null) emitter.onNext(url) else emitter.onComplete()
        },
        DopamServices.create().getDns("jrxxs")
            .subscribeOn(Schedulers.io())
            .map { it.data ?: throw IllegalStateException("没有获取到Flattener服务器地址") }
            .map { it.map { "http://${it.ip}:${it.port}" } }
            .doOnNext {
                urlCache.addAll(it)
                Logger.d("获取到Flattener服务器地址: $urlCache")
            }
            .map { urlCache.first() }
    )
        .firstOrError()
        .toObservable()


    /**
     * 移除第一个缓存的服务器地址
     */
    fun removeFirstCachedUrl() {
        if (urlCache.isNotEmpty()) {
            urlCache.removeAt(0)
        }
    }
}
