/*
 * Models one grouped block of content from a JSON response. The block can carry videos in three
 * places: a videos list, a data list exposed as live videos, and nested sub-categories that each
 * hold their own videos. Which of these a response fills is not decided here. Every list getter
 * returns a new empty list when its key was missing, and string getters return the empty string.
 */
package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoCluster implements Serializable {
    @SerializedName("sub_category_name")
    private String subCategoryName;
    @SerializedName("key")
    private int key;
    /**
     * Taken as sent; it is never computed from or checked against videos.size(), so the count and
     * the list length may differ.
     */
    @SerializedName("videos_count")
    private int videoCount;
    @SerializedName("videos")
    private List<VideoItem> videos;
    @SerializedName("name")
    private String name;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("sub_categories")
    private List<SubCategoryItem> subCategories;
    @SerializedName("title")
    private String title;
    /**
     * The JSON key data is bound to liveVideos, so a list sent under data lands here and not in
     * videos.
     */
    @SerializedName("data")
    private List<VideoItem> liveVideos;

    public String getSubCategoryName() {
        return subCategoryName == null ? "" : subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    /**
     * The empty list returned for a missing key is not kept, so later adds to it are lost; use
     * setVideos to store a list.
     */
    public List<VideoItem> getVideos() {
        return videos == null ? new ArrayList<>() : videos;
    }

    public void setVideos(List<VideoItem> videos) {
        this.videos = videos;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Each SubCategoryItem applies the same empty-list fallback to its own videos, so callers can
     * iterate nested lists without null checks.
     */
    public List<SubCategoryItem> getSubCategories() {
        return subCategories == null ? new ArrayList<>() : subCategories;
    }

    public void setSubCategories(List<SubCategoryItem> subCategories) {
        this.subCategories = subCategories;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<VideoItem> getLiveVideos() {
        return liveVideos == null ? new ArrayList<>() : liveVideos;
    }

    public void setLiveVideos(List<VideoItem> liveVideos) {
        this.liveVideos = liveVideos;
    }
}
