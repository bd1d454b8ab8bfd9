/*
 * Carries the details returned for one video, layered on whatever BaseData declares. These cover
 * two forms each of the main and trailer sources, like and wishlist state, pay-per-view flags,
 * cast, genres, playlist, sub-videos and static ads. Gson fills each field from the key in its
 * @SerializedName. Most string getters return the empty string and every list getter returns a new
 * empty list when the key was missing. The exceptions are getVideo, getVideoPlayDuration and
 * getDeviceId, which can return null.
 */
package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;
import com.quarania.streamview.data.base.BaseData;

import java.util.ArrayList;
import java.util.List;

public class VideoDetail extends BaseData {
    @SerializedName("share_link")
    private String shareLink;
    /**
     * The main source and its mpd form come from separate keys, and neither getter falls back to
     * the other. A caller choosing what to play must test each for "".
     */
    @SerializedName("main_video")
    private String mainVideo;
    @SerializedName("main_video_mpd")
    private String mainVideoMpd;
    /**
     * The trailer follows the same pattern as the main video: two separate keys with no fallback
     * between them.
     */
    @SerializedName("trailer_video")
    private String trailerVideo;
    @SerializedName("trailer_video_mpd")
    private String trailerVideoMpd;
    @SerializedName("is_liked")
    private int isLiked;
    /**
     * likes is a string, so a count arrives as text and must be parsed before arithmetic.
     * getLikes() gives "" when the key is absent, which Integer.parseInt rejects with a
     * NumberFormatException.
     */
    @SerializedName("likes")
    private String likes;
    /**
     * Nested object with no fallback: getVideo() returns null when the video key is missing.
     */
    @SerializedName("video")
    private VideoItem video;
    @SerializedName("user_type")
    private int userType;
    @SerializedName("cast_crews")
    private List<CastCrewItem> castCrews;
    @SerializedName("wishlist_status")
    private int wishListStatus;
    /**
     * Unlike the int flags in this class, this is a boolean, so Gson expects a JSON true or false
     * here.
     */
    @SerializedName("pay_per_view_status")
    private boolean payPerViewStatus;
    @SerializedName("currency")
    private String currency;
    @SerializedName("is_genre")
    private int isGenre;
    /**
     * Reads 0 when genre_id is absent, because Gson leaves the primitive at its default.
     */
    @SerializedName("genre_id")
    private int genreId;
    @SerializedName("genres")
    private List<GenreItem> genres;
    @SerializedName("play_list")
    private List<VideoPlayListItem> playList;
    @SerializedName("is_ppv_subscribe_page")
    private int isPpvSubscribePage;
    @SerializedName("blocked")
    private int blocked;
    /**
     * Kept as the raw string, with no parsing into a number or time and no empty-string fallback.
     */
    @SerializedName("video_play_duration")
    private String videoPlayDuration;
    /**
     * The key vmx_widevine_device_id is stored as deviceId; getDeviceId() returns null when the
     * key is absent.
     */
    @SerializedName("vmx_widevine_device_id")
    private String deviceId;
    @SerializedName("sub_videos")
    private List<VideoItem> subVideos;
    @SerializedName("ads_static")
    private List<MarketItem> adsStaticList;

    public String getShareLink() {
        return shareLink == null ? "" : shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getMainVideo() {
        return mainVideo == null ? "" : mainVideo;
    }

    public void setMainVideo(String mainVideo) {
        this.mainVideo = mainVideo;
    }

    public String getMainVideoMpd() {
        return mainVideoMpd == null ? "" : mainVideoMpd;
    }

    public void setMainVideoMpd(String mainVideoMpd) {
        this.mainVideoMpd = mainVideoMpd;
    }

    public String getTrailerVideo() {
        return trailerVideo == null ? "" : trailerVideo;
    }

    public void setTrailerVideo(String trailerVideo) {
        this.trailerVideo = trailerVideo;
    }

    public String getTrailerVideoMpd() {
        return trailerVideoMpd == null ? "" : trailerVideoMpd;
    }

    public void setTrailerVideoMpd(String trailerVideoMpd) {
        this.trailerVideoMpd = trailerVideoMpd;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public String getLikes() {
        return likes == null ? "" : likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    /**
     * May return null, so check before reading fields of the nested VideoItem.
     */
    public VideoItem getVideo() {
        return video;
    }

    public void setVideo(VideoItem video) {
        this.video = video;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public List<CastCrewItem> getCastCrews() {
        return castCrews == null ? new ArrayList<>() : castCrews;
    }

    public void setCastCrews(List<CastCrewItem> castCrews) {
        this.castCrews = castCrews;
    }

    public int getWishListStatus() {
        return wishListStatus;
    }

    public void setWishListStatus(int wishListStatus) {
        this.wishListStatus = wishListStatus;
    }

    public boolean isPayPerViewStatus() {
        return payPerViewStatus;
    }

    public void setPayPerViewStatus(boolean payPerViewStatus) {
        this.payPerViewStatus = payPerViewStatus;
    }

    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getIsGenre() {
        return isGenre;
    }

    public void setIsGenre(int isGenre) {
        this.isGenre = isGenre;
    }

    public int getGenreId() {
        return genreId;
    }

    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }

    public List<GenreItem> getGenres() {
        return genres == null ? new ArrayList<>() : genres;
    }

    public void setGenres(List<GenreItem> genres) {
        this.genres = genres;
    }

    public List<VideoPlayListItem> getPlayList() {
        return playList == null ? new ArrayList<>() : playList;
    }

    public void setPlayList(List<VideoPlayListItem> playList) {
        this.playList = playList;
    }

    public int getIsPpvSubscribePage() {
        return isPpvSubscribePage;
    }

    public void setIsPpvSubscribePage(int isPpvSubscribePage) {
        this.isPpvSubscribePage = isPpvSubscribePage;
    }

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    /**
     * Returns null when video_play_duration was absent, unlike the string getters above it.
     */
    public String getVideoPlayDuration() {
        return videoPlayDuration;
    }

    public void setVideoPlayDuration(String videoPlayDuration) {
        this.videoPlayDuration = videoPlayDuration;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<VideoItem> getSubVideos() {
        return subVideos == null ? new ArrayList<>() : subVideos;
    }

    public void setSubVideos(List<VideoItem> subVideos) {
        this.subVideos = subVideos;
    }

    /**
     * Like the other list getters, the empty list returned here for a missing key is not stored
     * back, so changes to it are lost unless passed to setAdsStaticList.
     */
    public List<MarketItem> getAdsStaticList() {
        return adsStaticList == null ? new ArrayList<>() : adsStaticList;
    }

    public void setAdsStaticList(List<MarketItem> adsStaticList) {
        this.adsStaticList = adsStaticList;
    }
}
