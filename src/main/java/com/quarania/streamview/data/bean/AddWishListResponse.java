package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;
import com.quarania.streamview.data.base.BaseData;

/**
 * Flat reply of addWishlist, which toggles: wishlist_status 0 means removed, anything else added.
 */
public class AddWishListResponse extends BaseData {
    @SerializedName("wishlist_status")
    private int wishListStatus;

    public int getWishListStatus() {
        return wishListStatus;
    }
}
