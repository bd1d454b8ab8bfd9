/*
 * Describes one radio station, built either by Gson from the annotated keys or in code through the
 * four-argument constructor. String getters turn null into the empty string, and the object can go
 * through Java serialization.
 */
package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RadioStationItem implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("radio_station")
    private String radioStation;
    @SerializedName("live_url")
    private String liveUrl;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("logo")
    private String logo;
    private int radioStatus;
    private int thumbnailId = 0;

    /**
     * Declaring the four-argument constructor removes Java's implicit no-arg one, so this empty
     * constructor keeps new RadioStationItem() available.
     */
    public RadioStationItem() {
    }

    /**
     * Leaves thumbnail, logo and radioStatus unset, so for an item made this way getThumbnail()
     * and getLogo() return "" and getRadioStatus() returns 0.
     */
    public RadioStationItem(int id, String radioStation, int thumbnailId, String liveUrl) {
        this.id = id;
        this.radioStation = radioStation;
        this.thumbnailId = thumbnailId;
        this.liveUrl = liveUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRadioStation() {
        return radioStation == null ? "" : radioStation;
    }

    public void setRadioStation(String radioStation) {
        this.radioStation = radioStation;
    }

    public String getLiveUrl() {
        return liveUrl == null ? "" : liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getThumbnail() {
        return thumbnail == null ? "" : thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getRadioStatus() {
        return radioStatus;
    }

    public void setRadioStatus(int radioStatus) {
        this.radioStatus = radioStatus;
    }

    public int getThumbnailId() {
        return thumbnailId;
    }

    public void setThumbnailId(int thumbnailId) {
        this.thumbnailId = thumbnailId;
    }
}
