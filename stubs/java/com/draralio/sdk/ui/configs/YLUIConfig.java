// Stand-in for the draralio content SDK (not served by Maven Central): the global UI settings of the
// SDK's pages, kept as set.
package com.draralio.sdk.ui.configs;

public class YLUIConfig {
    private static final YLUIConfig INSTANCE = new YLUIConfig();

    boolean littleLikeShow;
    boolean littleShareShow;
    boolean littleShowGuide;
    CommentConfig.CommentType littleComment;
    CommentConfig.CommentType videoComment;
    boolean videoLikeShow;
    boolean videoShareShow;
    boolean followAvailable;
    boolean followChannelAvailable;
    boolean feedAvatarClickable;
    int littleTitleBottom;
    boolean feedPlayAuto;
    int videoSurfaceModel;

    public static YLUIConfig getInstance() {
        return INSTANCE;
    }

    public YLUIConfig littleLikeShow(boolean show) { littleLikeShow = show; return this; }
    public YLUIConfig littleShareShow(boolean show) { littleShareShow = show; return this; }
    public YLUIConfig littleShowGuide(boolean show) { littleShowGuide = show; return this; }
    public YLUIConfig littleComment(CommentConfig.CommentType type) { littleComment = type; return this; }
    public YLUIConfig videoComment(CommentConfig.CommentType type) { videoComment = type; return this; }
    public YLUIConfig videoLikeShow(boolean show) { videoLikeShow = show; return this; }
    public YLUIConfig videoShareShow(boolean show) { videoShareShow = show; return this; }
    public YLUIConfig followAvailable(boolean available) { followAvailable = available; return this; }
    public YLUIConfig followChannelAvailable(boolean available) { followChannelAvailable = available; return this; }
    public YLUIConfig feedAvatarClickable(boolean clickable) { feedAvatarClickable = clickable; return this; }
    public YLUIConfig setLittleTitleBottom(int bottom) { littleTitleBottom = bottom; return this; }
    public YLUIConfig feedPlayAuto(boolean auto) { feedPlayAuto = auto; return this; }
    /** 1: GLSurfaceView, 2: TextureView. */
    public YLUIConfig setVideoSurfaceModel(int model) { videoSurfaceModel = model; return this; }
}
