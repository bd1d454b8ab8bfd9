/*
 * Constants for the client: relative server endpoint paths, server addresses, request form field
 * names, preference and intent keys, date patterns, error and result codes, and sets of string
 * values for login method, theme and device type. Interface fields are implicitly public static
 * final, so each value is a compile-time constant inlined wherever it is used, and the classes
 * that use it must be recompiled after a change.
 */
package com.telvinex.Demo;

public interface API {

    //  ***** API *****
    boolean HARD_CODED_DIGICEL = true;

    /**
     * Paths have no leading slash and CMS_SERVER ends in one, so joining the two by plain
     * concatenation gives exactly one separator.
     */
    String GET_SERVICES_PROVIDERS = "userApi/getserviceproviders";
    String REGISTER = "userApi/register";
    String LOGIN = "userApi/login";
    String FORGOT_PASSWORD = "userApi/forgotpassword";
    /**
     * Same path as UPDATE_PROFILE below.
     */
    String COMPLETE_PROFILE = "userApi/updateProfile";
    String GET_WISH_LIST = "userApi/getWishlist";
    String DELETE_WISH_LIST = "userApi/deleteWishlist";
    String LOGOUT = "userApi/logout";
    String REGISTER_DEVICE_FOR_NOTIFICATION = "userApi/mobilePushToken";
    String REGISTER_DRM_DEVICE = "userApi/add_device";

    //  ***** EPG *****
    String GET_LIVE_TV_CHANNELS = "userApi/channels/live";
    String GET_COLLECTIONS = "userApi/get_collections";
    String GET_ACTIVE_RADIOS = "userApi/radios/active";
    String GET_EPG = "userApi/get_epg";
    /**
     * This path already carries a query string, so further parameters must be appended with an
     * ampersand, not a question mark.
     */
    String GET_EPG_BLOCKED = "userApi/get_epg_blocked?is_blocked=1";

    //  ***** HOME *****
    String GET_NAVI_HOME_CONTENT = "userApi/home";
    String GET_MENU_CATEGORIES = "userApi/categories";
    String GET_PUBLIC_CONTENT = "userApi/public_categories";

    //  ***** VOD *****
    String GET_SUB_CATEGORIES = "userApi/browse";
    String GET_VIDEOS_BY_MENU_CATEGORY_ID = "userApi/categoryVideos";
    String GET_VIDEOS_BY_SUB_CATEGORY_ID = "userApi/subCategoryVideos";
    String GET_VOD_CONTENT_LIST = "userApi/details";
    String GET_VIDEOS_OF_VOD_ITEM = "userApi/get_collection_videos";

    //  ***** HUB *****
    String ADD_PROFILE = "userApi/add-profile";
    String EDIT_SUB_PROFILE = "userApi/edit-sub-profile";
    String DELETE_SUB_PROFILE = "userApi/delete-sub-profile";
    String ADD_CREDITS = "userApi/addCredits";
    String PAY_WITH_CREDITS = "userApi/payByCredits";
    String GET_NOTIFICATION_LIST = "userApi/mobileNotifications";
    String UPDATE_PROFILE = "userApi/updateProfile";

    //  ***** SEARCH *****
    String SEARCH = "userApi/searchVideo";

    //  ***** WATCH VIDEO *****
    String SAVE_VIDEO_HISTORY = "userApi/save-video-history";


    //  ***** Request Count *****
    int REQUEST_COUNT = 6;
    int PLAYBACK_BUFFERING_TIME = 10000;

    interface SERVER {
        String CMS_SERVER = "https://cms.example/";
        /**
         * MainDemoActivity saves this IP and port as its own literals, so a change here does not
         * reach those preferences.
         */
        String VCAS_SERVER = "203.0.113.10";
        String VCAS_PORT = "8042";
        String BLOCK_OUT_VIDEO = "https://vod.example/TranscodedVOD/testfolder/1517/1/3/108/manifest.m3u8";
    }

    interface FORM_DATA_KEY {
        String SELECT_PROV = "serviceprovider";
        String SP_ID = "sp_id";
        String LOGIN_BY = "login_by";
        String UID = "uid";
        String SKIP = "skip";
        String NAME = "name";
        String EMAIL = "email";
        /**
         * PHONE and MOBILE send the same field name, "mobile".
         */
        String PHONE = "mobile";
        String PASSWORD = "password";
        String STATUS = "status";
        String PICTURE = "picture";
        String USERNAME = "username";
        String VOD_ONLY = "vod_only";
        String TOKEN = "token";
        String DEVICE_TYPE = "device_type";
        String DEVICE_TOKEN = "device_token";
        String DEVICE_ID = "device_id";
        String ID = "id";
        String KEY = "key";
        /**
         * CATEGORY_ID shares the field name "key" with KEY, while MENU_CATEGORY_ID sends
         * "category_id".
         */
        String CATEGORY_ID = "key";
        String SUB_CATEGORY_ID = "sub_category_id";
        String TAKE = "take";
        String WISH_LIST_ID = "wishlist_id";
        String VIDEO_ID = "video_id";
        String MENU_CATEGORY_ID = "category_id";
        String ADMIN_VIDEO_ID = "admin_video_id";
        String DATE = "date";
        String URL = "url";
        String COUPON_CODE = "couponcode";
        String VOUCHER_CODE = "vouchercode";
        String SOCIAL_UNIQUE_ID = "social_unique_id";
        String COLLECTION_ID = "collection_id";
        String MOBILE = "mobile";
        String SUBSCRIPTION_ID = "subscription_id";
        String SUB_PROFILE_ID = "sub_profile_id";
        String PLAN_CREDITS = "plan_credits";

        String USERNAME_OR_EMAIL = "username_or_email";
    }


