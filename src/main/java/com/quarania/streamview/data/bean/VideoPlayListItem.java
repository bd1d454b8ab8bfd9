/*
 * Serializable bean for one playlist entry, with each field bound to a JSON key by Gson's
 * @SerializedName. It holds the entry's id, title, a plain video address, an MPD address and a
 * protection type.
 */
package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoPlayListItem implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("video")
    private String video;

    @SerializedName("video_mpd")
    private String videoMpd;

    @SerializedName("protection_type")
    private String protectionType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        // This is the only getter here that turns null into "". getVideoMpd, getProtectionType and
        // getTitle can return null.
        if (video == null) return "";

        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoMpd() {
        return videoMpd;
    }

    public void setVideoMpd(String videoMpd) {
        this.videoMpd = videoMpd;
    }

    public String getProtectionType() {
        return protectionType;
    }

    public void setProtectionType(String protectionType) {
        this.protectionType = protectionType;
    }
}
