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
import com.elririx.feed.databinding.ListitemSearchHistoryBinding

class SearchHistoryAdapter(ctx: Context) : BaseDelegateMultiAdapter<String, SearchHistoryAdapter.Companion.ViewHolder>() {

    private var editable = false

    /**
     * Redraws every row because each row's delete icon depends on this flag.
     */
    fun setEditable(enable: Boolean) {
        editable = enable
        notifyDataSetChanged()
    }

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<String>() {
            // Every row uses the same type, so the list and position are ignored.
            override fun getItemType(data: List<String>, position: Int): Int {
                return ItemType.HISTORY_NORMAL.ordinal
            }

        })
        getMultiTypeDelegate()!!.addItemType(ItemType.HISTORY_NORMAL.ordinal, R.layout.listitem_search_history)
        addChildClickViewIds(R.id.img_history_dele)
    }

    override fun onCreateDefViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding: ListitemSearchHistoryBinding = DataBindingUtil.inflate(LayoutInflater.from(context), viewType, viewGroup, false)
        return ViewHolder(binding)
    }

    enum class ItemType {
        HISTORY_NORMAL
    }

    override fun convert(holder: ViewHolder, item: String) {
        // Divider appears on even positions only: rows 0, 2, 4 get one, rows 1, 3 do not.
        holder.dataBinding.showDivider = holder.adapterPosition % 2 == 0
        holder.dataBinding.text = item
        // The delete icon is visible only while in edit mode.
        holder.dataBinding.showIcon = editable
    }

    companion object {

        class ViewHolder(view: View) : BaseViewHolder(view) {

            constructor(binding:ListitemSearchHistoryBinding) : this(binding.root) {
                this.dataBinding = binding
            }

            lateinit var dataBinding: ListitemSearchHistoryBinding
        }
    }
}
