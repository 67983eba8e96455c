/*
 * Abstract base for the video header list item binding. The subclass supplies the mapped views,
 * and this class keeps the header LinearLayout as a public final field.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.ui.view.DopamListTitleTextView;

public abstract class ListitemRelatedVideoHeaderBinding extends ViewDataBinding {
    public ListitemRelatedVideoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headerLayout, LinearLayout infoLayout, DopamListTitleTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
    }
    @NonNull
    public final LinearLayout headerLayout;

}
