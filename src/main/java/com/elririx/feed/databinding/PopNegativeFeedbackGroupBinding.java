/*
 * Holds typed references to the group section of the feedback popup: a title text view and two
 * linear layouts, linGroup and viewBack. The constructor only stores the three views it is given.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.ui.view.TextSizeTextView;

public abstract class PopNegativeFeedbackGroupBinding extends ViewDataBinding {
    
    @NonNull
    public final LinearLayout linGroup;
    
    @NonNull
    public final TextSizeTextView titleText;
    
    @NonNull
    public final LinearLayout viewBack;
    
    public PopNegativeFeedbackGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linGroup, TextSizeTextView titleText, LinearLayout viewBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linGroup = linGroup;
        this.titleText = titleText;
        this.viewBack = viewBack;
    }

}
