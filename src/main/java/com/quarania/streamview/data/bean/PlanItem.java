/*
 * Holds one subscription plan read from JSON by Gson. Each annotated field takes the value of the
 * key named in its @SerializedName, and a local mine flag is added. Most string getters return the
 * empty string in place of null; the billing-date and payment-mode getters do not. Number fields
 * read zero when their key is absent, because Gson leaves them at Java's defaults after the
 * implicit no-arg constructor runs. Every field is a primitive or a String, so the whole plan can
 * go through Java serialization.
 */
package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlanItem implements Serializable {
    @SerializedName("subscription_id")
    private int subscriptionId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("plan")
    private String plan;
    /**
     * Held as a float, so a JSON number such as 9.99 is stored as the nearest float value; format
     * or round it rather than testing it for exact equality.
     */
    @SerializedName("amount")
    private float amount;
    @SerializedName("no_of_account")
    private int noOfAccount;
    @SerializedName("subscription_type")
    private String subscriptionType;
    @SerializedName("status")
    private int status;
    @SerializedName("popular_status")
    private int popularStatus;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("currency")
    private String currency;
    @SerializedName("is_currently_subscribed")
    private int isCurrentlySubscribed;
    /**
     * The expiry_date key lands in expiryData as raw text; nothing here parses it into a date.
     */
    @SerializedName("expiry_date")
    private String expiryData;
    /**
     * The total comes from its own key; nothing in this class derives it from amount, so the two
     * can differ.
     */
    @SerializedName("total_amount")
    private float totalAmount;
    /**
     * Each gateway's currency and amount come from separate keys beside the general currency and
     * amount. No getter falls back to another, so an absent paypal_currency gives "" even when
     * currency is set.
     */
    @SerializedName("paypal_currency")
    private String payPalCurrency;
    @SerializedName("paypal_amount")
    private float payPalAmount;
    @SerializedName("walesipay_currency")
    private String walesiPayCurrency;
    @SerializedName("walesipay_amount")
    private float walesiPayAmount;
    /**
     * These flags are ints, not booleans, so the JSON values must be numbers; a JSON true or false
     * here fails to parse into an int field.
     */
    @SerializedName("is_free")
    private int isFree;
    @SerializedName("amount_visible")
    private int amountVisible;
    @SerializedName("walesipay_visible")
    private int walesipayVisible;
    @SerializedName("paypal_visible")
    private int paypalVisible;

    @SerializedName("one_time")
    private int oneTime;
    @SerializedName("cancelled")
    private int cancelled;
    @SerializedName("billing_date")
    private String billingDate;
    @SerializedName("payment_mode")
    private String paymentMode;

    private boolean mine;

    public int getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPlan() {
        return plan == null ? "" : plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getNoOfAccount() {
        return noOfAccount;
    }

    public void setNoOfAccount(int noOfAccount) {
        this.noOfAccount = noOfAccount;
    }

    public String getSubscriptionType() {
        return subscriptionType == null ? "" : subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPopularStatus() {
        return popularStatus;
    }

    public void setPopularStatus(int popularStatus) {
        this.popularStatus = popularStatus;
    }

    public String getCreatedAt() {
        return createdAt == null ? "" : createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getIsCurrentlySubscribed() {
        return isCurrentlySubscribed;
    }

    public void setIsCurrentlySubscribed(int isCurrentlySubscribed) {
        this.isCurrentlySubscribed = isCurrentlySubscribed;
    }

    /**
     * Returns "" when expiry_date was missing, so callers test for an empty string rather than
     * null.
     */
    public String getExpiryData() {
        return expiryData == null ? "" : expiryData;
    }

    public void setExpiryData(String expiryData) {
        this.expiryData = expiryData;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPayPalCurrency() {
        return payPalCurrency == null ? "" : payPalCurrency;
    }

    public void setPayPalCurrency(String payPalCurrency) {
        this.payPalCurrency = payPalCurrency;
    }

    public float getPayPalAmount() {
        return payPalAmount;
    }

    public void setPayPalAmount(float payPalAmount) {
        this.payPalAmount = payPalAmount;
    }

    public String getWalesiPayCurrency() {
        return walesiPayCurrency == null ? "" : walesiPayCurrency;
    }

    public void setWalesiPayCurrency(String walesiPayCurrency) {
        this.walesiPayCurrency = walesiPayCurrency;
    }

    public float getWalesiPayAmount() {
        return walesiPayAmount;
    }

    public void setWalesiPayAmount(float walesiPayAmount) {
        this.walesiPayAmount = walesiPayAmount;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getAmountVisible() {
        return amountVisible;
    }

    public void setAmountVisible(int amountVisible) {
        this.amountVisible = amountVisible;
    }

    public int getWalesipayVisible() {
        return walesipayVisible;
    }

    public void setWalesipayVisible(int walesipayVisible) {
        this.walesipayVisible = walesipayVisible;
    }

    public int getPaypalVisible() {
        return paypalVisible;
    }

    public void setPaypalVisible(int paypalVisible) {
        this.paypalVisible = paypalVisible;
    }

    public int getOneTime() {
        return oneTime;
    }

    public void setOneTime(int oneTime) {
        this.oneTime = oneTime;
    }

    public int getCancelled() {
        return cancelled;
    }

    public void setCancelled(int cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Unlike the other string getters, this returns null when billing_date was absent, so callers
     * must null-check before using it.
     */
    public String getBillingDate() {
        return billingDate;
    }

    public void setBillingDate(String billingDate) {
        this.billingDate = billingDate;
    }

    /**
     * Also returns null when payment_mode was absent; there is no empty-string fallback.
     */
    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an absent string shows as null rather than the "" the getters
        // give. It leaves out isFree, oneTime, cancelled, billingDate and paymentMode.
        return "PlanItem{" +
                "subscriptionId=" + subscriptionId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", plan='" + plan + '\'' +
                ", amount=" + amount +
                ", noOfAccount=" + noOfAccount +
                ", subscriptionType='" + subscriptionType + '\'' +
                ", status=" + status +
                ", popularStatus=" + popularStatus +
                ", createdAt='" + createdAt + '\'' +
                ", currency='" + currency + '\'' +
                ", isCurrentlySubscribed=" + isCurrentlySubscribed +
                ", expiryData='" + expiryData + '\'' +
                ", totalAmount=" + totalAmount +
                ", payPalCurrency='" + payPalCurrency + '\'' +
                ", payPalAmount=" + payPalAmount +
                ", walesiPayCurrency='" + walesiPayCurrency + '\'' +
                ", walesiPayAmount=" + walesiPayAmount +
                ", mine=" + mine +
                ", amountVisible='" + amountVisible + '\'' +
                ", walesipayVisible='" + walesipayVisible + '\'' +
                ", paypalVisible='" + paypalVisible +
                '}';
    }
}
