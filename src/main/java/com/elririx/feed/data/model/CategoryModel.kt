/*
 * Builds the ordered channel list for one named category from client params and answers display
 * questions about it. The constructor finds the category entity by name, loads its own channels,
 * then merges in extra channels whose condition passes and whose metadata names this category.
 * Each extra channel goes after a named channel or at a position, and an unread one raises the
 * shared maximum badge priority. enableExtraChannel runs the same merge later on demand.
 */
package com.elririx.feed.data.model

import android.content.Context
import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import com.fresh.feed.R
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.ConditionUtils
import com.elririx.feed.utils.StorageUtils
import com.orhanobut.logger.Logger

class CategoryModel(ctx: Context, val name: String) : BaseModel(ctx) {
    /**
     * When true, extra channels are merged without their condition being evaluated.
     */
    val skipConditionChecking = StorageUtils.isDirectory2("ec")

    var channels: MutableList<ChannelModel> = mutableListOf()
    /**
     * Declared lateinit but assigned at the end of init, so every method called after construction
     * can read it.
     */
    private lateinit var categoryEntity: ClientParamsResponseEntity.Category

    init {
        // Construction fails with an exception when no category in client params has this name.
        val entity = ClientParamsUtils.getCategories()?.find { it.name == name }
            ?: throw IllegalStateException("Required value was null.")

        entity.channels?.also { list ->
            channels.addAll(list.map { ChannelModel.fromEntity(entity.name ?: "NO CATEGORY NAME", it) })
        }

        // Extra channels are merged only after the base channels, so an after_channel title can
        // match a base channel or an extra channel merged earlier.
        ClientParamsUtils.getExtraChannels()?.forEach { processExtraChannel(it) }
        this.categoryEntity = entity
    }

    private fun processExtraChannel(extraChannel: ClientParamsResponseEntity.ExtraChannel) {
        val condition = extraChannel.condition
        if (skipConditionChecking || condition == null || ConditionUtils.matches(condition)) {

            // Items whose metadata category differs from this category's name are skipped.
            extraChannel.channels?.forEach { extraChannelItem ->

                if (extraChannelItem.metadata?.category != name) {
                    // 这里没有做channel的pakcage装载
                    return@forEach
                }

                val channel = ChannelModel.fromEntity(name, extraChannelItem)
                // This runs before the availability check, so a channel that is never inserted can
                // still raise the shared maximum badge priority, which only grows here.
                if (channel.isUnread(ctx)) {
                    ChannelModel.maxBadgePriority = channel.badgePriority.coerceAtLeast(ChannelModel.maxBadgePriority)
                }
                // preload package if any
                channel.preloadPackage(ctx)

                // Preloading happens whether or not the channel is available; only an available
                // channel is inserted, otherwise the item is just logged.
                if (channel.isAvailable(ctx)) {
                    var inserted = false
                    // 优先使用"在指定频道后面"功能
                    val afterChannelTitle = extraChannelItem.metadata?.after_channel
                    if (!afterChannelTitle.isNullOrEmpty()) {
                        Logger.d("在栏目 $name 中 $afterChannelTitle 频道后插入扩展频道 ${extraChannelItem.title}")
                        // The new channel goes after the first channel with that title: titles A,
                        // B, C with after_channel B give index 1 and the list A, B, new, C. If no
                        // title matches, positional insertion is used instead.
                        val afterChannelIndex = channels.indexOfFirst { it.title == afterChannelTitle }
                        if (afterChannelIndex >= 0) {
                            channels.add(afterChannelIndex + 1, channel)
                            inserted = true
                        } else {
                            Logger.e("无法找到频道 $afterChannelTitle")
                        }
                    }
                    if (!inserted) {
                        val position = extraChannelItem.metadata?.position ?: channels.size
                        // A missing position means append, and a position past the end is clamped,
                        // so position 10 with 3 channels inserts at index 3.
                        channels.add(position.coerceAtMost(channels.size), channel)
                        Logger.d("在栏目 $name 中第 $position 频道后插入扩展频道 ${extraChannelItem.title}")
                    }
                } else {
                    Logger.d("ExtraChannel: ${extraChannel.name}, Title: ${channel.title} 暂时无法添加，文件没有准备好")
                }
            }
        }
    }

    /**
     * Merges the named extra channel on demand. It returns the metadata position of the first
     * item, 0 when that is unset, or -1 when no extra channel has this name. The returned value is
     * not clamped the way the actual insertion index is.
     */
    fun enableExtraChannel(channelName: String): Int {
        val foundChannel = ClientParamsUtils.getExtraChannels()?.find { it.name == channelName }
        if (foundChannel != null) {
            processExtraChannel(foundChannel)
            return foundChannel.channels?.firstOrNull()?.metadata?.position ?: 0
        } else {
            return -1
        }
    }

    /**
     * Uses the category's status_bar_color string when present; Color.parseColor throws
     * IllegalArgumentException if that string is unparseable. Otherwise the theme's colorPrimary
     * is used.
     */
    fun getStatusBarBgColor(): Int {
        val colorString = categoryEntity.metadata?.status_bar_color
        return if (colorString != null) {
            Color.parseColor(colorString)
        } else {
            ResourcesCompat.getColor(ctx.resources, R.color.colorPrimary, ctx.theme)
        }
    }

    /**
     * Compares this name with the first category in client params; returns false when the category
     * list is null.
     */
    fun isFirstTab(): Boolean {
        return ClientParamsUtils.getCategories()?.let { categories ->
            categories[0].name == name
        } ?: false
    }

    /**
     * Same check, against the last category.
     */
    fun isLastTab(): Boolean {
        return ClientParamsUtils.getCategories()?.let { categories ->
            categories[categories.lastIndex].name == name
        } ?: false
    }

    /**
     * Only an explicit true hides the status bar; a null flag or missing metadata counts as false.
     */
    fun isHideStatusBar(): Boolean {
        return categoryEntity.metadata?.hide_status_bar == true
    }

    fun isHideToolbar(): Boolean {
        return categoryEntity.metadata?.hide_toolbar == true
    }
}
