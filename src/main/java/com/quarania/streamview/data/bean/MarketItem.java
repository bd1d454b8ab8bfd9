package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A deal or ad, from getdeals (a bare JSON array) and from the detail's "ads_static".
 */
public class MarketItem implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("image_big")
    private String imageBig;

    public String getName() {
        return name == null ? "" : name;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getImageBig() {
        return imageBig == null ? "" : imageBig;
    }
}
