/*
 * Plain mutable bean of string values for one paid-video entry: identifiers, title, picture,
 * amount, coupon and total amounts, date, status, currency, cast, user type and subscription type.
 * Values are stored exactly as given, with no parsing or validation. Amounts therefore stay
 * strings, and any arithmetic or formatting is left to callers.
 */
package com.quarania.streamview.models;

public class PaidVideo {
    /**
     * These fields are package-private, so other classes in com.quarania.streamview.models can
     * read and write them without going through the accessors.
     */
    String admin_video_id,  title, amount, date, status, currency,cast_name,cast_id,total_amt,coupon_amt;

    public String getCast_id() {
        return cast_id;
    }

    public void setCast_id(String cast_id) {
        this.cast_id = cast_id;
    }

    public String getCast_name() {
        return cast_name;
    }

    public void setCast_name(String cast_name) {
        this.cast_name = cast_name;
    }

    public String getCoupon_amt() {
        return coupon_amt;
    }

    public void setCoupon_amt(String coupon_amt) {
        this.coupon_amt = coupon_amt;
    }

    public String getTotal_amt() {
        return total_amt;
    }

    public void setTotal_amt(String total_amt) {
        this.total_amt = total_amt;
    }

    /**
     * Sets eleven fields, in an order that differs from the field declarations: picture comes
     * second, and coupon_amt comes before total_amt. cast_name and cast_id stay null and can only
     * be filled through their setters.
     */
    public PaidVideo(String admin_video_id, String picture, String title, String amount, String date, String coupon_amt, String total_amt, String status, String currency, String usertype, String subscriptiontype) {
        this.admin_video_id = admin_video_id;
        this.picture = picture;
        this.title = title;
        this.amount = amount;
        this.date = date;
        this.coupon_amt = coupon_amt;
        this.total_amt = total_amt;
        this.status = status;
        this.currency = currency;
        this.usertype = usertype;
        this.subscriptiontype = subscriptiontype;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getSubscriptiontype() {
        return subscriptiontype;
    }

    public void setSubscriptiontype(String subscriptiontype) {
        this.subscriptiontype = subscriptiontype;
    }

    /**
     * Declared after the constructor that assigns them, which Java allows because field position
     * does not affect use inside methods.
     */
    String usertype;
    String subscriptiontype;
    String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Leaves every field null so that callers can fill the object through its setters.
     */
    public PaidVideo(){

    }

    public String getAdmin_video_id() {
        return admin_video_id;
    }

    public void setAdmin_video_id(String admin_video_id) {
        this.admin_video_id = admin_video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        // Prints only admin_video_id, title, amount, date, status and currency, and leaves out
        // picture, coupon, total, cast and type. For example, id "7" and title "X" give
        // "PaidVideo{admin_video_id='7', title='X', ...}".
        return "PaidVideo{" +
                "admin_video_id='" + admin_video_id + '\'' +
                ", title='" + title + '\'' +
                ", amount='" + amount + '\'' +
                ", date='" + date + '\'' +
                ", status='" + status + '\'' +
                ", currency='" + currency + '\'' +
                '}';
    }
}
