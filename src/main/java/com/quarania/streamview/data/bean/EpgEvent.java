package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One programme of a guide channel. start and end are text, either "yyyy-MM-dd HH:mm:ss" or epoch
 * milliseconds, as EpgUtil converts them.
 */
public class EpgEvent implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("start")
    private String start;
    @SerializedName("end")
    private String end;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getStart() {
        return start == null ? "" : start;
    }

    public String getEnd() {
        return end == null ? "" : end;
    }
}
