package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;
import com.quarania.streamview.data.base.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat reply: the videos sit under "data" next to the BaseData keys.
 */
public class WishListCluster extends BaseData {
    @SerializedName("data")
    private List<VideoItem> dataList;

    /**
     * When "data" is missing, each call returns a new empty list that is not stored.
     */
    public List<VideoItem> getDataList() {
        return dataList == null ? new ArrayList<>() : dataList;
    }
}
