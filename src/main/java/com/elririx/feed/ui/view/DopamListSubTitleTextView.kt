/*
 * On each attach, sets the text to DopamTextSizeUtils' body size in pixels unless it is already
 * within 3 pixels of it.
 */
package com.elririx.feed.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.elririx.feed.utils.DopamTextSizeUtils
import kotlin.math.abs

@SuppressLint("AppCompatCustomView")
class DopamListSubTitleTextView : TextView {

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // textSize is in pixels. Against a body size of 42, a size of 40 leaves a gap of 2 and
        // nothing changes; a size of 46 leaves a gap of 4 and the size becomes 42.
        if (abs(textSize - DopamTextSizeUtils.getBodyTextSize()) > 3) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DopamTextSizeUtils.getBodyTextSize().toFloat())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
