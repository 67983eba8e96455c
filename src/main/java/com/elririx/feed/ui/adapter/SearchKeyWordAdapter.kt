package com.elririx.feed.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fresh.feed.R
import com.elririx.feed.databinding.ListitemSearchKeywordBinding

class SearchKeyWordAdapter(ctx: Context) : BaseDelegateMultiAdapter<String, SearchKeyWordAdapter.Companion.ViewHolder>() {

    private var keyword = ""

    /**
     * Rows already on screen keep their old highlight until they are bound again.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<String>() {
            // Every row uses the same type, so the list and position are ignored.
            override fun getItemType(data: List<String>, position: Int): Int {
                return ItemType.SEARCH_KEYWORD.ordinal
            }

        })
        getMultiTypeDelegate()!!.addItemType(ItemType.SEARCH_KEYWORD.ordinal, R.layout.listitem_search_keyword)
    }

    enum class ItemType {
        SEARCH_KEYWORD
    }

    companion object {

        class ViewHolder(view: View) : BaseViewHolder(view) {

            constructor(binding: ListitemSearchKeywordBinding) : this(binding.root) {
                this.dataBinding = binding
            }

            lateinit var dataBinding: ListitemSearchKeywordBinding
        }
    }

    override fun onCreateDefViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding: ListitemSearchKeywordBinding = DataBindingUtil.inflate(LayoutInflater.from(context), viewType, viewGroup, false)
        return ViewHolder(binding)
    }

    /**
     * Replaces every case-sensitive occurrence: keyword "cat" in "cat food" gives "<font
     * color='#EF3737'>cat</font> food".
     */
    override fun convert(holder: ViewHolder, item: String) {
        // Highlights the searched keyword inside the item text
        holder.dataBinding.keyword = item.replace(keyword, "<font color='#EF3737'>" + keyword + "</font>")
    }
}
