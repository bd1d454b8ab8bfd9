/*
 * Base activity that, when created, copies stored session and theme values from SharedPref into
 * fields that subclasses read directly, gets a Firebase Analytics instance and paints the status
 * bar white. The setThemeStyle overloads then recolor a subclass's toolbar, title and optional
 * container from the stored THEME_STYLE value. The send methods report user, page and content data
 * to Firebase Analytics. Both groups depend on fields assigned only in onCreate, so a subclass
 * must call them after super.onCreate.
 */
package com.quarania.streamview.data.base;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaeger.library.StatusBarUtil;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;

/**
 * This class will be used as base for all activities throughout the app.
 * This will include all utility methods that are to be used by all activities.
 */

public class BaseActivity extends LocalizationActivity {

    /**
     * Assigned in onCreate and used by every send method, so those methods must run after
     * onCreate.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Reloaded from preferences on each onCreate, so a subclass sees the values stored at creation
     * time and no later changes until the activity is recreated.
     */
    public String token, id, deviceType = "android", profileImage, name, loginType, subProfileId, spLogo, spId, appVersion, settingsAutoStart;

    /**
     * Stored theme key. setThemeStyle compares it with GRAY_WHITE, DARK_BLUE and TWITTER_BLUE, and
     * any other value selects the black theme.
     */
    private String themeStyle;

    /**
     * Loads the stored user and theme settings and sets up the status bar.
     *
     * @param savedInstanceState {@link Bundle}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained before the preference reads, so the send methods can log as soon as a
        // subclass's onCreate returns from super.onCreate.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Read once here; every setThemeStyle overload branches on this value and on no other
        // state.
        themeStyle = SharedPref.getKey(BaseActivity.this, "THEME_STYLE");
        id = SharedPref.getKey(this, "ID");
        token = SharedPref.getKey(this, "TOKEN");
        subProfileId = SharedPref.getKey(this, "SUB_PROFILE");
        // Not read from preferences: the device type is always the fixed string "android", the
        // same value as the field's initializer.
        deviceType = "android";
        spLogo = SharedPref.getKey(this, "SP_LOGO");
        spId = SharedPref.getKey(this, "SP_ID");
        name = SharedPref.getKey(this, "NAME");
        profileImage = SharedPref.getKey(this, "PROFILE_IMAGE");
        loginType = SharedPref.getKey(this, "login_type");
        // Computed by Utils.getAppVersionName rather than read from preferences like the other
        // fields.
        appVersion = Utils.getAppVersionName(this);
        settingsAutoStart = SharedPref.getKey(this, "SETTINGS_AUTO_START");

        // Runs after the preference reads. It is protected, so a subclass can override it to color
        // the status bar differently.
        initStatusBar();
    }

    /**
     * Recolors the toolbar, the title text and a RelativeLayout container. For example, with
     * THEME_STYLE "TWITTER_BLUE" the toolbar is white with a black back arrow and black title,
     * titleText is light black and the container takes colorTwitterBlue. Any unmatched value gives
     * a black toolbar and container with white arrow, title and text.
     */
    public void setThemeStyle(Toolbar toolbar, TextView titleText, RelativeLayout relativeLayout) {
        if (this.themeStyle.equals("GRAY_WHITE")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
            titleText.setTextColor(getResources().getColor(R.color.colorLightBlack));
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (this.themeStyle.equals("DARK_BLUE")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorDarkBlue));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            titleText.setTextColor(getResources().getColor(R.color.colorLightBlack));
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (this.themeStyle.equals("TWITTER_BLUE")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
            titleText.setTextColor(getResources().getColor(R.color.colorLightBlack));
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.colorTwitterBlue));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            titleText.setTextColor(getResources().getColor(R.color.white));
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Same color mapping as the RelativeLayout overload, applied to a FrameLayout container. When
     * a theme's colors change, all five overloads must be kept in step.
     */
    public void setThemeStyle(Toolbar toolbar, TextView titleText, FrameLayout frameLayout) {
        if (this.themeStyle.equals("GRAY_WHITE")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
            titleText.setTextColor(getResources().getColor(R.color.colorLightBlack));
            frameLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (this.themeStyle.equals("DARK_BLUE")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorDarkBlue));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            titleText.setTextColor(getResources().getColor(R.color.colorLightBlack));
            frameLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (this.themeStyle.equals("TWITTER_BLUE")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
            titleText.setTextColor(getResources().getColor(R.color.colorLightBlack));
            frameLayout.setBackgroundColor(getResources().getColor(R.color.colorTwitterBlue));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            titleText.setTextColor(getResources().getColor(R.color.white));
            frameLayout.setBackgroundColor(getResources().getColor(R.color.black));
        }
    }


