/*
 * Category page built from fragment_single_channel_view: the inherited view model binds to the
 * layout, and executePendingBindings applies its values immediately so the returned root is
 * already populated.
 */
package com.elririx.feed.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fresh.feed.R
import com.elririx.feed.databinding.FragmentSingleChannelViewBinding

class SingleChannelCategoryFragment : CategoryFragment() {
    lateinit var binding: FragmentSingleChannelViewBinding
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_single_channel_view, container, false)
        viewModel.bindTo(binding)
        binding.executePendingBindings()
        return binding.root
    }
}
