package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryItem implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("sub_categories")
    private List<SubCategoryItem> subCategoryItems;

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * When "sub_categories" is missing, each call returns a new empty list that is not stored.
     */
    public List<SubCategoryItem> getSubCategoryItems() {
        return subCategoryItems == null ? new ArrayList<>() : subCategoryItems;
    }
}
