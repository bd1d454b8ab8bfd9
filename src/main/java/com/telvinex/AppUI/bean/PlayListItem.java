package com.telvinex.AppUI.bean;

import java.io.Serializable;

/**
 * One entry of a play list: the video's id and title, its HLS url, its DASH (mpd) url and its
 * protection type ("0" none, "2" DRM).
 */
public class PlayListItem implements Serializable {
    private int id;
    private String title;
    private String url;
    private String mpdUrl;
    private String protectionType;

    public PlayListItem(int id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getMpdUrl() {
        return mpdUrl;
    }

    public void setMpdUrl(String mpdUrl) {
        this.mpdUrl = mpdUrl;
    }

    public String getProtectionType() {
        return protectionType;
    }

    public void setProtectionType(String protectionType) {
        this.protectionType = protectionType;
    }
}
