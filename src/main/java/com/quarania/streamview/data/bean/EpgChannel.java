package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One guide row: the channel and its programmes of the requested day in "events".
 */
public class EpgChannel implements Serializable {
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
    @SerializedName("events")
    private List<EpgEvent> events;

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
     * Can return null when "video" is missing.
     */
    public VideoItem getVideo() {
        return video;
    }

    /**
     * When "events" is missing, each call returns a new empty list that is not stored.
     */
    public List<EpgEvent> getEvents() {
        return events == null ? new ArrayList<>() : events;
    }
}
