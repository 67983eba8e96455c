/*
 * A TextView badge that resizes itself to a square whose side is DopamTextSizeUtils' title size in
 * pixels. It does this once on each attach and again on every OnTextSizeChangedAndInvalidView
 * event received while attached.
 */
package com.elririx.feed.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.elririx.feed.common.EventData.OnTextSizeChangedAndInvalidView
import com.elririx.feed.utils.DopamTextSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@SuppressLint("AppCompatCustomView")
class BottomTabBadgeTextView : TextView {
    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle)

    fun updateSize() {
        // Assumes layoutParams is already set, as it is once the view sits in a parent;
        // setLayoutParams then requests a new layout so the size takes effect.
        layoutParams.width = DopamTextSizeUtils.getTitleTextSize()
        layoutParams.height = DopamTextSizeUtils.getTitleTextSize()
        setLayoutParams(layoutParams)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        updateSize()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onTextSizeChanged(data: OnTextSizeChangedAndInvalidView) {
        updateSize()
    }
}
