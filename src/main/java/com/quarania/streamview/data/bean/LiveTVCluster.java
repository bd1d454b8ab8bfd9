package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;
import com.quarania.streamview.data.base.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat reply of channels/live: the channel list sits under "data" next to the BaseData keys.
 */
public class LiveTVCluster extends BaseData {
    @SerializedName("data")
    private List<LiveTVChannelItem> channelItems;

    /**
     * When "data" is missing, each call returns a new empty list that is not stored.
     */
    public List<LiveTVChannelItem> getChannelItems() {
        return channelItems == null ? new ArrayList<>() : channelItems;
    }
}
