/*
 * Gson bean for one cast or crew entry; getName turns a missing "name" into an empty string.
 */
package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CastCrewItem implements Serializable {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name == null ? "" : name;
    }
}
