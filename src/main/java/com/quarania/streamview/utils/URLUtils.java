package com.quarania.streamview.utils;

/**
 * Addresses of the JSON endpoints called through PostHelper and GetHelper. Pages are fetched as
 * base + path ("privacy?", "static/terms", "paymenttnc"). The host is rewritten like every other
 * request when the backend setting of OkHttpFactory is given.
 */
public class URLUtils {

    public static final String base = "https://content-api.example/userApi/";

    /** Push notifications on/off: {id, token, status}. */
    public static final String settings = base + "settings";

    /** {id, token, password}. */
    public static final String deleteAccount = base + "deleteAccount";

    /** {id, token, password, old_password, password_confirmation}. */
    public static final String change_Password = base + "changePassword";

    /** Paid videos of the account: {id, token}. */
    public static final String paidList = base + "paidVideos";

    /** Sub-profiles of the account: {id, token}; data is [{id, name, picture}]. */
    public static final String subProfiles = base + "subProfiles";

    private URLUtils() {
    }
}
