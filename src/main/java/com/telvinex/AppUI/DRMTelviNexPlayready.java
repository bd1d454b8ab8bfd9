/*
 * DRM scheme that points the player and downloader at a media-crypto DRM library and builds a
 * license manager from a fixed preference map. It needs no user input, so its input view is a
 * blank View.
 */
package com.telvinex.AppUI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvinex.AppPlayerCommonFeatures.CDownloaderBase;
import com.telvinex.AppPlayerCommonFeatures.voLog;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPDrmLicenseManager;
import com.telvinex.OSMPPlayerImpl.OSMPLicenseManager.VOOSMPLicenseManager;

import java.util.HashMap;

public class DRMTelviNexPlayready extends DRMBase {
    private static final String TAG = "@@@DRMTelviNexPlayready";
    static final DRMTelviNexPlayready DRM_INSTANCE = new DRMTelviNexPlayready();

    @Override
    public String getType() {
        return getClass().getCanonicalName();
    }

    @Override
    public String getReadableType() {
        return "TelviNex Playready";
    }

    @Override
    public View createInputView(Context context, LayoutInflater inflater, ViewGroup container) {
        return new View(context);
    }

    @Override
    public void setupDRM(Context context, VOCommonPlayer player, CDownloaderBase downloader) {
        if (player != null) {
            // Player and downloader get the same library and entry-point names, and each one is
            // skipped when null.
            player.setDRMLibrary("voDRMMediaCrypto", "voGetMediaCryptoDRMAPI");
        }
        if (downloader != null) {
            downloader.setDRMLibrary("voDRMMediaCrypto", "voGetMediaCryptoDRMAPI");
        }
    }

    @Override
    public VOOSMPDrmLicenseManager getLicenseManager() {
        // A new manager is built on every call; the map leaves license URL, custom data and
        // retriever null and uses the shared timeout.
        HashMap<String, Object> drmManagerSetting = new HashMap<String, Object>();
        drmManagerSetting.put("DRM_TYPE", 1);
        drmManagerSetting.put("LA_URL", null);
        drmManagerSetting.put("CUSTOM_DATA", null);
        drmManagerSetting.put("LICENSE_RETRIEVER", null);
        drmManagerSetting.put("LA_TIMEOUT", DRMBase.DEFAULT_TIMEOUT);

        VOOSMPDrmLicenseManager drmLicenseManager = VOOSMPLicenseManager
                .newLicenseManager();
        drmLicenseManager.addPreference(drmManagerSetting);
        voLog.d(TAG, "getLicenseManager " + drmLicenseManager);
        return drmLicenseManager;
    }

    public static boolean isNeededSetupDRMForDownloader() {
        // Returns a constant that depends on neither device nor state; DRMVerimatrix has the same
        // method.
        return true;
    }
}
