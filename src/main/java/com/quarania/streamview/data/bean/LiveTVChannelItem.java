package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A live channel. It is put whole into an Intent extra ("live_channel"), so it and VideoItem stay
 * Serializable. thumbnailId is a local drawable id, set only by the four-argument constructor for
 * the static channel lists, and never read from JSON.
 */
public class LiveTVChannelItem implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("hls_url")
    private String hlsUrl;
    @SerializedName("video")
    private VideoItem video;
    private int thumbnailId = 0;

    /**
     * Declared explicitly because the four-argument constructor removes the implicit one. Gson
     * also uses it when present.
     */
    public LiveTVChannelItem() {
    }

    /**
     * thumbnail and video stay unset here, so getThumbnail returns "" and getVideo null.
     */
    public LiveTVChannelItem(int id, String channelName, int thumbnailId, String hlsUrl) {
        this.id = id;
        this.channelName = channelName;
        this.thumbnailId = thumbnailId;
        this.hlsUrl = hlsUrl;
    }

    public int getId() {
        return id;
    }

    public String getChannelName() {
        return channelName == null ? "" : channelName;
    }

    public String getThumbnail() {
        return thumbnail == null ? "" : thumbnail;
    }

    public String getHlsUrl() {
        return hlsUrl == null ? "" : hlsUrl;
    }

    /**
     * Can return null: callers fall back to the channel id and thumbnailId then.
     */
    public VideoItem getVideo() {
        return video;
    }

    public int getThumbnailId() {
        return thumbnailId;
    }
}
