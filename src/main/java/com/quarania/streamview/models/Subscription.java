/*
 * Serializable bean for one subscription plan, holding the raw string values given to its
 * constructor or setters. Several getters return display text rather than the stored value:
 * getAmount prefixes the currency, getAccounts appends " Accounts", getExpires prefixes "Expires
 * on " and getTime joins plan and type. getOriginalAmount gives the bare amount. The getters for
 * is_free, is_currently_subscribed, subscription_type and plan turn null into an empty string, so
 * callers can compare results without null checks. Implementing Serializable lets instances be
 * written with Java serialization, for example into an Intent extra.
 */
package com.quarania.streamview.models;

import java.io.Serializable;

public class Subscription implements Serializable {
    private String id;
    private String title;
    private String description;
    private String plan;
    private String amount;
    private String coupon_amt;

    private String total_amt;

    public String getCoupon_remaining_amt() {
        return coupon_remaining_amt;
    }

    public void setCoupon_remaining_amt(String coupon_remaining_amt) {
        this.coupon_remaining_amt = coupon_remaining_amt;
    }

    private String coupon_remaining_amt;

    public String getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    private String coupon_status;

    public String getCancelled_status() {
        return cancelled_status;
    }

    public void setCancelled_status(String cancelled_status) {
        this.cancelled_status = cancelled_status;
    }

    private String cancelled_status;

    public String getActive_plan() {
        return active_plan;
    }

    public void setActive_plan(String active_plan) {
        this.active_plan = active_plan;
    }

    private String active_plan;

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
     * Sixteen-argument constructor. coupon_remaining_amt, coupon_status and mine are not set here
     * and keep their defaults: null, null and false.
     */
    public Subscription(String id, String title, String description, String plan, String amount, String currency, String status, String accounts, String expires, String coupon_amt, String total_amt, String active_plan, String cancelled_status, String is_free, String is_currently_subscribed, String subscription_type) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.plan = plan;
        this.amount = amount;
        this.currency = currency;
        this.status = status;
        this.accounts = accounts;
        this.expires = expires;
        this.coupon_amt = coupon_amt;
        this.total_amt = total_amt;
        this.active_plan = active_plan;
        this.cancelled_status = cancelled_status;
        this.is_free = is_free;
        this.is_currently_subscribed = is_currently_subscribed;
        this.subscription_type = subscription_type;
    }

    private String currency;
    private String status;
    private String accounts;
    private String expires;
    /**
     * The only non-string field. It is changed only through setMine and is never set by the
     * constructor.
     */
    private boolean mine;

    private String is_free;
    private String is_currently_subscribed;
    private String subscription_type;

    public Subscription() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    /**
     * No "time" field is read here: the raw plan and subscription_type fields are joined with a
     * space. For example, plan "3" and subscription_type "months" give "3 months".
     */
    public String getTime() {
        return plan +" "+subscription_type;
    }
    public void setPlan(String plan) {this.plan = plan;}


    /**
     * The currency is prepended with no separator, so currency "$" and amount "9.99" give "$9.99".
     * Use getOriginalAmount for the bare value.
     */
    public String getAmount() {
        return getCurrency() + amount;
    }

    public String getOriginalAmount() {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAccounts() {
        // Appends a label, so accounts "2" gives "2 Accounts".
        return accounts + " Accounts";
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    public String getExpires() {
        // An empty expiry gives "" so that no bare "Expires on " label appears. Any other value is
        // returned with that prefix.
        if (expires.isEmpty()) {
            return "";
        }
        return "Expires on " + expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    /**
     * Returns the same as getIs_free: the stored value, or "" when it is null.
     */
    public String isFree() {
        if(is_free == null) {
            return "";
        }else{
            return is_free;
        }
    }

    /**
     * Gives the same result as getIs_currently_subscribed.
     */
    public String isCurrentlySubscribed() {

        if(is_currently_subscribed == null){
            return "";
        }else {
            return is_currently_subscribed;

        }
    }

    public String getIs_free() {
        if(is_free == null) {
            return "";
        }else{
            return is_free;
        }
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getIs_currently_subscribed() {
        if(is_currently_subscribed == null){
            return "";
        }else {
            return is_currently_subscribed;

        }
    }

    public void setIs_currently_subscribed(String is_currently_subscribed) {
        this.is_currently_subscribed = is_currently_subscribed;
    }

    public String getSubscription_type() {
        if(subscription_type == null){
            return "";
        }else {
            return subscription_type;

        }
    }

    public void setSubscription_type(String subscription_type) {
        this.subscription_type = subscription_type;
    }

    /**
     * getTime reads the plan field directly, but this getter maps a null plan to "".
     */
    public String getPlan() {

        if(plan == null){
            return "";
        }else {
            return plan;

        }
    }
}