    /**
     * Lowercase keys; SHARED_PREFERENCE_KEY below uses different strings for similar names, and
     * keys are case-sensitive, so "email" and "EMAIL" are separate entries.
     */
    interface SHARED_PREFERENCES_KEY {
        String COOKIE = "cms_cookie";
        String EMAIL = "email";
        String MOBILE = "mobile";
    }

    /**
     * List of possible values for the login method
     */
    interface LOGIN_BY {
        String MANUAL = "manual";
        String GOOGLE = "google";
        String FACEBOOK = "facebook";
    }

    interface INTENT_KEY {
        String CATEGORY_ID = "category_id";
        String CATEGORY_NAME = "category_name";
        String CATEGORY_ITEM = "category_item";
        String SUB_CATEGORY_NAME = "sub_category_name";
        String COLLECTION_ITEM = "collection";
        String SUB_CATEGORY_ID = "sub_category_id";
        String VIDEOS_TYPE = "videos_type";
        String VIDEO_NAME = "video_name";
        /**
         * The key string equals the value of VIDEOS_CONTENT_TYPE.LIVE_TV.
         */
        String VIDEO_TYPE = "live_tv";
    }

    interface DATE_PATTERN {
        /**
         * SimpleDateFormat patterns: HH is the 24-hour hour, MM the month and mm the minute, so
         * HH:mm renders a quarter past three in the afternoon as 15:15.
         */
        String PATTERN_1 = "yyyy-MM-dd HH:mm:ss";
        String PATTERN_2 = "yyyy-MM-dd";
        /**
         * The CJK characters are not pattern letters, so they are copied literally between the
         * numeric fields.
         */
        String PATTERN_3 = "yyyy年MM月dd日 HH时mm分ss秒";
        String PATTERN_4 = "yyyy年MM月dd日";
        String PATTERN_5 = "HH:mm";
        String PATTERN_6 = "MM/dd/yyyy";
        String PATTERN_YEAR = "yyyy";
        String PATTERN_MONTH = "MM";
        String PATTERN_DAY = "dd";
    }

    String DRM_URL = "https://drm-stream.example/live/channel_manifest.m3u8?vhost=__defaultVhost__";
    /**
     * MainDemoActivity fills its URL box with this same address as a literal, not through this
     * constant.
     */
    String NON_DRM_URL = "https://devstreaming-cdn.apple.com/videos/streaming/examples/bipbop_4x3/bipbop_4x3_variant.m3u8";

    interface ERROR_CODE {
        int INVALID_TOKEN = 104;
        int TOKEN_EXPIRED = 103;
    }

    interface VIDEOS_CONTENT_TYPE {
        String HOME = "home";
        String VOD = "vod";
        String COLLECTIONS = "collections";
        String PUBLIC = "public";
        String LIVE_TV = "live_tv";
        String RADIO = "radio";
        String CONTENT_OF_MENU_CATEGORY = "content_of_menu_category";
        String VIDEOS_OF_VOD_CONTENT = "videos_of_vod_content";
        String VIDEOS_OF_SUB_CATEGORY = "videos_of_sub_category";
        String VIDEOS_OF_MENU_CATEGORY = "videos_of_menu_category";
    }

    interface CONTENT_PAGE_COUNT {
        /**
         * Unrelated to the string VIDEOS_CONTENT_TYPE.VIDEOS_OF_VOD_CONTENT despite the shared
         * member name, so qualify it by interface.
         */
        int VIDEOS_OF_VOD_CONTENT = 12;
    }

    boolean WRITE_LOG = true;

    interface SHARED_PREFERENCE_KEY {
        String NAME = "NAME";
        String SP_ID = "SP_ID";
        String SP_LOGO = "SP_LOGO";
        String TOKEN = "TOKEN";
        String EMAIL = "EMAIL";
        /**
         * The key text differs from the member name: FCM_TOKEN is what lands in the preferences.
         */
        String DEVICE_TOKEN = "FCM_TOKEN";
        String ID = "ID";
        String PROFILE_IMAGE = "PROFILE_IMAGE";
        /**
         * Stored under "SUB_PROFILE", not "SUB_PROFILE_ID".
         */
        String SUB_PROFILE_ID = "SUB_PROFILE";
        String MOBILE = "MOBILE";
        String THEME_STYLE = "THEME_STYLE";

        /**
         * These keys use lowercase text, unlike those above, so the stored key must be spelled
         * exactly as written.
         */
        String USER_TYPE = "user_type";
        String LOGIN_TYPE = "login_type";
        String DETECTING_URL = "detecting_url";
        String CHECK_OUTBOUND_URL = "check_outbound_url";
        String PUSH_STATUS = "push_status";
        String CHANGE_PASS = "CHANGE_PASS";
        //  Key for updating proflie & changing passowrd.
        String EDIT_USERNAME_OR_EMAIL = "edit_username_or_email";
        String EDIT_PASSWORD = "edit_password";
    }

    interface RESULT_CODE {
        /**
         * These values are far from Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so
         * onActivityResult can tell them apart from the platform codes.
         */
        int COMPLETE_PROFILE_RESULT_OK = 10029;
        int COMPLETE_PROFILE_RESULT_CANCEL = 10030;
    }


    interface THEME_STYLE {
        /**
         * Each value equals its member name, so a stored string can be matched back with equals.
         */
        String DEFAULT = "DEFAULT";
        String DARK_BLUE = "DARK_BLUE";
        String TWITTER_BLUE = "TWITTER_BLUE";
        String GRAY_WHITE = "GRAY_WHITE";
    }

    interface DEVICE_TYPE {
        String WEB = "web";
        String ANDROID = "android";
        String IOS = "ios";
    }
}
