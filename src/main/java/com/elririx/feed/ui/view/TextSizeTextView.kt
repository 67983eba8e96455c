/*
 * A TextView whose size follows the subtitle size from DopamTextSizeUtils, applied in pixels. The
 * size is set when the view is attached to a window, and again on each
 * OnTextSizeChangedAndInvalidView event while attached. The EventBus subscription lasts exactly
 * from attach to detach.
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
class TextSizeTextView @JvmOverloads constructor(ctx: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0): TextView(ctx, attrs, defStyleAttr) {
    /**
     * Reset on detach, so it is true at each attach.
     */
    private var needsTextSize = true
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregister in onDetachedFromWindow, so the bus holds this view only while it
        // is attached.
        EventBus.getDefault().register(this)
        
        // the configured text size is applied on every attach
        if (needsTextSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DopamTextSizeUtils.getSubtitleTextSize().toFloat())
            needsTextSize = false
        }
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
        needsTextSize = true
    }
    
    /**
     * With the default thread mode, this runs on the thread that posts the event.
     */
    @Subscribe
    fun onTextSizeChanged(data: OnTextSizeChangedAndInvalidView) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DopamTextSizeUtils.getSubtitleTextSize().toFloat())
    }
}
