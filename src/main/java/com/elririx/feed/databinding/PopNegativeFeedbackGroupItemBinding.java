/*
 * Gives typed access to the title text view of one group-list entry layout. The constructor hands
 * the root and field count to the base binding and stores the title view.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.ui.view.TextSizeTextView;

public abstract class PopNegativeFeedbackGroupItemBinding extends ViewDataBinding {
    
    @NonNull
    public final TextSizeTextView itemTitle;
    
    public PopNegativeFeedbackGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View itemLine, TextSizeTextView itemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitle = itemTitle;
    }

}
