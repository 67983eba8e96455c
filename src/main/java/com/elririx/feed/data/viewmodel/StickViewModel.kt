package com.elririx.feed.data.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.utils.pickText

class StickViewModel(val model: ClientParamsResponseEntity.Stick): BaseObservable() {
    @get:Bindable
    var text: String? = pickText(model.texts)
    set(value){
        field = value
        // notify bound views that the text changed (21 is the text id ListitemStickBindingImpl observes)
        notifyPropertyChanged(21)
    }
    @get:Bindable
    val source: String? = model.source

    /**
     * Picks again from the same texts; assigning through the setter notifies bound views, so the
     * model need not be rebuilt.
     */
    fun refreshText() {
        text = pickText(model.texts)
    }

}
