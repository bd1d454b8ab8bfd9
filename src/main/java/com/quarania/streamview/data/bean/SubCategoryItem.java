/*
 * Pairs a named sub-category and its picture with the videos listed under the videos key, as read
 * by Gson. The VideoItem list is serialized with the rest of the object, so Java serialization of
 * this class succeeds only if VideoItem is itself Serializable.
 */
package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubCategoryItem implements Serializable {
    @SerializedName("sub_category_id")
    private int subCategoryId;
    @SerializedName("name")
    private String name;
    @SerializedName("picture")
    private String picture;
    @SerializedName("videos")
    private List<VideoItem> videoItems;

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture == null ? "" : picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * When the key was absent this returns a fresh empty list that is not stored, so adding to it
     * changes nothing here; attach a list through setVideoItems instead.
     */
    public List<VideoItem> getVideoItems() {
        return videoItems == null ? new ArrayList<>() : videoItems;
    }

    public void setVideoItems(List<VideoItem> videoItems) {
        this.videoItems = videoItems;
    }
}
