/*
 * Presents one bottom-category tab to data binding: its name, a bundled icon picked by key, a
 * remote icon url that follows selection, and an unread badge. onActivated selects the tab, marks
 * it read in the model, refreshes bindings and logs an analytics event with the tab name.
 * onDeactivated only clears the selection.
 */
package com.elririx.feed.data.viewmodel

import android.content.Context
import androidx.databinding.Bindable
import com.fresh.feed.R
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.CategoryTabItemModel

class CategoryTabItemViewModel(
    val ctx: Context,
    val model: CategoryTabItemModel
) : BaseViewModel() {

    @Bindable
    fun getName(): String {
        return model.name
    }

    /**
     * Any key not listed gives null, so the view gets no bundled drawable for it.
     */
    val iconResourceId: Int?
        get() = when(model.getIcon()) {
            "home" -> R.drawable.ic_home
            "beauty" -> R.drawable.ic_beauty
            "cute" -> R.drawable.ic_cute
            "haha" -> R.drawable.ic_haha
            "hot" -> R.drawable.ic_hot
            "small_video" -> R.drawable.ic_small_video
            "video" -> R.drawable.ic_video
            else -> null
        }

    @Bindable
    fun getIconUrl(): String? {
        // Reads selected at call time, so the url changes only when bindings are refreshed after a
        // selection change.
        return if (selected) model.getSelectedIconUrl() else model.getNormalIconUrl()
    }

    var selected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(20)
        }

    @Bindable fun getHasBadge(): Boolean {
        return model.isUnread(ctx)
    }

    @Bindable fun getBadgeValue(): String {
        return model.getBadgeValue()
    }

    fun onActivated() {
        selected = true
        model.onRead(ctx)
        notifyPropertyChanged(63)
        AnalysisUtils.buildEvent("activate_bottom_tab")
            .addParam("tabTitle", getName())
            .dispatch()
    }

    fun onDeactivated() {
        selected = false
    }
}
