package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;
import com.quarania.streamview.data.base.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat reply of getserviceproviders: the providers sit under "data" next to the BaseData keys.
 */
public class ServiceProviderCluster extends BaseData {
    @SerializedName("data")
    private List<ServiceProvider> serviceProviders;

    /**
     * When "data" is missing, each call returns a new empty list that is not stored.
     */
    public List<ServiceProvider> getServiceProviders() {
        return serviceProviders == null ? new ArrayList<>() : serviceProviders;
    }
}
