// Stand-in for the draralio content SDK (not served by Maven Central): one content item (video or
// article) of the platform; what an item click hands to the app.
package com.draralio.sdk.data.entity;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    private String video_id;
    private String title;
    private String h5_url;

    public String getVideo_id() { return video_id; }
    public void setVideo_id(String video_id) { this.video_id = video_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /** The item's page on the platform's web site. */
    public String getH5_url() { return h5_url; }
    public void setH5_url(String h5_url) { this.h5_url = h5_url; }
}
