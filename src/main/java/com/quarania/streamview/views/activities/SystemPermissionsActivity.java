/*
 * Sends the user to system settings pages that affect background running: the battery-optimization
 * exemption and the vendor-specific autostart manager. One click listener chooses the action by
 * view id. Each action falls back through a chain of intents when an earlier one throws, and the
 * app's own details page is the last resort.
 */
package com.quarania.streamview.views.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.utils.BackgroundUtils;
import com.quarania.streamview.utils.L;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivitySystemPermissionsBinding;

public class SystemPermissionsActivity extends BaseActivity {

    private final String LOG_TAG = "SystemPermissionsActivity";
    private ActivitySystemPermissionsBinding mBinding;
    private MaterialDialog mIBODialog;
    /**
     * A single listener serves all three rows and dispatches by view id; a click from any other id
     * does nothing.
     */
    View.OnClickListener mClickListener = v -> {
        if (v.getId() == R.id.battery_saver_layout) {
            intentToBatterySaver();
        } else if (v.getId() == R.id.autostart_layout) {
            // Any exception from the vendor helpers falls back to the app details page.
            try {
                intentToAutostart();
            } catch (Exception e) {
                e.printStackTrace();
                L.e(LOG_TAG + "  error, " + e.getMessage());
                intentToSysSettings();
            }
        } else if (v.getId() == R.id.go_to_sys_settings_btn) {
            intentToSysSettings();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_system_permissions);
        initViews();
    }

    private void initViews() {
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        mBinding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        mBinding.toolbar.setTitleTextColor(getResources().getColor(R.color.logoBlue));
        mBinding.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_blue_24dp));

        mBinding.batterySaverLayout.setOnClickListener(mClickListener);
        L.i(LOG_TAG + " Brand:" + Build.BRAND);
        // On Samsung the autostart row is hidden, so its listener cannot fire there even though it
        // is still attached.
        if (BackgroundUtils.isSamsung()) {
            mBinding.autostartLayout.setVisibility(View.GONE);
        }
        mBinding.autostartLayout.setOnClickListener(mClickListener);
        mBinding.goToSysSettingsBtn.setOnClickListener(mClickListener);
    }

    /**
     * On API 23 and above, this opens the request dialog when the app is not yet exempt, and
     * otherwise opens the general battery-optimization list. Below API 23 it does nothing. An
     * exception moves on to the HighPowerApplicationsActivity component, then to the list
     * settings, then to the app details page.
     */
    private void intentToBatterySaver() {
        try {
            L.i(LOG_TAG + " >>ignoreBatteryOptimization");
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean hasIgnored = pm.isIgnoringBatteryOptimizations(getPackageName());
                //  判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
                L.i(LOG_TAG + " hasIgnored, " + hasIgnored);
                if(!hasIgnored) {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    // The request intent needs this app's package URI to name the app being
                    // exempted.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // This is an explicit component inside the system settings app; if it is absent,
                // startActivity throws and the next fallback runs.
                ComponentName comp = ComponentName.unflattenFromString("com.android.settings/.Settings$HighPowerApplicationsActivity");
                intent.setComponent(comp);
                startActivity(intent);
            } catch (Exception e1) {
                L.e(LOG_TAG + " error, " + e1.getMessage());
                try {
                    Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    startActivity(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    L.e(LOG_TAG + " error, " + e2.getMessage());
                    intentToSysSettings();
                }
            }
        }
    }

    /**
     * Brands are checked in order and the first match wins; any brand not listed goes to the app
     * details page.
     */
    private void intentToAutostart() {
        if (BackgroundUtils.isXiaomi()) {
            BackgroundUtils.goXiaomiSetting(this);
        } else if (BackgroundUtils.isSamsung()) {
            BackgroundUtils.goSamsungSetting(this);
        } else if (BackgroundUtils.isHuawei()) {
            BackgroundUtils.goHuaweiSetting(this);
        } else if (BackgroundUtils.isOPPO()) {
            BackgroundUtils.goOPPOSetting(this);
        } else if (BackgroundUtils.isVIVO()) {
            BackgroundUtils.goVIVOSetting(this);
        } else if (BackgroundUtils.isMeizu()) {
            BackgroundUtils.goMeizuSetting(this);
        } else if (BackgroundUtils.isSmartisan()) {
            BackgroundUtils.goSmartisanSetting(this);
        } else if (BackgroundUtils.isLeTV()) {
            BackgroundUtils.goLetvSetting(this);
        } else {
            intentToSysSettings();
        }
    }

    private void intentToSysSettings() {
        // This final fallback is not wrapped in a try, so a failure here propagates to the caller.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private void showIBODialog() {
        L.i(LOG_TAG + " >>show IgnoringBatteryOptimizations dialog");
        if (mIBODialog == null) {
            mIBODialog = new MaterialDialog.Builder(this)
                    .iconRes(R.mipmap.ic_launcher)
                    .title(R.string.dialog_ignore_battery_optimize_title)
                    .content(R.string.dialog_ignore_battery_optimize_content)
                    .cancelable(true)
                    .positiveText(R.string.dialog_ok)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        intentToBatterySaver();
                    })
                    .build();
        }
        if (!mIBODialog.isShowing()) {
            mIBODialog.show();
        }
    }
}
