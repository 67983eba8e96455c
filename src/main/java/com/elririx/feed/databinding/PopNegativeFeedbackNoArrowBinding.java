/*
 * Gives typed access to the main and group sections of the arrow-less feedback popup. The
 * constructor stores both nested bindings and marks each as contained, so their rebind requests go
 * through this parent.
 */
package com.elririx.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopNegativeFeedbackNoArrowBinding extends ViewDataBinding {
    
    @NonNull
    public final PopNegativeFeedbackGroupBinding groupBinding;
    
    @NonNull
    public final PopNegativeFeedbackMainBinding mainBinding;
    
    public PopNegativeFeedbackNoArrowBinding(Object _bindingComponent, View _root, int _localFieldCount, PopNegativeFeedbackGroupBinding groupBinding, PopNegativeFeedbackMainBinding mainBinding, View viTabHeightBottom, View viTabHeightTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupBinding = groupBinding;
        setContainedBinding(this.groupBinding);
        this.mainBinding = mainBinding;
        setContainedBinding(this.mainBinding);
    }

}
