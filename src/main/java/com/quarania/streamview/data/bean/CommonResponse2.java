package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;
import com.quarania.streamview.data.base.BaseData;

/**
 * BaseData plus a single object under "data", unlike CommonResponse, whose "data" is a list.
 */
public class CommonResponse2<T> extends BaseData {
    @SerializedName("data")
    private T data;

    /**
     * Can return null when "data" is missing.
     */
    public T getData() {
        return data;
    }
}
