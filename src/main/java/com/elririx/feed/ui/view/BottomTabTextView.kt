/*
 * A TextView that uses DopamTextSizeUtils' caption size in pixels. The size is applied on attach
 * when flagged, and on every OnTextSizeChangedAndInvalidView event while the view is registered
 * with EventBus between attach and detach.
 */
package com.elririx.feed.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.elririx.feed.common.EventData.OnTextSizeChangedAndInvalidView
import com.elririx.feed.utils.DopamTextSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@SuppressLint("AppCompatCustomView")
class BottomTabTextView : TextView {
    /**
     * True means the next attach must apply the caption size; it starts true so that the first
     * attach does so.
     */
    var needsTextSizeUpdate = true

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        // The flag is set again on detach, so reattaching reapplies the size.
        // While attached, events received change it afterwards.
        if (needsTextSizeUpdate) {
            // COMPLEX_UNIT_PX takes the value as raw pixels, so the system font scale is not
            // applied on top of it.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DopamTextSizeUtils.getCaptionTextSize().toFloat())
            needsTextSizeUpdate = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
        needsTextSizeUpdate = true
    }

    @Subscribe
    fun onTextSizeChanged(data: OnTextSizeChangedAndInvalidView) {
        // Applies the size without touching the flag.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DopamTextSizeUtils.getCaptionTextSize().toFloat())
    }
}
