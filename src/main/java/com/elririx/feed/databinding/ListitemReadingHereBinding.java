/*
 * Abstract binding for a reading-here list row that keeps only its LinearLayout container as a
 * field; it declares no bindable variable, so this class never refreshes the row from data.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.ui.view.DopamListTitleTextView;

public abstract class ListitemReadingHereBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout readingHereLayout;

    public ListitemReadingHereBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DopamListTitleTextView readingHereText, LinearLayout readingHereLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.readingHereLayout = readingHereLayout;
    }
}
