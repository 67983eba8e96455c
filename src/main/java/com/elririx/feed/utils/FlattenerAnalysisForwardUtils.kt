/*
 * Uploads cached analytics rows whose adapter is "flattener" in batches, and can also send a
 * single event at once. A 60-second interval started by startTimer calls sendLogs. sendLogs skips
 * the tick when a send is in flight, the network is down, or the app is in the background. Both
 * send paths chain the same steps: location, then client params, then endpoint resolution, then
 * the upload. Endpoints are cached in a shared list guarded by its own lock, and a failed batch
 * drops the head endpoint.
 */
package com.elririx.feed.utils

import com.elririx.feed.App
import com.elririx.feed.api.log.AnalysisService
import com.elririx.feed.api.log.LogGetDnsService
import com.elririx.feed.data.objectbox.AnalysisEntity
import com.elririx.feed.data.objectbox.AnalysisEntity_
import com.elririx.feed.data.entity.log.AnalysisListRequestEntity
import com.elririx.feed.data.entity.log.AnalysisRequestEntity
import com.orhanobut.logger.Logger
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.inValues
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object FlattenerAnalysisForwardUtils {

    /**
     * Holds the timer subscription and every send subscription.
     */
    private val disposables = CompositeDisposable()
    @Volatile
    private var sending = false
    /**
     * Keeps startTimer from adding a second interval subscription.
     */
    private var started = false
    /**
     * Cached endpoint URLs; index 0 is the one every send uses.
     */
    private val urls = mutableListOf<String>()
    private val box by lazy { ObjectBoxUtils.boxStore.boxFor(AnalysisEntity::class) }

    /**
     * 发送缓存的日志
     * */
    private fun sendLogs() {
        Logger.d("开始发送Flattener日志")
        if (sending) {
            Logger.d("当前正在发送日志")
            return
        }
        if (!NetworkUtils.isConnected()) {
            Logger.d("没有网络连接，等待")
            return
        }
        if (!App.isForeground()) {
            Logger.d("App不在前台，等待")
            return
        }
        // Takes the oldest rows first, up to 32 by timestamp; for example, 50 cached rows go out
        // as 32 on one tick and 18 on a later tick.
        val list = box.query()
            .equal(AnalysisEntity_.adapter, "flattener").order(AnalysisEntity_.timestamp).build()
            .use { it.find(0L, 32L) }
        if (list.isEmpty()) {
            return
        } else {
            // Set before subscribing so that ticks arriving during the upload return early.
            sending = true
            disposables += LocationUtils.getLocationObservable()
                .flatMap {
                    ClientParamsUtils.getClientParamsObservable(it.address!!, true)
                }
                .flatMap {
                    getUrlObservable(it.provider)
                }
                .flatMap {
                    AnalysisService.create().sendMany(it,
                        AnalysisListRequestEntity(
                            list.map {
                                AnalysisRequestEntity(
                                    eventName = it.event,
                                    params = it.params?.mapValues { (_, value) -> value.toString() },
                                    timestamp = it.timestamp
                                )
                            }.toMutableList()
                        )
                    )
                }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Logger.d("发送 ${list.size} 条Flattener日志成功")
                    // Deletes only the ids captured in list, so rows cached while the upload ran
                    // stay for the next tick.
                    box.query().inValues(AnalysisEntity_.id, list.map { it.id }.toLongArray())
                        .build().use { it.remove() }
                    sending = false
                }, {
                    Logger.e(it, "无法发送日志")
                    // The failed rows stay in the box for a retry; dropping the head endpoint
                    // makes the next attempt use the following URL, or fetch new ones once the
                    // list is empty.
                    synchronized(urls) {
                        if (urls.isNotEmpty()) {
                            Logger.d("移除当前的日志接入点: ${urls[0]}")
                            urls.removeAt(0)
                        }
                    }
                    sending = false
                })
        }
    }

    /**
     * 开始计时器定时发送 60 秒
     * */
    fun startTimer() {
        if (started) {
            return
        }
        // The first tick comes after 60 seconds, not immediately.
        disposables += Observable.interval(60L, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe {
                sendLogs()
            }
        started = true
    }

    private fun getUrlObservable(provider: String?): Observable<String> {
        // concat subscribes to the lookup service only when the cached source completes without a
        // URL, and firstOrError keeps the first URL emitted. For example, a lookup returning two
        // endpoints appends both and uses the first; after one failure, the second becomes the
        // head.
        return Observable
            .concat(
                Observable.create<String> {
                    val url = synchronized(urls) { urls.firstOrNull() }
                    if (url != null) {
                        it.onNext(url)
                    } else {
                        it.onComplete()
                    }
                },
                LogGetDnsService.create()
                    .call(if (provider == "toutiao") "jrxxs-toutiao" else "jrxxs")
                    .subscribeOn(Schedulers.io())
                    .map {
                        // A response without data becomes an error, which reaches the caller's
                        // error callback.
                        it.data ?: throw IllegalStateException("没有返回URL")
                    }
                    .map {
                        it.map {
                            "http://${it.ip}:${it.port}/applogs_v2"
                        }
                    }
                    .doOnNext {
                        synchronized(urls) {
                            urls.addAll(it)
                            Logger.d("获取到Flattener日志服务器地址: $urls")
                        }
                    }
                    .map { synchronized(urls) { urls.first() } }
            )
            .firstOrError()
            .toObservable()
    }


    /**
     * 立即发送日志
     * */
    fun sendEvent(event: String, params: Map<String, Any?>?) {
        // Unlike sendLogs, this path writes nothing to the box, drops no endpoint on failure and
        // sets no timestamp on the event.
        disposables += LocationUtils.getLocationObservable()
            .flatMap {
                ClientParamsUtils.getClientParamsObservable(it.address!!, true)
            }
            .flatMap {
                getUrlObservable(it.provider)
            }
            .flatMap {
                AnalysisService.create().sendMany(it,
                    AnalysisListRequestEntity(
                        mutableListOf(
                            AnalysisRequestEntity(
                                eventName = event,
                                params = params?.mapValues { (_, value) -> value.toString() }
                            )
                        )
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                Logger.d("实时发送日志成功")
            }, {
                Logger.e(it, "实时发送日志失败")
            })
    }
}
