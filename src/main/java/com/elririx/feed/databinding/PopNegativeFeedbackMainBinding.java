/*
 * Holds typed references to the main section of the feedback popup: four option rows as linear
 * layouts, the section's root layout, and three text views. It declares no variables, and the
 * constructor only stores the eight views it is given.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.ui.view.TextSizeTextView;

public abstract class PopNegativeFeedbackMainBinding extends ViewDataBinding {
    
    @NonNull
    public final LinearLayout linDissBlack;
    
    @NonNull
    public final LinearLayout linDissLike;
    
    @NonNull
    public final LinearLayout linDissReport;
    
    @NonNull
    public final LinearLayout linDissShield;
    
    @NonNull
    public final LinearLayout rootLayout;
    
    @NonNull
    public final TextSizeTextView tvDissBlack;
    
    @NonNull
    public final TextView tvDissReport;
    
    @NonNull
    public final TextView tvDissShield;
    
    /**
     * Parameters arrive in alphabetical field order, not layout order, so the subclass must pick
     * each argument from its own mapped slot.
     */
    public PopNegativeFeedbackMainBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linDissBlack, LinearLayout linDissLike, LinearLayout linDissReport, LinearLayout linDissShield, LinearLayout rootLayout, TextSizeTextView tvDissBlack, TextView tvDissReport, TextView tvDissShield) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linDissBlack = linDissBlack;
        this.linDissLike = linDissLike;
        this.linDissReport = linDissReport;
        this.linDissShield = linDissShield;
        this.rootLayout = rootLayout;
        this.tvDissBlack = tvDissBlack;
        this.tvDissReport = tvDissReport;
        this.tvDissShield = tvDissShield;
    }

}
