/*
 * On each attach, sets the text to DopamTextSizeUtils' large body size in pixels unless it is
 * already within 3 pixels of it.
 */
package com.elririx.feed.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.elririx.feed.utils.DopamTextSizeUtils

@SuppressLint("AppCompatCustomView")
class DopamListTitleTextView : TextView {

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a gap above 3 pixels resets the size; for example, 30 against 33 stays, while 30
        // against 34 becomes 34.
        if (Math.abs(textSize - DopamTextSizeUtils.getBodyLargeTextSize()) > 3) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DopamTextSizeUtils.getBodyLargeTextSize().toFloat())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
