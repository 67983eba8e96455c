/*
 * An ImageView whose picture comes from the URL returned by
 * ClientParamsUtils.getNegativeFeedbackIcon, requested through Glide from onDraw. It registers
 * with EventBus on attach and unregisters on detach, and its text-size subscriber has an empty
 * body.
 */
package com.elririx.feed.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elririx.feed.common.EventData.OnTextSizeChangedAndInvalidView
import com.elririx.feed.utils.ClientParamsUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@SuppressLint("AppCompatCustomView")
class DopamListDeleteImgBtn : ImageView {

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle)

    private fun setBottomTabIcon(url: String?) {
        // A null URL starts no load and leaves the current drawable as it is;
        // DiskCacheStrategy.DATA caches the fetched source data on disk rather than resized
        // results.
        if (url != null) {
            Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each register is paired with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        this.setBottomTabIcon(ClientParamsUtils.getNegativeFeedbackIcon())
    }

    // Subscriber method so the view can be registered with EventBus
    @Subscribe
    fun onTextSizeChanged(data : OnTextSizeChangedAndInvalidView) {
    }
}
