package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of mobileNotifications. title and body match the keys of the push data payload;
 * created_at is the display date.
 */
public class NotificationItem implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("image")
    private String image;
    @SerializedName("created_at")
    private String createdAt;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getBody() {
        return body == null ? "" : body;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getCreatedAt() {
        return createdAt == null ? "" : createdAt;
    }
}
