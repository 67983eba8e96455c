/*
 * Provides a MYTT domain and a register result as single-item Observables that try a local source
 * first and fall back to a network request. Each getter concatenates a local emitter, which either
 * emits or completes empty, with a service call, and firstOrError keeps only the first item, so
 * the request runs only when the local part completes without one. Network failures and replies
 * other than "success" are logged, reported through AnalysisUtils and end the stream with an
 * error.
 */
package com.elririx.feed.utils

import com.elririx.feed.api.myttv2.MyttV2Services
import com.elririx.feed.component.SharedPreferencesPlus
import com.elririx.feed.component.analysis.AnalysisUtils
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import java.security.NoSuchAlgorithmException

object MyttUtils {
    data class Domain(
            val streamUrl: String,
            val relatedUrl: String,
            val logUrl: String
    )

    // Version codes stored together with the register result in SharedPreferencesPlus
    private val versionCodes = intArrayOf(1)

    /**
     * Shared by all subscriptions and grown by each successful fetch; the list cannot be
     * reassigned from outside, but callers can still mutate its contents.
     */
    var domains: MutableList<Domain> = mutableListOf()
        private set

    val domainObservable: Observable<Domain>
        get() = Observable.concat(Observable.create { emitter: ObservableEmitter<Domain> ->
            val domain = domains.pickOrNull()
            // Emitting without completing lets firstOrError take this item, so the network source
            // is never subscribed.
            if (domain != null) {
                emitter.onNext(domain)
            } else {
                Logger.d("本地无MYTT域名，从网络获取")
                // Completing empty makes concat subscribe to the network request.
                emitter.onComplete()
            }
        },
                MyttV2Services.create()
                        .getDomains()
                        .subscribeOn(Schedulers.io())
                        .doOnError {
                            AnalysisUtils.buildEvent("network_failure")
                                    .addParam("api", "MyttV2Services.getDomains")
                                    .addParam("content", it.message)
                                    .dispatch()
                            Logger.e(it, "无法获取域名")
                        }
                        .map {
                            // Any other message, null included, fails before the list is checked.
                            if (it.message != "success") {
                                throw IllegalStateException("无法获取域名: ${it.message}")
                            }
                            // An empty list fails here, while a null api_report passes this check
                            // and fails at the elvis below.
                            if (it.api_report?.isEmpty() == true) {
                                throw IllegalStateException("没有返回任何域名")
                            }
                            Logger.d("获取到${it.api_report?.size}个域名: $it")
                            // Missing category, related or pingback values become empty strings
                            // rather than errors.
                            it.api_report?.map { urls -> Domain(urls.category ?: "", urls.related ?: "", urls.pingback ?: "") }
                                    ?: throw IllegalStateException("没有返回任何域名")
                        }
                        .doOnNext {
                            // Fetched domains are appended, not swapped in, so repeated fetches
                            // can leave duplicates in the shared list.
                            domains.addAll(it)
                        }
                        .map {
                            // Picks from the whole shared list, not just this batch; the !! throws
                            // if nothing is picked.
                            domains.pickOrNull()!!
                        }
        )
                .subscribeOn(Schedulers.io())
                .firstOrError()
                .toObservable()

    @get:Throws(NoSuchAlgorithmException::class)
    val registerObservable: Observable<String>
        get() =
            Observable.concat(Observable.create { emitter: ObservableEmitter<String> ->
                val registerResult = SharedPreferencesPlus.getString("mytt:v2:register_result", null, versionCodes)
                // saveRegisterResult runs before emitting, so the cached path and the network path
                // both pass the value through it.
                if (registerResult != null) {
                    saveRegisterResult(registerResult)
                    emitter.onNext(registerResult)
                } else {
                    Logger.d("MYTT 服务未注册成功")
                    emitter.onComplete()
                }
            },
                    MyttV2Services.create()
                            .register()
                            .subscribeOn(Schedulers.io())
                            .doOnError {
                                AnalysisUtils.buildEvent("network_failure")
                                        .addParam("api", "MyttV2Services.register")
                                        .addParam("content", it.message)
                                        .dispatch()
                                Logger.e(it, "无法注册设备")
                            }
                            .map {
                                // A failed registration is reported with result false and then
                                // surfaces as an error.
                                if (it.message != "success") {
                                    AnalysisUtils.buildEvent("mytt_register")
                                            .addParam("message", it.message)
                                            .addParam("result", false)
                                            .dispatch()
                                    throw IllegalStateException("MyttV2Services.register failed with error: ${it.message}")
                                } else {
                                    // The stored value is the message itself, so it is always
                                    // "success" here, and later subscriptions take the cached
                                    // branch.
                                    SharedPreferencesPlus.put("mytt:v2:register_result", it.message, versionCodes)
                                    Logger.i("MyttV2 新设备注册成功")
                                    AnalysisUtils.buildEvent("mytt_register")
                                            .addParam("result", true)
                                            .dispatch()
                                    // The !! holds because the message just compared equal to
                                    // "success".
                                    return@map it.message!!
                                }
                            }
                            .doOnNext {
                                saveRegisterResult(it)
                            })
                    .subscribeOn(Schedulers.io())
                    .firstOrError()
                    .toObservable()


    fun saveRegisterResult(globalRegisterResult: String?) {
    }
}
