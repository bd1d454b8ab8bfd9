package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;
import com.quarania.streamview.data.base.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat reply of get_epg: the guide channels sit under "data" next to the BaseData keys.
 */
public class EpgCluster extends BaseData {
    @SerializedName("data")
    private List<EpgChannel> data;

    /**
     * When "data" is missing, each call returns a new empty list that is not stored.
     */
    public List<EpgChannel> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
