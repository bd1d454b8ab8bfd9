package com.quarania.streamview.data.bean;

import com.google.gson.annotations.SerializedName;
import com.quarania.streamview.data.base.BaseData;

import java.io.Serializable;

/**
 * Flat reply of login, register, resend, forgot password and profile updates: the account fields
 * sit next to the BaseData keys. For the 144 error only id is filled.
 */
public class LoginResponse extends BaseData {
    @SerializedName("id")
    private int id;
    @SerializedName("token")
    private String token;
    @SerializedName("sub_profile_id")
    private int subProfileId;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("picture")
    private String picture;
    @SerializedName("user_type")
    private int userType;
    /**
     * One of "manual", "facebook" or "google".
     */
    @SerializedName("login_by")
    private String loginBy;
    @SerializedName("sp_id")
    private int spId;
    @SerializedName("sp_logo")
    private String spLogo;
    @SerializedName("push_status")
    private int pushStatus;
    @SerializedName("theme")
    private Theme theme;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public int getSubProfileId() {
        return subProfileId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getPicture() {
        return picture == null ? "" : picture;
    }

    public int getUserType() {
        return userType;
    }

    public String getLoginBy() {
        return loginBy == null ? "" : loginBy;
    }

    public int getSpId() {
        return spId;
    }

    public String getSpLogo() {
        return spLogo == null ? "" : spLogo;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    /**
     * Returns null when "theme" is missing; callers then fall back to theme 1.
     */
    public Theme getTheme() {
        return theme;
    }

    /**
     * The "theme" object. id 1 to 4 selects the app theme.
     */
    public static class Theme implements Serializable {
        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }
    }
}
