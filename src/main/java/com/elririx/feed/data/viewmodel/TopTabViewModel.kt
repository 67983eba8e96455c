/*
 * Bindable state for one news-channel top tab; selectedItem and unSelectedItem switch its
 * selection flag, colour and style together.
 */
package com.elririx.feed.data.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.elririx.feed.R
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.view.di.KnewViewProvider

class TopTabViewModel(
    var newsChannelModel: NewsChannelModel
) {
    /**
     * Computed once at construction; without recommend, a null noRecommendTitle falls back to
     * title.
     */
    val title = ObservableField<String>(
        if (KnewViewProvider.hiltEntryPoint.recommendUtils().isRecommend()) {
            newsChannelModel.title
        } else {
            newsChannelModel.noRecommendTitle ?: newsChannelModel.title
        }
    )
    val titleTextColor = ObservableInt()
    val titleTextStyle = ObservableBoolean()
    val hasSelected = ObservableBoolean(false)

    init {
        // Starts every tab unselected, so colour and style never keep their zero defaults.
        unSelectedItem()
    }

    fun selectedItem() {
        // Set first, because titleColorRes reads hasSelected to pick the colour.
        hasSelected.set(true)
        titleTextColor.set(titleColorRes())
        titleTextStyle.set(true)
    }

    fun unSelectedItem() {
        hasSelected.set(false)
        titleTextColor.set(titleColorRes())
        titleTextStyle.set(false)
    }

    /**
     * @return color resource id
     */
    private fun titleColorRes(): Int {
        return if (hasSelected.get()) {
            R.color.topTabBarTitleSelectedColor
        } else {
            R.color.topTabItemTextColor
        }
    }
}
