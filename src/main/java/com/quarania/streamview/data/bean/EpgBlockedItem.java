package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A programme airing now that is blocked. A live stream whose lms_job_id equals lms_id switches to
 * the filler stream while is_blocked is 1.
 */
public class EpgBlockedItem implements Serializable {
    @SerializedName("lms_id")
    private int lmsId;
    @SerializedName("is_blocked")
    private int isBlocked;

    public int getLmsId() {
        return lmsId;
    }

    public int getIsBlocked() {
        return isBlocked;
    }
}
