/*
 * Holds category tabs that init fills from client params, throwing on a null list or a null name;
 * init appends, so calling it twice duplicates tabs.
 */
package com.elririx.feed.data.model

import android.content.Context

import com.elririx.feed.utils.ClientParamsUtils

class MainModel(ctx: Context) : BaseModel(ctx) {
    val categories = mutableListOf<CategoryTabItemModel>()

    val categoryCount get() = categories.size

    fun init() {
        categories.addAll(checkNotNull(ClientParamsUtils.getCategories()).map {
            CategoryTabItemModel(it.name!!)
        })
    }
}
