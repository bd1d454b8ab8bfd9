package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BannerCluster implements Serializable {
    @SerializedName("videos")
    private List<BannerItem> videos;

    /**
     * When "videos" is missing, each call returns a new empty list that is not stored.
     */
    public List<BannerItem> getVideos() {
        return videos == null ? new ArrayList<>() : videos;
    }
}
