/*
 * A SmartTabLayout whose height is reset to DopamTextSizeUtils' display size in pixels whenever
 * its own or an ancestor's visibility changes, so each show picks up the current value.
 */
package com.elririx.feed.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.elririx.feed.utils.DopamTextSizeUtils
import com.ogaclejapan.smarttablayout.SmartTabLayout

class BottomTabBarView : SmartTabLayout {
    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle)

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        layoutParams.height = DopamTextSizeUtils.getDisplayTextSize()
        setLayoutParams(layoutParams)
    }
}
