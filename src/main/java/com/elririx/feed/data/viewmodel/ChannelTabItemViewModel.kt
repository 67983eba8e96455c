/*
 * Presents one channel tab to data binding, starting from the selection passed in. Its badge shows
 * only for an unread channel whose badgePriority is at least ChannelModel.maxBadgePriority.
 * onActivated marks the channel read, refreshes bindings and selects it. notifyTitleChange
 * refreshes only the title binding.
 */
package com.elririx.feed.data.viewmodel

import android.content.Context
import androidx.databinding.Bindable
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.data.model.ChannelModel

class ChannelTabItemViewModel(
    val ctx: Context,
    val model: ChannelModel,
    selected: Boolean
) : BaseViewModel() {

    @get:Bindable var selected: Boolean = selected
        set(value) {
            field = value
            notifyPropertyChanged(23)
        }

    fun notifyTitleChange() {
        notifyPropertyChanged(41)
    }

    @Bindable fun getHasBadge(): Boolean {
        return model.isUnread(ctx) && model.badgePriority >= ChannelModel.maxBadgePriority
    }

    @Bindable
    fun getTitle(): String {
        // A new PrivacyPreferences is built on each call, so the title reflects the current
        // setting at that moment.
        val privacyPreferences = PrivacyPreferences(ctx)
        if (privacyPreferences.getPersonalizedRecommendation()) {
            return model.title
        }

        // With personalization off, a non-empty optional_title in metadata replaces the title; a
        // missing or empty one falls back to model.title.
        if (model.metadata?.get("optional_title")?.toString()?.isNotEmpty() == true) {
            return model.metadata!!["optional_title"]!!.toString()
        }

        return model.title
    }

    fun onActivated() {
        model.onRead(ctx)
        notifyPropertyChanged(63)
        selected = true
    }

    fun onDeactivated() {
        selected = false
    }
}
