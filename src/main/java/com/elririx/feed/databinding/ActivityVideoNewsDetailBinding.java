/*
 * Declares the typed view references and bindable variables of the video news detail screen, which
 * a concrete subclass fills in and rebinds. The constructor receives views already resolved from
 * the layout and keeps the ones exposed as fields. It also registers the included info-group
 * binding as a child, so that binding is bound together with this one. The setters for the view
 * model and for cover visibility are left to the subclass.
 */
package com.elririx.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elririx.feed.data.viewmodel.detailviewmodel.VideoNewsDetailViewModel;
import com.elririx.mediaplayersupport.NormalVideoPlayer;

public abstract class ActivityVideoNewsDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WidgetVideoInfoGroupBinding videoInfoGroup;
    @NonNull
    public final NormalVideoPlayer videoPlayer;
    /**
     * The subclass setters store into these bindable variables and mark them dirty. coverVisible
     * may be null, which the subclass treats as false.
     */
    @Bindable
    public VideoNewsDetailViewModel viewModel;
    @Bindable
    public Boolean coverVisible;
    @NonNull
    public final RecyclerView relatedList;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;

    public ActivityVideoNewsDetailBinding(Object bindingComponent, View root, int localFieldCount
                                    , ConstraintLayout contentLayout
                                    , View dividerLine
                                    , View fakeStatusBar
                                    , RelativeLayout rootLayout
                                    , RecyclerView relatedList
                                    , ImageView coverImage
                                    , Toolbar toolbar
                                    , WidgetVideoInfoGroupBinding videoInfoGroup
                                    , TextView titleText
                                    , NormalVideoPlayer videoPlayer
                                    , ConstraintLayout videoPlayerPart) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.relatedList = relatedList;
        this.coverImage = coverImage;
        this.toolbar = toolbar;
        this.videoInfoGroup = videoInfoGroup;
        // Registers the included binding as a child of this one; it must follow the assignment so
        // that a non-null reference is passed.
        setContainedBinding(this.videoInfoGroup);
        this.titleText = titleText;
        this.videoPlayer = videoPlayer;
    }

    /**
     * The implementation stores the value, registers it for change notifications and requests a
     * rebind. With a null view model the title is left empty and the info group receives a null
     * model.
     */
    public abstract void setViewModel (@Nullable VideoNewsDetailViewModel viewModel);

    public abstract void setCoverVisible (@Nullable Boolean coverVisible);

}
