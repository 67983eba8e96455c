/*
 * Shared data-binding base: an observable loading flag that notifies listeners on each set, and a
 * warning hook that does nothing unless overridden.
 */
package com.elririx.feed.data.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

abstract class BaseViewModel : BaseObservable() {

    @get:Bindable
    var isLoading = false
        set(value) {
            field = value
            notifyPropertyChanged(25)
        }

    open fun showWarningDialog(msg: String) {

    }
}
