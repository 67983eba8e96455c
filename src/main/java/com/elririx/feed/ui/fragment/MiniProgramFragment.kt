/*
 * Represents a channel that opens a mini program instead of showing content. Its layout is plainly
 * inflated with no binding, and each lazy-load refresh calls openMiniProgram on the injected view
 * model. The channel comes in through the arguments, and the view model is released in onDestroy.
 */
package com.elririx.feed.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fresh.feed.R
import com.elririx.feed.App
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.viewmodel.MiniProgramViewModel
import com.elririx.feed.di.miniprogramfragment.MiniProgramFragmentModule
import javax.inject.Inject

class MiniProgramFragment : LazyLoadFragment() {
    companion object {
        fun newInstance(model: ChannelModel?): MiniProgramFragment {
            require(model != null) { "Cannot create FeedFragment by null channel" }
            val fragment = MiniProgramFragment()
            fragment.arguments = model.toBundle()
            return fragment
        }
    }

    @Inject
    lateinit var viewModel: MiniProgramViewModel

    override fun initialize() {
        val module = MiniProgramFragmentModule(this)
        val component = App.instance.appComponent.createMiniProgramFragmentComponent(module)
        component.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mini_program, container, false)
    }

    override fun autoRefresh(delay: Long) {
        // The delay is ignored, so the mini program opens as soon as the fragment is resumed with
        // a view, and again on each later resume.
        viewModel.openMiniProgram()
    }
}
