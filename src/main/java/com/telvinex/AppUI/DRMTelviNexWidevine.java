/*
 * A single shared DRM option that loads the native MediaCrypto DRM library into a player and a
 * downloader. It builds an input view for a license acquisition URL, with candidates from a file,
 * local files and finished downloads. It then turns stored preferences into a license manager
 * configuration. The input view's URL listener is handed the same preference key that
 * getLicenseManager later reads.
 */
package com.telvinex.AppUI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.telvinex.AppPlayerCommonFeatures.CDownloaderBase;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.Definition;
import com.telvinex.AppPlayerCommonFeatures.voLog;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPDrmLicenseManager;
import com.telvinex.OSMPPlayerImpl.OSMPLicenseManager.VOOSMPLicenseManager;

import fj.com.walesi.cmsapp.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * DRM option for TelviNex Widevine: it loads the MediaCrypto library into the player and
 * downloader, and builds a license manager from stored preferences.
 */
public class DRMTelviNexWidevine extends DRMBase {
    private static final String TAG = "@@@DRMTelviNexWidevine";
    /**
     * Single instance built when the class is initialized, for use inside this package.
     */
    static final DRMTelviNexWidevine DRM_INSTANCE = new DRMTelviNexWidevine();
    /**
     * Preference key shared by the input view and getLicenseManager, which ties the chosen URL to
     * the license config.
     */
    private static final String PREFERENCE_KEY_LA_URL = "PREF_VO_WV_LA_URL";

    @Override
    public String getType() {
        // The canonical class name serves as the type identifier, so moving or renaming the class
        // changes the value returned.
        return getClass().getCanonicalName();
    }

    @Override
    public String getReadableType() {
        return "TelviNex Widevine";
    }

    @Override
    public View createInputView(Context context, LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.input_drm_extra_la_url, parent, false);
        final EditText editText = view.findViewById(R.id.edit_url);
        final ImageButton imageButton = view.findViewById(R.id.button_select_la_url);
        // Candidates are appended in this order: entries read from LA_URL.txt, then files under
        // LOCALFILE_PATH, then downloads ready to play.
        ArrayList<String> playbackList = new ArrayList<>();
        CommonFunc.ReadUrlInfoFromFile(context, playbackList, "LA_URL.txt");

        CommonFunc.getLocalFiles(playbackList, Definition.LOCALFILE_PATH);
        CommonFunc.getReadyToPlayDownloadFiles(playbackList, context);
        CommonFunc.initURLListener(context, PREFERENCE_KEY_LA_URL, playbackList, editText, imageButton);
        return view;
    }

    @Override
    public void setupDRM(Context context, VOCommonPlayer voCommonPlayer, CDownloaderBase cDownloader) {
        // Each target is optional; a null player or downloader is skipped, so either one can be
        // configured alone.
        if(voCommonPlayer != null) {
            voCommonPlayer.setDRMLibrary("voDRMMediaCrypto", "voGetMediaCryptoDRMAPI");
        }
        if(cDownloader != null) {
            cDownloader.setDRMLibrary("voDRMMediaCrypto", "voGetMediaCryptoDRMAPI");
        }
    }

    @Override
    public VOOSMPDrmLicenseManager getLicenseManager() {
        // Every key is put even when it has no value, and a blank preference string becomes null
        // rather than empty text.
        HashMap<String, Object> licConfig = new HashMap<>();
        licConfig.put("DRM_TYPE", 2);
        String laUrl = CommonFunc.getStringPreferenceValue(PREFERENCE_KEY_LA_URL);
        if ("".equals(laUrl)) {
            licConfig.put("LA_URL", null);
        } else {
            licConfig.put("LA_URL", laUrl);
        }
        licConfig.put("CUSTOM_DATA",null);
        licConfig.put("LICENSE_RETRIEVER",null);
        licConfig.put("LA_TIMEOUT", 120);
        String contentUrl = CommonFunc.getStringPreferenceValue("Input URL");
        licConfig.put("CONTENT_URL", "".equals(contentUrl) ? null : contentUrl);
        licConfig.put("INSTANCE_ID", VOOSMPLicenseManager.getInstanceID());
        voLog.i(TAG,">>> MTDRM, WV newLicenseManager() from VOOSMPLicenseManager...");
        // The factory receives the map's toString text, and the same map is then attached as a
        // preference, so both carry identical entries.
        VOOSMPDrmLicenseManager licenseManager = VOOSMPLicenseManager.newLicenseManager(licConfig.toString());
        licenseManager.addPreference(licConfig);
        voLog.d(TAG, "getLicenseManager " + licenseManager);
        return licenseManager;
    }

    /**
     * Always reports that the downloader needs DRM setup as well as the player.
     */
    public static boolean isNeededSetupDRMForDownloader() {
        return true;
    }
}
