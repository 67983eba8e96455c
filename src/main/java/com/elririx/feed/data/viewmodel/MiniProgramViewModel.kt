/*
 * Alternates between opening a mini program and returning to the previous channel tab by posting
 * EventBus events, and alreadyOpen decides which branch the next call takes. The return event is
 * posted after a 50 ms RxJava timer held in compositeDisposable. onDestroy disposes it, so a
 * return that is still pending is never posted.
 */
package com.elririx.feed.data.viewmodel

import com.elririx.adsupport.safeLet
import com.elririx.feed.common.EventData
import com.elririx.feed.data.model.MiniProgramModel
import com.elririx.feed.ui.fragment.MiniProgramFragment
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.TimeUnit

class MiniProgramViewModel(
    var fragment: MiniProgramFragment,
    var model: MiniProgramModel
) : BaseViewModel() {

    val compositeDisposable = CompositeDisposable()
    /**
     * Starts false, so the first openMiniProgram call takes the open branch.
     */
    var alreadyOpen = false

    fun onDestroy() {
        compositeDisposable.dispose()
    }

    fun openMiniProgram() {
        // A second call after the mini program was opened returns to the previous channel tab
        if (alreadyOpen) {
            // The timer waits 50 ms on the io scheduler and then posts the event on the main
            // thread.
            compositeDisposable.add(
                Observable.timer(50, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        EventBus.getDefault().post(EventData.OnBackPreviousChannelTab())
                    }
            )
            // Cleared right away, before the delayed post fires, so the next call opens again.
            alreadyOpen = false
        } else {
            // This is set before safeLet runs, so the next call takes the return branch whether or
            // not the open event was posted.
            alreadyOpen = true
            safeLet(model.appId, model.path) { appId, path ->
                Logger.d("Open mini-program $appId/$path")
                EventBus.getDefault().post(EventData.OnOpenMiniProgram(appId, path))
            }
        }
    }
}
