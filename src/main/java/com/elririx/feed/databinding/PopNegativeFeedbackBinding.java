/*
 * Holds typed references to the arrow-style negative-feedback popup: two arrow image views and two
 * nested bindings for its main and group sections. The constructor stores each reference in
 * parameter order.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class PopNegativeFeedbackBinding extends ViewDataBinding {
    
    @NonNull
    public final AppCompatImageView imgArrowBottom;
    
    @NonNull
    public final AppCompatImageView imgArrowTop;
    
    @NonNull
    public final PopNegativeFeedbackGroupBinding groupBinding;
    
    @NonNull
    public final PopNegativeFeedbackMainBinding mainBinding;
    
    public PopNegativeFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imgArrowBottom, AppCompatImageView imgArrowTop, PopNegativeFeedbackGroupBinding groupBinding, PopNegativeFeedbackMainBinding mainBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgArrowBottom = imgArrowBottom;
        this.imgArrowTop = imgArrowTop;
        this.groupBinding = groupBinding;
        // Marking each nested binding as contained makes its rebind requests go through this
        // parent binding rather than being scheduled on their own.
        setContainedBinding(this.groupBinding);
        this.mainBinding = mainBinding;
        setContainedBinding(this.mainBinding);
    }

}
