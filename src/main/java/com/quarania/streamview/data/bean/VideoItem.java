/*
 * Holds one video entry as read from JSON, and every field carries a Gson @SerializedName key, so
 * Java field names can change freely but the annotation strings must match the payload. Several
 * String getters and getFirstPart turn a null field into an empty value, while the other getters
 * return the raw field, which can be null. firstPart nests more VideoItem objects of the same
 * shape inside one entry. Because the class is Serializable, writing an instance with Java
 * serialization succeeds only if a non-null ppvDetails is serializable too.
 */
package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoItem implements Serializable {
    /**
     * The int fields (id, subCategoryId, lmsJobId, position) stay 0 when the JSON leaves their key
     * out, so 0 cannot be told apart from an absent value.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("ratings")
    private String ratings;

    @SerializedName("publish_time")
    private String publishTime;

    @SerializedName("duration")
    private String duration;

    @SerializedName("time")
    private String time;

    @SerializedName("watch_count")
    private String watchCount;

    @SerializedName("default_image")
    private String defaultImage;

    @SerializedName("mobile_image")
    private String mobileImage;

    @SerializedName("admin_video_id")
    private String adminVideoId;

    /**
     * Left false when the key is absent from the JSON.
     */
    @SerializedName("pay_per_view_status")
    private boolean payPerViewStatus;

    /**
     * Can be null when the payload has no "ppv_details"; getPpvDetails returns it as is, so
     * callers must check.
     */
    @SerializedName("ppv_details")
    private PpvDetails ppvDetails;

    @SerializedName("amount")
    private String amount;

    @SerializedName("currency")
    private String currency;

    @SerializedName("age")
    private String age;

    @SerializedName("protection_type")
    private String protectionType;

    /**
     * Holds a list of the same type, so parsing one item can recurse into nested items, each with
     * its own firstPart.
     */
    @SerializedName("first_part")
    private List<VideoItem> firstPart;

    @SerializedName("sub_category_id")
    private int subCategoryId;

    @SerializedName("genre_id")
    private String genreId;

    @SerializedName("genre_name")
    private String genreName;

    @SerializedName("video_type")
    private String videoType;

    @SerializedName("banner_url")
    private String bannerUrl;

    @SerializedName("lms_job_id")
    private int lmsJobId;

    @SerializedName("position")
    private int position;

    /**
     * The explicit no-argument constructor lets reflective builders such as Gson create an
     * instance. Every field then starts at null, 0 or false until it is filled.
     */
    public VideoItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRatings() {
        return ratings;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Unlike getTime, this returns null when the field is unset, and so do getPublishTime and
     * getWatchCount.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public String getMobileImage() {
        // Returns "" in place of null so callers can use the value without a null check.
        // setMobileImage(null) is still accepted and is hidden the same way.
        if (mobileImage == null) return "";

        return mobileImage;
    }

    public void setMobileImage(String mobileImage) {
        this.mobileImage = mobileImage;
    }

    public String getAdminVideoId() {
        if (adminVideoId == null) return "";

        return adminVideoId;
    }

    public void setAdminVideoId(String adminVideoId) {
        this.adminVideoId = adminVideoId;
    }

    public boolean isPayPerViewStatus() {
        return payPerViewStatus;
    }

    public void setPayPerViewStatus(boolean payPerViewStatus) {
        this.payPerViewStatus = payPerViewStatus;
    }

    public PpvDetails getPpvDetails() {
        return ppvDetails;
    }

    public void setPpvDetails(PpvDetails ppvDetails) {
        this.ppvDetails = ppvDetails;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAge() {
        if (age == null) return "";

        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getProtectionType() {
        if (protectionType == null) return "";

        return protectionType;
    }

    public void setProtectionType(String protectionType) {
        this.protectionType = protectionType;
    }

    public List<VideoItem> getFirstPart() {
        // When the field is null this returns a new empty ArrayList on every call and does not
        // store it. Adding to that list changes nothing in the item, so use setFirstPart to keep a
        // list.
        if (firstPart == null) return new ArrayList<>();

        return firstPart;
    }

    public void setFirstPart(List<VideoItem> firstPart) {
        this.firstPart = firstPart;
    }

    public String getTime() {
        // Same null-to-empty rule as getMobileImage. For example, an item parsed from JSON without
        // "time" gives "" here, while getDuration gives null for a missing "duration".
        if (time == null) return "";

        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getGenreId() {
        if (genreId == null) return "";

        return genreId;
    }

    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    public String getGenreName() {
        if (genreName == null) return "";

        return genreName;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getVideoType() {
        if (videoType == null) return "";

        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getBannerUrl() {
        if (bannerUrl == null) return "";

        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getLmsJobId() {
        return lmsJobId;
    }

    public void setLmsJobId(int lmsJobId) {
        this.lmsJobId = lmsJobId;
    }
}
