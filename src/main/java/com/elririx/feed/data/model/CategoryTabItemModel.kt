/*
 * Wraps one category entity, found by name, for a tab item and exposes its channel count, icons,
 * badge value and refresh flag. isUnread reads the badge state and onRead clears it. That state is
 * kept either in memory on this instance or in preferences, depending on the category's metadata.
 */
package com.elririx.feed.data.model

import android.content.Context
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.utils.ClientParamsUtils

class CategoryTabItemModel(val name: String) {
    /**
     * In-memory read flag used only when reset_badge_on_exit is set, so the badge comes back for
     * every new instance.
     */
    private var hasActivated: Boolean = false
    private lateinit var entity: ClientParamsResponseEntity.Category

    /**
     * Throws when client params hold no category with this name.
     */
    init {
        entity = ClientParamsUtils.getCategories()?.find { it.name == name }
            ?: throw IllegalStateException("Required value was null.")
    }

    fun getChannelCount(): Int {
        return entity.channels?.size ?: 0
    }

    fun getBadgeValue(): String {
        // Defaults to "1" when metadata gives no badge value.
        return entity.metadata?.badge_value ?: "1"
    }

    fun getNormalIconUrl(): String? {
        return entity.icon_url?.normal
    }

    fun getSelectedIconUrl(): String? {
        return entity.icon_url?.selected
    }

    fun getIcon(): String? {
        return entity.icon
    }

    fun getClickToRefresh(): Boolean? {
        return entity.metadata?.click_to_refresh
    }


    /**
     * True only when show_badge is set and the category has not been read yet, as tracked by
     * hasActivated or by the preferences store.
     */
    fun isUnread(ctx: Context): Boolean {
        if (entity.metadata?.show_badge == true) {
            if (entity.metadata?.reset_badge_on_exit == true) {
                if (!hasActivated) return true
            } else {
                return !MyAppPreferences(ctx).hasActivatedCategoryName(name)
            }
        }
        return false
    }

    /**
     * Writes to the same store that isUnread reads for the current metadata; does nothing unless
     * show_badge is true.
     */
    fun onRead(ctx: Context) {
        if (entity.metadata?.show_badge == true) {
            if (entity.metadata?.reset_badge_on_exit == true) {
                hasActivated = true
            } else {
                MyAppPreferences(ctx).addActivatedCategoryName(name)
            }
        }
    }
}
