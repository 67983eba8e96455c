/*
 * Header for the pull-to-refresh layout. It turns the library's callbacks into a bindable state,
 * which the inflated layout displays. refreshing, complete and reset set REFRESHING, COMPLETE and
 * NORMAL. pull and position changes leave the state as it is.
 */
package com.elririx.feed.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.Bindable
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import com.ajguan.library.IRefreshHeader
import com.ajguan.library.State
import com.fresh.feed.BR
import com.fresh.feed.R
import com.elririx.feed.databinding.WidgetRefreshHeaderBinding

internal class RefreshHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), IRefreshHeader {

    var binding: WidgetRefreshHeaderBinding

    var viewModel: ViewModel = ViewModel()

    init {
        // The layout is added to this FrameLayout and bound to the viewModel created with the
        // view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_refresh_header, this, true)
        binding.setVariable(BR.viewModel, viewModel)
    }

    /**
     * While dragging, the state stays at its last value, NORMAL after a reset.
     */
    override fun pull() {

    }

    override fun refreshing() {
        viewModel.state = ViewModel.State.REFRESHING
    }

    override fun onPositionChange(progress: Float, offsetY: Float, headerHeight: Float, isDragging: Boolean, state: State) {
    }

    override fun reset() {
        viewModel.state = ViewModel.State.NORMAL
    }

    override fun complete() {
        viewModel.state = ViewModel.State.COMPLETE
    }

    class ViewModel : BaseObservable() {

        enum class State {
            NORMAL,
            REFRESHING,
            COMPLETE
        }

        /**
         * notifyPropertyChanged makes binding expressions that read state update when it is
         * assigned.
         */
        @get:Bindable var state: State = State.NORMAL
            set(value) {
                field = value
                notifyPropertyChanged(BR.state)
            }

    }
}