    /**
     * Same mapping again, for screens whose root container is a CoordinatorLayout.
     */
    public void setThemeStyle(Toolbar toolbar, TextView titleText, CoordinatorLayout coordinatorLayout) {
        if (this.themeStyle.equals("GRAY_WHITE")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
            titleText.setTextColor(getResources().getColor(R.color.colorLightBlack));
            coordinatorLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (this.themeStyle.equals("DARK_BLUE")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorDarkBlue));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            titleText.setTextColor(getResources().getColor(R.color.colorLightBlack));
            coordinatorLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (this.themeStyle.equals("TWITTER_BLUE")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
            titleText.setTextColor(getResources().getColor(R.color.colorLightBlack));
            coordinatorLayout.setBackgroundColor(getResources().getColor(R.color.colorTwitterBlue));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            titleText.setTextColor(getResources().getColor(R.color.white));
            coordinatorLayout.setBackgroundColor(getResources().getColor(R.color.black));
        }
    }


    /**
     * Colors only the toolbar and the title, for screens whose container background is left as
     * laid out.
     */
    public void setThemeStyle(Toolbar toolbar, TextView titleText) {
        if (this.themeStyle.equals("GRAY_WHITE")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
            titleText.setTextColor(getResources().getColor(R.color.colorLightBlack));
        } else if (this.themeStyle.equals("DARK_BLUE")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorDarkBlue));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            titleText.setTextColor(getResources().getColor(R.color.colorLightBlack));
        } else if (this.themeStyle.equals("TWITTER_BLUE")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
            titleText.setTextColor(getResources().getColor(R.color.colorLightBlack));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            titleText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Colors only the toolbar. The black back arrow pairs with the white toolbars (GRAY_WHITE,
     * TWITTER_BLUE), and the white arrow pairs with the dark blue and black ones.
     */
    public void setThemeStyle(Toolbar toolbar) {
        if (this.themeStyle.equals("GRAY_WHITE")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        } else if (this.themeStyle.equals("DARK_BLUE")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorDarkBlue));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        } else if (this.themeStyle.equals("TWITTER_BLUE")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Returns the raw stored value, which stays null until onCreate has assigned it.
     */
    public String getThemeStyle() {
        return themeStyle;
    }

    /**
     * Colors the status bar white; from Android M on, also switches to dark status bar icons.
     */
    protected void initStatusBar() {
        // The version check is needed because SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API
        // 23. setSystemUiVisibility replaces the whole flag set, so any visibility flags set
        // earlier on the decor view are cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        }
    }

    /**
     * Google Analytics
     */

    public void sendUserInfo() {
        // TextUtils.isEmpty is true for both null and "". When login_type is missing or empty,
        // neither the user id nor sp_id is sent.
        if (!TextUtils.isEmpty(loginType)) {
            mFirebaseAnalytics.setUserId(id);
            mFirebaseAnalytics.setUserProperty("sp_id", spId);
        }
    }


    /**
     * Logs a page_info event with both arguments under page_name and page_xml. The arguments are
     * put into the bundle without any check.
     */
    public void sendPageInfo(String name, String xml_name) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", name);
        bundle.putString("page_xml", xml_name);
        mFirebaseAnalytics.logEvent("page_info", bundle);
    }

    public void sendContentInfo(String name) {

        // Returns without logging for a null or empty name, so no content event is sent without a
        // name.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        mFirebaseAnalytics.logEvent("walesi_content", bundle);
    }

    /**
     * Logs under Firebase's standard select_content event name, using its item_id and item_name
     * parameter keys.
     */
    public void sendSelectContentInfo(String itemId, String itemName) {
        Bundle params = new Bundle();
        params.putString("item_id", itemId);
        params.putString("item_name", itemName);

        mFirebaseAnalytics.logEvent("select_content", params);
    }
}
