/*
 * A FrameLayout tab item for a category that gets a fresh CategoryTabItemViewModel from bind and
 * forwards activate and deactivate to it. While attached, it listens on EventBus and resizes its
 * iv_icon child to a square of DopamTextSizeUtils' large title size in pixels.
 */
package com.elririx.feed.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.fresh.feed.R
import com.elririx.feed.common.EventData.OnTextSizeChangedAndInvalidView
import com.elririx.feed.data.model.CategoryTabItemModel
import com.elririx.feed.data.viewmodel.CategoryTabItemViewModel
import com.elririx.feed.databinding.WidgetCategoryTabBarItemBinding
import com.elririx.feed.utils.DopamTextSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CategoryTabBarItem : FrameLayout {
    /**
     * Null until bind runs, so activate and deactivate return null and do nothing before then.
     */
    var viewModel: CategoryTabItemViewModel? = null

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle)

    /**
     * Cleared after the first attach and never set again here, so later attaches skip the resize
     * and rely on events.
     */
    var needsIconSizeUpdate = true

    fun bind(itemBinding: WidgetCategoryTabBarItemBinding, model: CategoryTabItemModel) {
        viewModel = CategoryTabItemViewModel(context, model)
        itemBinding.viewModel = viewModel
    }

    fun activate() = viewModel?.onActivated()
    fun deactivate() = viewModel?.onDeactivated()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        if (needsIconSizeUpdate) {
            updateIconSize()
            needsIconSizeUpdate = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onTextSizeChanged(data : OnTextSizeChangedAndInvalidView) {
        updateIconSize()
    }

    fun updateIconSize() {
        // Requires the bound layout to contain iv_icon; a missing child makes this assignment
        // throw.
        val iv : ImageView = findViewById(R.id.iv_icon)
        val lp = iv.layoutParams
        lp.width = DopamTextSizeUtils.getLargeTitleTextSize()
        lp.height = DopamTextSizeUtils.getLargeTitleTextSize()
        iv.setLayoutParams(lp)
    }
}
