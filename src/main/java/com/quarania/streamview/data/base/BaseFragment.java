/*
 * Fragment base that stores its host activity and a Firebase Analytics instance when attached,
 * then in onCreate copies the same stored session and theme values as the activity base into
 * public fields. The preference reads go through mActivity, which works because the fragment
 * lifecycle calls onAttach before onCreate. Unlike the activity base, it loads no app version or
 * auto-start setting. Its setThemeStyle recolors only a FrameLayout background. The send methods
 * mirror the activity versions but include no content event.
 */
package com.quarania.streamview.data.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarania.streamview.utils.SharedPref;

import fj.com.walesi.cmsapp.R;

public class BaseFragment extends Fragment {

    public Activity mActivity;
    private FirebaseAnalytics mFirebaseAnalytics;

    public String token, deviceType, id, profileImage, name, loginType, subProfileId, spLogo, spId;

    private String themeStyle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the attached context directly when it is an Activity; otherwise it falls back to
        // getActivity(), the fragment's host.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else {
            mActivity = getActivity();
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after onAttach, so mActivity is already set when these reads use it as the
        // preferences context.
        themeStyle = SharedPref.getKey(mActivity, "THEME_STYLE");
        id = SharedPref.getKey(mActivity, "ID");
        token = SharedPref.getKey(mActivity, "TOKEN");
        subProfileId = SharedPref.getKey(mActivity, "SUB_PROFILE");
        deviceType = "android";
        spLogo = SharedPref.getKey(mActivity, "SP_LOGO");
        spId = SharedPref.getKey(mActivity, "SP_ID");
        name = SharedPref.getKey(mActivity, "NAME");
        profileImage = SharedPref.getKey(mActivity, "PROFILE_IMAGE");
        loginType = SharedPref.getKey(mActivity, "login_type");
    }

    public String getThemeStyle() {
        return themeStyle;
    }

    /**
     * Sets only the background. GRAY_WHITE and DARK_BLUE both give white, TWITTER_BLUE gives
     * colorTwitterBlue, and any other value gives black, matching the activity's container colors.
     * Colors come from the layout's own context, so this does not depend on mActivity.
     */
    public void setThemeStyle(FrameLayout frameLayout) {
        if (this.themeStyle.equals("GRAY_WHITE")) {
            frameLayout.setBackgroundColor(frameLayout.getContext().getResources().getColor(R.color.white));
        } else if (this.themeStyle.equals("DARK_BLUE")) {
            frameLayout.setBackgroundColor(frameLayout.getContext().getResources().getColor(R.color.white));
        } else if (this.themeStyle.equals("TWITTER_BLUE")) {
            frameLayout.setBackgroundColor(frameLayout.getContext().getResources().getColor(R.color.colorTwitterBlue));
        } else {
            frameLayout.setBackgroundColor(frameLayout.getContext().getResources().getColor(R.color.black));
        }
    }

    /**
     * Google Analytics
     */

    public void sendUserInfo() {
        // A null or empty login_type skips both calls, so the user id and sp_id are only attached
        // once a login type has been stored.
        if (!TextUtils.isEmpty(loginType)) {
            mFirebaseAnalytics.setUserId(id);
            mFirebaseAnalytics.setUserProperty("sp_id", spId);
        }
    }

    public void sendPageInfo(String name, String xml_name) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", name);
        bundle.putString("page_xml", xml_name);
        mFirebaseAnalytics.logEvent("page_info", bundle);
    }

    public void sendSelectContentInfo(String itemId, String itemName) {
        Bundle params = new Bundle();
        params.putString("item_id", itemId);
        params.putString("item_name", itemName);

        mFirebaseAnalytics.logEvent("select_content", params);
    }

}
