/*
 * Drives a full-screen dialog that lets the user pick one of four web text scales: 100, 120, 140
 * or 160. The four ObservableBooleans mark the current choice and are first set in init from the
 * stored scale. Each select method sets exactly one flag, saves the scale to MyAppPreferences and
 * passes it to upChangeTextSizeEvent, which applies it to the optional WebView, runs the optional
 * callback, posts a change event and logs it. showTextSizeChangePopWindow inflates the layout,
 * binds this model and shows the dialog, and closePop dismisses it.
 */
package com.elririx.feed.data.viewmodel

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import com.fresh.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.databinding.PopTextSizeChangeBinding
import com.elririx.feed.utils.DopamTextSizeUtils
import org.greenrobot.eventbus.EventBus

class TextSizeChangeModel(private val activity: Activity, val webView: WebView?, private val onFuc: ((Unit) -> Unit)? = null): BaseObservable() {

    var selectSmallTextSize = ObservableBoolean(false)

    var selectMiddleTextSize = ObservableBoolean(false)

    var selectBigTextSize = ObservableBoolean(false)

    var selectHugeTextSize = ObservableBoolean(false)

    /**
     * A stored scale other than the four values leaves every flag false, so no option looks
     * selected until the user picks one.
     */
    init {
        when (DopamTextSizeUtils.getWebTextScale()) {
            100 -> selectSmallTextSize.set(true)
            120 -> selectMiddleTextSize.set(true)
            140 -> selectBigTextSize.set(true)
            160 -> selectHugeTextSize.set(true)
        }
    }

    /**
     * Built once for each model, so repeated show and close calls reuse the same dialog.
     */
    private val dialog = Dialog(activity, R.style.FullScreenDialog)

    fun textSizeSmall(view: View) {
        selectSmallTextSize.set(true)
        selectMiddleTextSize.set(false)
        selectBigTextSize.set(false)
        selectHugeTextSize.set(false)

        MyAppPreferences(activity).setWebTextSize(100)

        upChangeTextSizeEvent(100)
    }

    fun textSizeMiddle(view: View) {
        selectSmallTextSize.set(false)
        selectMiddleTextSize.set(true)
        selectBigTextSize.set(false)
        selectHugeTextSize.set(false)

        MyAppPreferences(activity).setWebTextSize(120)

        upChangeTextSizeEvent(120)
    }

    fun textSizeBig(view: View) {
        selectSmallTextSize.set(false)
        selectMiddleTextSize.set(false)
        selectBigTextSize.set(true)
        selectHugeTextSize.set(false)

        MyAppPreferences(activity).setWebTextSize(140)

        upChangeTextSizeEvent(140)
    }

    fun textSizeHuge(view: View) {
        selectSmallTextSize.set(false)
        selectMiddleTextSize.set(false)
        selectBigTextSize.set(false)
        selectHugeTextSize.set(true)

        MyAppPreferences(activity).setWebTextSize(160)

        upChangeTextSizeEvent(160)
    }

    private fun upChangeTextSizeEvent(textSize: Int) {
        // setTextZoom takes a percentage, so 140 renders text at 1.4 times normal size; with no
        // WebView, the callback, the event and the log still run.
        webView?.settings?.setTextZoom(textSize) //动态改变字体大小

        onFuc?.invoke(Unit)

        EventBus.getDefault().post(EventData.OnTextSizeChanged())

        AnalysisUtils.buildEvent("setfont")
                .addParam("fontSize", textSize.toString())
                .dispatch()
    }



    fun showTextSizeChangePopWindow() {
        val binding = DataBindingUtil.inflate<PopTextSizeChangeBinding>(
                LayoutInflater.from(activity), R.layout.pop_text_size_change, null, false)

        binding.setModel(this)

        dialog.setContentView(binding.root)

        val window = dialog.window

        // Without a window the dialog is not shown at all.
        if (window != null) {

            val lp = window.attributes

            // Both sizes are set to MATCH_PARENT so the popup fills the screen as the full-screen
            // style expects.
            lp.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT;
                height = WindowManager.LayoutParams.MATCH_PARENT
            }

            window.attributes = lp

            dialog.show()

        }
    }

    fun closePop(view: View) {
        dialog.dismiss()
    }
}
