/*
 * Builds the display data for one news item's negative-feedback popup and opens that popup. At
 * construction, dislike reasons come from remote client params, taken only from items with func 2
 * whose data is comma-separated. Up to four shield tags come from the item's own pipe-separated
 * tags, and each list also gets a shortened summary string. popView shows a popup that is created
 * on first use and bound to this model, and toast confirms the choice and runs the removal
 * callback.
 */
package com.elririx.feed.data.viewmodel

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import com.fresh.feed.R
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.ui.view.NegativeFeedbackMainPopWindow
import com.elririx.feed.utils.ClientParamsUtils

class NegativeFeedbackViewModel(val ctx: Context, private val rootView: View, private val newsDetailModel: NewsDetailModel, private val onRemoveItem: (() -> Unit)?) : BaseObservable() {

    var author: String? = newsDetailModel.source
    val dissReportList: ArrayList<String> = arrayListOf()
    val dissReportListStr: StringBuilder = StringBuilder()
    val tags: ArrayList<String> = arrayListOf()
    val tagsStr: StringBuilder = StringBuilder()

    init {
        initDissReportListStr()
        initTags()
    }

    private fun initDissReportListStr() {
        ClientParamsUtils.getNegativeFeedback()?.let {
            if (it.items?.isNotEmpty() == true) {
                it.items?.forEach { item_it ->
                    if (item_it.func == 2) {
                        item_it.data?.let { data_it ->
                            data_it.split(",").forEach {
                                dissReportList.add(it)
                            }
                        }
                    }
                }
            }
        }
        // Only the first two entries are listed, followed by an ellipsis marker
        dissReportList.forEachIndexed { index, s: String ->
            if (index == 2) {
                // With reasons a, b and c, the summary becomes "a，b" followed by the wait marker,
                // and the return stops any further entries.
                dissReportListStr.append(ctx.getString(R.string.wait))
                return
            } else {
                if (dissReportListStr.isEmpty())
                    dissReportListStr.append(s)
                else {
                    dissReportListStr.append("，").append(s)
                }
            }
        }
    }

    private fun initTags() {
        newsDetailModel.tags?.forEach {
            it.split("|")?.forEach { item_it ->
                if (item_it.split(":").isNotEmpty()) {
                    // Caps the list at four tags; when a fifth tag appears, the marker is appended
                    // and the return leaves initTags, so all later tag groups are skipped.
                    if (tags.size == 4) {
                        tagsStr.append(ctx.getString(R.string.wait))
                        return
                    } else {
                        // A tag such as "sports:12" keeps only the part before the colon, prefixed
                        // with the shield text.
                        tags.add(ctx.getString(R.string.shield) + item_it.split(":")[0])
                        if (tagsStr.isEmpty())
                            tagsStr.append(item_it.split(":")[0])
                        else
                            tagsStr.append("，").append(item_it.split(":")[0])
                    }
                }
            }
        }
    }

    /**
     * Lazy, so the popup is created and bound to rootView and this model once, on the first
     * popView.
     */
    private val negativeFeedbackMainPopWindow: NegativeFeedbackMainPopWindow by lazy {
        NegativeFeedbackMainPopWindow(ctx).apply {
            bindAndShow(this@NegativeFeedbackViewModel.rootView, this@NegativeFeedbackViewModel)
            // BasePopup 3 popups take focus by default (it has no setFocusable).
            setBackgroundColor(ContextCompat.getColor(ctx, R.color.backgroundOverlay))
                .setOutSideTouchable(false)
                .setTouchable(true)
        }
    }

    fun popView() {
        ClientParamsUtils.getNegativeFeedback()?.let {
            // Returns early only when the params exist with an empty item list; null params or
            // null items still show the popup.
            if (it.items?.isNotEmpty() == false) {
                return
            }
        }
        negativeFeedbackMainPopWindow.showPopupWindow(rootView)
        AnalysisUtils.buildEvent("negative_feed_back")
            .addParam("open", 1)
            .dispatch()
    }

    fun toast() {
        Toast.makeText(
            ctx,
            ctx.getString(R.string.will_reduce_the_recommendation_of_similar_content),
            Toast.LENGTH_LONG
        ).show()
        // A null callback means only the toast is shown.
        onRemoveItem?.invoke()
    }

}
