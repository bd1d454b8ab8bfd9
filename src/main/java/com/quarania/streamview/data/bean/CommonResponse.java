package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;
import com.quarania.streamview.data.base.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseData plus a list payload under "data". The menu categories come under "categories", the
 * plan lists may carry a "flash" text, and the home content a "banner" cluster. Used raw (no item
 * type) for logout and addCredits, where "data" is absent.
 */
public class CommonResponse<T> extends BaseData {
    @SerializedName("data")
    private List<T> dataList;
    @SerializedName("categories")
    private List<CategoryItem> categories;
    @SerializedName("flash")
    private String flash;
    @SerializedName("banner")
    private BannerCluster bannerCluster;

    /**
     * A missing list yields a fresh empty ArrayList on every call, and that list is never stored.
     * getCategories behaves the same way.
     */
    public List<T> getDataList() {
        return dataList == null ? new ArrayList<>() : dataList;
    }

    public List<CategoryItem> getCategories() {
        return categories == null ? new ArrayList<>() : categories;
    }

    public String getFlash() {
        return flash == null ? "" : flash;
    }

    /**
     * Can return null when "banner" is missing.
     */
    public BannerCluster getBannerCluster() {
        return bannerCluster;
    }
}
