/*
 * A FrameLayout tab item that only carries a nullable ChannelTabItemViewModel, set and read from
 * outside; it adds no behaviour beyond the three view constructors.
 */
package com.elririx.feed.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.elririx.feed.data.viewmodel.ChannelTabItemViewModel

class ChannelTabBarItem : FrameLayout {
    var viewModel: ChannelTabItemViewModel? = null

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle)
}
