package com.elririx.feed.ui.view

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.viewmodel.NegativeFeedbackViewModel
import com.elririx.feed.databinding.PopNegativeFeedbackBinding
import com.elririx.feed.databinding.PopNegativeFeedbackGroupItemBinding
import com.elririx.feed.utils.ClientParamsUtils
import com.orhanobut.logger.Logger
import razerdp.basepopup.BasePopupWindow
import kotlin.math.abs

class NegativeFeedbackMainPopWindow(context: Context?) : BasePopupWindow(context) {
    lateinit var rootView: View
    private lateinit var negativeFeedbackViewModel: NegativeFeedbackViewModel
    lateinit var popNegativeFeedbackBinding: PopNegativeFeedbackBinding
    private var gravity = Gravity.BOTTOM
    private var arrowVisible = true

    companion object

    init {
        popNegativeFeedbackBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pop_negative_feedback,
            null,
            false
        )
        setContentView(popNegativeFeedbackBinding.root)
    }

    // True when the client params list a negative feedback item with this func
    private fun checkFuncEnable(func: Int): Boolean {
        ClientParamsUtils.getNegativeFeedback()?.items?.forEach {
            if (it.func == func) return true
        }
        return false
    }

    /**
     * Func codes used in the client params: 1 like, 2 report, 3 black, 4 shield.
     */
    fun isLikeEnabled() = checkFuncEnable(1)
    fun isReportEnabled() = checkFuncEnable(2)
    fun isBlackEnabled() = checkFuncEnable(3)
    fun isShieldEnabled() = checkFuncEnable(4)

    /**
     * Hides at most one leading and one trailing non-LinearLayout child (a divider) among the
     * visible children. Option rows are LinearLayouts, so a row that is first or last stops the
     * scan. Any exception, such as the include root not being a LinearLayout, is logged instead of
     * thrown.
     */
    private fun hideExtraDividers() {
        try {
            val container = popNegativeFeedbackBinding.mainBinding.root as LinearLayout
            val childCount = container.childCount
            for (idx in 0 until childCount) {
                if (container.getChildAt(idx).visibility != View.VISIBLE) continue
                if (container.getChildAt(idx) is LinearLayout) {
                    break
                } else if (container.getChildAt(idx) !is LinearLayout) {
                    container.getChildAt(idx)?.visibility = View.GONE
                    break
                }
            }
            for (idx in container.childCount - 1 downTo 0) {
                if (container.getChildAt(idx).visibility != View.VISIBLE) continue
                if (container.getChildAt(idx) is LinearLayout) {
                    break
                } else if (container.getChildAt(idx) !is LinearLayout) {
                    container.getChildAt(idx)?.visibility = View.GONE
                    break
                }
            }
        } catch (e: Exception) {
            Logger.e(e, "隐藏布局的线失败")
        }
    }

    private fun updateDissTexts() {
        popNegativeFeedbackBinding.mainBinding.tvDissReport.text =
            negativeFeedbackViewModel.dissReportListStr
        popNegativeFeedbackBinding.mainBinding.tvDissBlack.text =
            context.getString(R.string.black_author) + negativeFeedbackViewModel.author
        popNegativeFeedbackBinding.mainBinding.tvDissShield.text =
            negativeFeedbackViewModel.tagsStr
    }

    private fun hideEmptyOptions() {
        if (isLikeEnabled().not()) {
            popNegativeFeedbackBinding.mainBinding.linDissLike.visibility = View.GONE
        }
        if (isReportEnabled().not()) {
            popNegativeFeedbackBinding.mainBinding.linDissReport.visibility = View.GONE
        }
        if (isBlackEnabled().not()) {
            popNegativeFeedbackBinding.mainBinding.linDissBlack.visibility = View.GONE
        }
        if (isShieldEnabled().not()) {
            popNegativeFeedbackBinding.mainBinding.linDissShield.visibility = View.GONE
        }
        // An enabled option is still hidden when it has no entries, so its group panel is never
        // opened empty from here.
        if (negativeFeedbackViewModel.dissReportList.isEmpty()) {
            popNegativeFeedbackBinding.mainBinding.linDissReport.visibility = View.GONE
        }
        if (negativeFeedbackViewModel.tags.isEmpty()) {
            popNegativeFeedbackBinding.mainBinding.linDissShield.visibility = View.GONE
        }
        // Must run after every option's visibility is final, or a divider next to a row hidden
        // later would stay.
        hideExtraDividers()
    }

    private fun showGroupPanel(title: String) {
        popNegativeFeedbackBinding.groupBinding.root.visibility = View.VISIBLE
        popNegativeFeedbackBinding.mainBinding.root.visibility = View.GONE
        popNegativeFeedbackBinding.groupBinding.titleText.text = title
    }

    private fun showMainPanel() {
        popNegativeFeedbackBinding.groupBinding.root.visibility = View.GONE
        popNegativeFeedbackBinding.mainBinding.root.visibility = View.VISIBLE
    }

    /**
     * Stores the anchor and view model that the lateinit fields need before any click or option
     * panel. Showing the main panel also resets a window that was left on the group panel.
     */
    fun bindAndShow(rootView: View, viewModel: NegativeFeedbackViewModel) {
        this.rootView = rootView
        this.negativeFeedbackViewModel = viewModel
        hideEmptyOptions()
        updateDissTexts()
        showMainPanel()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Main panel actions
        popNegativeFeedbackBinding.mainBinding.linDissLike.setOnClickListener {
            // Dismisses first, then confirms with a toast and logs the choice.
            dismiss()
            negativeFeedbackViewModel.toast()
            AnalysisUtils.buildEvent("negative_feed_back")
                .addParam("diss_like", 1).dispatch()
        }
        popNegativeFeedbackBinding.mainBinding.linDissReport.setOnClickListener {
            showOptionPanelFor(
                context.getString(R.string.diss_report),
                negativeFeedbackViewModel.dissReportList,
                "diss_report"
            )
            AnalysisUtils.buildEvent("negative_feed_back")
                .addParam("diss_report", 1).dispatch()
        }
        popNegativeFeedbackBinding.mainBinding.linDissBlack.setOnClickListener {
            dismiss()
            negativeFeedbackViewModel.toast()
            AnalysisUtils.buildEvent("negative_feed_back")
                .addParam("diss_black", 1).dispatch()
        }
        popNegativeFeedbackBinding.mainBinding.linDissShield.setOnClickListener {
            showOptionPanelFor(
                context.getString(R.string.diss_shield),
                negativeFeedbackViewModel.tags,
                "diss_shield"
            )
            AnalysisUtils.buildEvent("negative_feed_back")
                .addParam("diss_shield", 1).dispatch()
        }
        // Group panel
        popNegativeFeedbackBinding.groupBinding.viewBack.setOnClickListener {
            // Only swaps panels. The group rows stay until the next addOptionViews clears them.
            showMainPanel()
        }
    }

    /**
     * Vertical gravity says which side of the anchor the popup landed on. The arrow shows only
     * when the popup touches the anchor within 10 px. Once hidden, arrowVisible stays false for
     * this window, so a later layout never shows the arrow again.
     */
    override fun onPopupLayout(popupRect: Rect, anchorRect: Rect) {
        super.onPopupLayout(popupRect, anchorRect)
        val verticalGravity = computeGravity(popupRect, anchorRect) and Gravity.VERTICAL_GRAVITY_MASK
        if (verticalGravity == Gravity.TOP) {
            gravity = Gravity.TOP
            if (abs(popupRect.bottom - anchorRect.top) > 10) {
                popNegativeFeedbackBinding.imgArrowTop.visibility = View.GONE
                popNegativeFeedbackBinding.imgArrowBottom.visibility = View.GONE
                arrowVisible = false
            } else if (arrowVisible) {
                popNegativeFeedbackBinding.imgArrowTop.visibility = View.GONE
                popNegativeFeedbackBinding.imgArrowBottom.visibility = View.VISIBLE
            }
        } else if (verticalGravity == Gravity.BOTTOM) {
            gravity = Gravity.BOTTOM
            if (abs(popupRect.top - anchorRect.bottom) > 10) {
                popNegativeFeedbackBinding.imgArrowTop.visibility = View.GONE
                popNegativeFeedbackBinding.imgArrowBottom.visibility = View.GONE
                arrowVisible = false
            } else if (arrowVisible) {
                popNegativeFeedbackBinding.imgArrowTop.visibility = View.VISIBLE
                popNegativeFeedbackBinding.imgArrowBottom.visibility = View.GONE
            }
        }
    }

    private fun showOptionPanelFor(title: String, optionList: ArrayList<String>, analysisTag: String) {
        // Reuses the gravity last recorded in onPopupLayout, so the group panel opens on the same
        // side of the anchor as the main panel.
        setPopupGravity(gravity)
        setAutoMirrorEnable(false)
        // Re-shows against the rootView stored by bindAndShow, so bindAndShow must run first.
        showPopupWindow(rootView)
        showGroupPanel(title)
        addOptionViews(optionList, analysisTag)
    }

    private fun addOptionViews(optionList: ArrayList<String>, analysisTag: String) {
        // Clears rows from an earlier opening so reopening does not duplicate them.
        popNegativeFeedbackBinding.groupBinding.linGroup.removeAllViews()
        optionList.forEach { item ->
            val itemBinding = DataBindingUtil.inflate<PopNegativeFeedbackGroupItemBinding>(
                LayoutInflater.from(context),
                R.layout.pop_negative_feedback_group_item,
                null,
                false
            )
            itemBinding.itemTitle.text = item
            itemBinding.root.setOnClickListener {
                dismiss()
                negativeFeedbackViewModel.toast()
                // The event key is the tag plus "_item", e.g. "diss_report_item", and the value is
                // the chosen entry's text.
                AnalysisUtils.buildEvent("negative_feed_back")
                    .addParam("${analysisTag}_item", item).dispatch()
            }
            popNegativeFeedbackBinding.groupBinding.linGroup.addView(itemBinding.root)
        }
    }
}
