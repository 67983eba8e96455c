/*
 * Uploads stored "myttv2" analytics events in batches from a background timer. start() sets up a
 * 60-second interval, and each tick calls sendLogs(). sendLogs() skips the tick while an upload is
 * in flight, while offline, or while the app is in the background. Otherwise it reads a batch from
 * the ObjectBox box, resolves location, registration and domain in turn, and posts the batch to
 * the domain's log URL. The private sending flag and the disposables set are shared across ticks.
 * Rows are deleted only after a successful post.
 */
package com.elririx.feed.utils

import com.elririx.feed.App
import com.elririx.feed.api.myttv2.MyttV2Services
import com.elririx.feed.data.entity.myttv2.LogRequestEntity
import com.elririx.feed.data.objectbox.AnalysisEntity
import com.elririx.feed.data.objectbox.AnalysisEntity_
import com.orhanobut.logger.Logger
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object MyttV2LogForwardUtils {

    private val disposables = CompositeDisposable()
    private val box by lazy { ObjectBoxUtils.boxStore.boxFor(AnalysisEntity::class) }
    /**
     * Makes start() idempotent, so a second call does not create a second timer; nothing here sets
     * it back to false.
     */
    var started = false
    private var sending = false

    fun start() {
        if (started) return

        // interval emits its first tick only after 60 s, not at once, and observeOn moves sendLogs
        // onto the io scheduler.
        val disposable =
            Observable.interval(60, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribe {
                sendLogs()
            }
        disposables.add(disposable)

        started = true
    }

    private fun sendLogs() {
        Logger.d("发送MYTT V2日志")

        // sending stays true from here until the success or error callback clears it, so
        // overlapping ticks return early instead of posting the same rows twice.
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

        // Fetches the oldest 20 rows by timestamp; running_time events are excluded, so they are
        // neither sent nor deleted here.
        val logs = box.query {
            equal(AnalysisEntity_.adapter, "myttv2")
            and()
            notEqual(AnalysisEntity_.event, "running_time")
            order(AnalysisEntity_.timestamp)
        }.use { it.find(0, 20) }

        if (logs.isEmpty()) {
            Logger.d("当前无日志需要发送，等待")
            return
        }

        sending = true

        // Holding the request in the composite lets it be disposed with the other subscriptions,
        // and doFinally takes it back out when the chain ends.
        val request = SerialDisposable()
        disposables.add(request)

        // Missing params become "err!!", "0" or "" before sending.
        val disposable = LocationUtils.getLocationObservable()
            .flatMap { MyttUtils.registerObservable }.flatMap { MyttUtils.domainObservable }
            .flatMap { domain ->
                val articles = logs.map { entity ->
                    LogRequestEntity.Article(
                        group_id = entity.params?.getOrElse("news_id") { "err!!" } as String?,
                        time = entity.params?.getOrElse("duration") { "0" } as String?,
                        title = entity.params?.getOrElse("title") { "" } as String?
                    )
                }

                MyttV2Services.create().sendLog(
                    domain.logUrl, LogRequestEntity(
                        article = articles
                    )
                )
            }.doFinally { disposables.delete(request) }.subscribe({
                Logger.e("成功发送${logs.size}条Myttv2日志")

                if (logs.isNotEmpty()) {
                    // Deletes by the ids of the sent batch only, so rows stored while the request
                    // ran are kept for a later tick.
                    box.query {
                        `in`(AnalysisEntity_.id, logs.map { it.id }.toLongArray())
                    }.use { it.remove() }

                }
                sending = false
            }, { e ->
                Logger.e(e, "无法发送日志")
                sending = false
            })

        request.set(disposable)
    }
}
