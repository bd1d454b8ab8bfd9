package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;
import com.quarania.streamview.data.base.BaseData;

/**
 * Flat reply carrying a checkout URL. Here "data" is a string, not a list or object.
 */
public class DirectUrlResponse extends BaseData {
    @SerializedName("data")
    private String data;
    @SerializedName("url")
    private String url;

    public String getData() {
        return data == null ? "" : data;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }
}
