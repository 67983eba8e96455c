/*
 * Hosts a channel whose content comes from ImageViewViewModel, set as the variable of the
 * fragment_imageview binding. As in FeedFragment, the channel is passed through the arguments and
 * initialize injects the view model.
 */
package com.elririx.feed.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.elririx.feed.App
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.viewmodel.ImageViewViewModel
import com.elririx.feed.databinding.FragmentImageviewBinding
import com.elririx.feed.di.imageviewfragment.ImageViewFragmentModule
import javax.inject.Inject

class ImageViewFragment : LazyLoadFragment() {
    companion object {
        fun newInstance(model: ChannelModel?): ImageViewFragment {
            // Throws IllegalArgumentException for a null channel.
            require(model != null) { "Cannot create FeedFragment by null channel" }
            val fragment = ImageViewFragment()
            fragment.arguments = model.toBundle()
            return fragment
        }
    }

    @Inject
    lateinit var viewModel: ImageViewViewModel

    override fun initialize() {
        val module = ImageViewFragmentModule(this)
        val component = App.instance.appComponent.createImageViewFragmentComponent(module)
        component.inject(this)
    }

    lateinit var binding: FragmentImageviewBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_imageview, container, false)
        // Assigning the variable connects the layout expressions to the view model; until then the
        // binding variable is null.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun autoRefresh(delay: Long) {
        // The delay is ignored, so load runs at once each time LazyLoadFragment finds the fragment
        // resumed with a view.
        viewModel.load()
    }
}
