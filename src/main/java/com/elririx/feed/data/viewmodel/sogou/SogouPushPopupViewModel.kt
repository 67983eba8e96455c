/*
 * Backs the push popup screen by exposing the model's image URL to data binding and handling its
 * two taps. Closing finishes the activity at once. Tapping the image starts the main screen with a
 * WITH_SOGOU_URL payload carrying the model's detail URL, then finishes the popup after a 500 ms
 * timer. Each tap dispatches a popup_news analytics event with its own event value.
 */
package com.elririx.feed.data.viewmodel.sogou

import android.annotation.SuppressLint
import android.view.View

import androidx.databinding.Bindable

import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.sogou.SogouPushPopupModel
import com.elririx.feed.data.viewmodel.BaseViewModel
import com.elririx.feed.ui.activity.SogouPushPopupActivity
import com.elririx.feed.utils.LaunchUtils
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class SogouPushPopupViewModel (val activity: SogouPushPopupActivity, val model: SogouPushPopupModel) : BaseViewModel() {

    /**
     * Data binding reads this as the imageUrl property; each call reads the model again, with
     * nothing cached here.
     */
    @Bindable
    fun getImageUrl(): String {
        return model.imageUrl
    }

    fun handleClickClose(view: View?) {
        activity.finish()
        Logger.d("点击关闭")
        AnalysisUtils.buildEvent("popup_news")
                .addParam("event", "user_click_close")
                .addParam("result", "succeeded")
                .dispatch()
    }

    /**
     * The subscription returned by subscribe is not kept, which the CheckResult suppression
     * covers; finish runs on the main thread.
     */
    @SuppressLint("CheckResult")
    fun handleClickImage(view: View?) {
        LaunchUtils.startMainWithPayload(activity,
                LaunchUtils.Payload(LaunchUtils.PayloadType.WITH_SOGOU_URL, model.detailUrl))
        Logger.d("点击弹窗大图")
        // Close the popup shortly after the detail page has been launched
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.d("关闭Push弹窗")
                    activity.finish()
                }
        AnalysisUtils.buildEvent("popup_news")
                .addParam("event", "user_click_image")
                .addParam("result", "succeeded")
                .dispatch()


    }

}
