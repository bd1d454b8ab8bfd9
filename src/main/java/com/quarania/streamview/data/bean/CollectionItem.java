package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A collection with its episodes in "first_part", so opening it needs no further call.
 */
public class CollectionItem implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("first_part")
    private List<VideoItem> firstPart;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getThumbnail() {
        return thumbnail == null ? "" : thumbnail;
    }

    /**
     * When "first_part" is missing, each call returns a new empty list that is not stored.
     */
    public List<VideoItem> getFirstPart() {
        return firstPart == null ? new ArrayList<>() : firstPart;
    }
}
