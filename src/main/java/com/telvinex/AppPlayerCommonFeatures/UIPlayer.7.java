package com.telvinex.AppPlayerCommonFeatures;

import static com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_CARD_BOARD_MODE_MONO;
import static com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_CARD_BOARD_MODE_STEREO_SBS;
import static com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_CARD_BOARD_MODE_STEREO_TAB;
import static com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_SPHERICAL_DISPLAY_MODE_HEMISPHERE;
import static com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_SPHERICAL_DISPLAY_MODE_SPHERE;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl.OPTION_ID;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerAnalytics;
import com.telvinex.OSMPPlayer.VOCommonPlayerConfiguration;
import com.telvinex.OSMPPlayer.VOCommonPlayerControl;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayerImpl.VOOSMPSphericalVideoViewImpl;

/**
 * Holds the SDK player, its analytics, configuration and control interfaces, and pushes the app
 * option settings into them.
 */
public class UIPlayer {

    private VOCommonPlayer m_sdkPlayer              = null;
    private AppBehaviorManager m_appBehavior = null;

    private VOCommonPlayerAnalytics m_osmpAnalytics = null;
    private final APPAnalyticsExport m_analyticsListener = new APPAnalyticsExport();
    private final APPAnalyticsVoExport m_analyticsVoListener = new APPAnalyticsVoExport();

    private VOCommonPlayerConfiguration m_osmpConfiguration = null;
    private VOCommonPlayerControl m_osmpControl             = null;
    /**
     * Set by the spherical or cubemap option and never cleared in this class, so once true it
     * stays true on later updates.
     */
    private boolean m_bVREnabled = false;

    private Context m_context = null;

    /**
     * Created on first need and reused, so repeated updates do not build a second view.
     */
    private VOOSMPSphericalVideoViewImpl m_sphericalView = null;

    // Applies the analytics related options to the player.
private void updateAnalyticsSettings()
    {
        // Both export listeners are bound to the current player before any export option is
        // applied to them.
        m_analyticsListener.setPlayer(m_sdkPlayer);
        m_analyticsVoListener.setPlayer(m_sdkPlayer);

        OptionItem optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLEANALYTICSDISPLAYTIME_ID.getValue());

        // If the display-time switch is absent, display is left untouched; when it is present but
        // off, or the time item is missing, 0 is passed.
        if(optionItem != null)
        {
            boolean enable = (optionItem.getSelect() == 1);
            if(enable)
            {
                optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETANALYTICSDISPLAYTIME_ID.getValue());

                if(optionItem != null)
                {
                    // Only the first value list entry is read as the display time.
                    int value = optionItem.getValueListItem(0).getValue();
                    m_osmpAnalytics.enableAnalyticsDisplay(value);
                    voLog.d("@@@UIPlayer", "UIPlayer enableAnalyticsDisplay:" + value);
                }
                else
                    m_osmpAnalytics.enableAnalyticsDisplay(0);
            }
            else
                m_osmpAnalytics.enableAnalyticsDisplay(0);
        }

        boolean bValue = false;

        optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ANALYTICS_TOTP_ID.getValue());

        // An empty text skips the call, so "AS::TOTP" is added only with real content.
        if(optionItem != null && !optionItem.getValueListItem(0).getText().isEmpty()) {
            m_osmpAnalytics.addAnalyticsInfo("AS::TOTP", optionItem.getValueListItem(0).getText());
            voLog.d("@@@UIPlayer", "UIPlayer analyticsTOTP: " + optionItem.getValueListItem(0).getText());
        }

        optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ANALYTICS_EXPORT_ID.getValue());

        if(optionItem != null)
        {
            bValue = (optionItem.getSelect() == 1);

            if (bValue)
            {
                m_analyticsListener.enableAnalyticsExport(true);
                m_analyticsVoListener.enableAnalyticsExport(true);
                String cclConfPath;
                // Below Android Q the file sits at the shared external storage root; from Q on it
                // sits in the app-specific external files directory.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    cclConfPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ccl.conf";
                } else {
                    cclConfPath = m_context.getExternalFilesDir(null) + "/ccl.conf";
                }

                m_osmpAnalytics.addAnalyticsInfo("Conviva::localDataPath", cclConfPath); // mount path + ccl.conf
                // Only the first listener is registered as the export listener; the second is only
                // switched on or off.
                m_analyticsListener.setAnalyticsExportListener(m_analyticsListener);
                voLog.d("@@@UIPlayer", "UIPlayer enableAnalyticExport, ccl path : " + cclConfPath);
            }
            else
            {
                m_analyticsListener.enableAnalyticsExport(false);
                m_analyticsVoListener.enableAnalyticsExport(false);
                voLog.d("@@@UIPlayer", "UIPlayer enableAnalyticExport: NO");
            }
        }

        optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ANALYTICSAGENT_ID.getValue());
        if(optionItem != null)
        {
            int index = optionItem.getSelect();

            // Select 0 disables the agent; any other index enables it.
            if(index == 0)
            {
                m_osmpAnalytics.enableAnalyticsAgent(false);
            }
            else
            {
                m_osmpAnalytics.enableAnalyticsAgent(true);
                voLog.d("@@@UIPlayer", "UIPlayer enableAnalyticsAgent: true");
                m_osmpAnalytics.setAnalyticsAgentAppID(m_context.getPackageName());

                OptionItem optionItemCUID = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETANALYTICSAGENTCUID_ID.getValue());

                if (optionItemCUID != null) {
                    String cuid = optionItemCUID.getValueListItem(0).getText();
                    // A null CUID is sent as an empty string.
                    m_osmpAnalytics.setAnalyticsAgentCUID(cuid != null ? cuid : "");
                    voLog.d("@@@UIPlayer", "UIPlayer setAnalyticsAgentCUID: " + cuid);
                }
            }
        }

        optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ANALYTICSADDINFO_ID.getValue());
        if(optionItem != null)
        {
            String strAnalyticsInfo = optionItem.getValueListItem(0).getText();

            voLog.i("@@@UIPlayer" , "Analytics info : " + strAnalyticsInfo);

            // entries are separated by a literal "\n", key and value by ';'
            String[] splititem = strAnalyticsInfo.split("\\\\n");

            // An entry is used only if it splits into exactly two parts: " key ; value " gives
            // "key" and "value", while "a;b;c" or "a;" (trailing empty part dropped) is skipped.
            for(int i=0; i<splititem.length; i++)
            {
                String[] splitKV = splititem[i].split(";");

                if(splitKV.length == 2)
                {
                    String strKey = splitKV[0].trim();
                    String strValue = splitKV[1].trim();

                    VOOSMPType.VO_OSMP_RETURN_CODE rc = m_osmpAnalytics.addAnalyticsInfo(strKey, strValue);
                    voLog.d("@@@UIPlayer", "Add analytics info key(" + strKey+ ") value(" + strValue + ") return code(" + rc + ")");
                    // A failed entry only shows a toast; the remaining entries are still added.
                    if(rc != VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                        String errMsg = "Add analytics info return error "+ " key(" + strKey+ ") value(" + strValue + ")\nreturn code(" + rc + ")";
                        Toast.makeText(m_context, errMsg, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ANALYTICSFOUNDATION_ID.getValue());

        if(optionItem != null)
        {
            boolean enableAnalyticsFoundation = (optionItem.getSelect() == 1);
            if(enableAnalyticsFoundation )
            {
                m_osmpAnalytics.enableAnalyticsFoundation(true);
                voLog.d("@@@UIPlayer", "UIPlayer enableAnalyticsFoundation: true");

                OptionItem optionItemCUID = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETANALYTICSFOUNDATIONCUID_ID.getValue());

                if (optionItemCUID != null) {
                    String cuid = optionItemCUID.getValueListItem(0).getText();
                    // Unlike the agent CUID, this text is passed on without a null check.
                    m_osmpAnalytics.setAnalyticsFoundationCUID(cuid);
                    voLog.d("@@@UIPlayer", "UIPlayer setAnalyticsFoundationCUID: " + cuid);
                }

                // The location switch is read only when the foundation is enabled.
                optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLEANALYTICSFOUNDATIONLOCATION_ID.getValue());
                if(optionItem != null)
                {
                    boolean enableLocation = (optionItem.getSelect() == 1);
                    m_osmpAnalytics.enableAnalyticsFoundationLocation(enableLocation);
                    voLog.d("@@@UIPlayer", "UIPlayer enableAnalyticsFoundationLocation: " + enableLocation);
                }
            }
            else
                m_osmpAnalytics.enableAnalyticsFoundation(false);
        }
    }

    // Applies the spherical, cubemap and cardboard video options to the player.
    private void updateVideo360Settings()
    {
        OptionItem optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SDKPREFERENCE_SPHERICAL_DISPLAY_MODE.getValue());
        if(optionItem != null) {
            // Select 0 means full sphere; every other value means hemisphere.
            if(optionItem.getSelect() == 0) {
                m_osmpControl.setPreference(VO_OSMP_PREF_SPHERICAL_DISPLAY_MODE_SPHERE);
                voLog.d("@@@UIPlayer", "UIPlayer Spherical display mode: VO_OSMP_PREF_SPHERICAL_DISPLAY_MODE_SPHERE");
            } else {
                m_osmpControl.setPreference(VO_OSMP_PREF_SPHERICAL_DISPLAY_MODE_HEMISPHERE);
                voLog.d("@@@UIPlayer", "UIPlayer Spherical display mode: VO_OSMP_PREF_SPHERICAL_DISPLAY_MODE_HEMISPHERE");
            }
        }

        //spherical video
        optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SPHERICAL_VIDEO_ID.getValue());
        if(optionItem != null) {
            if (optionItem.getSelect() != 0) {
                m_osmpConfiguration.enableSphericalVideo(true);
                voLog.d("@@@UIPlayer", "UIPlayer enableSphericalVideo: TRUE");
                m_bVREnabled = true;
            } else {
                m_osmpConfiguration.enableSphericalVideo(false);
                voLog.d("@@@UIPlayer", "UIPlayer enableSphericalVideo: FALSE");
            }
        }

        //cubemap video
        optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_CUBE_VIDEO_ID.getValue());
        if(optionItem != null) {
            if (optionItem.getSelect() != 0) {
                m_osmpConfiguration.enableCubemapVideo(true);
                voLog.d("@@@UIPlayer", "UIPlayer enableCubemapVideo: TRUE");
                m_bVREnabled = true;
            } else {
                m_osmpConfiguration.enableCubemapVideo(false);
                voLog.d("@@@UIPlayer", "UIPlayer enableCubemapVideo: FALSE");
            }
        }

        //card board video
        OptionItem cardboardModeItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SDKPREFERENCE_CARDBOARD_MODE.getValue());
        optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_CARDBOARD_VIDEO_ID.getValue());
        if(optionItem != null) {
            m_osmpConfiguration.enableCardBoardVideo(optionItem.getSelect() != 0);
            voLog.d("@@@UIPlayer", "UIPlayer enableCardBoardVideo: " + (optionItem.getSelect() != 0));
            if (optionItem.getSelect() != 0 && cardboardModeItem != null) {
                // Mode 1 is side-by-side stereo and 2 is top-and-bottom stereo; any other value
                // falls back to mono.
                if (cardboardModeItem.getSelect() == 1) {
                    m_osmpControl.setPreference(VO_OSMP_PREF_CARD_BOARD_MODE_STEREO_SBS);
                    voLog.d("@@@UIPlayer", "UIPlayer Cardboard Mode: VO_OSMP_PREF_CARD_BOARD_MODE_STEREO_SBS");
                } else if (cardboardModeItem.getSelect() == 2) {
                    m_osmpControl.setPreference(VO_OSMP_PREF_CARD_BOARD_MODE_STEREO_TAB);
                    voLog.d("@@@UIPlayer", "UIPlayer Cardboard Mode: VO_OSMP_PREF_CARD_BOARD_MODE_STEREO_TAB");
                } else {
                    m_osmpControl.setPreference(VO_OSMP_PREF_CARD_BOARD_MODE_MONO);
                    voLog.d("@@@UIPlayer", "UIPlayer Cardboard Mode: VO_OSMP_PREF_CARD_BOARD_MODE_MONO");
                }
            } else {
                // With cardboard off or no mode item, mono is set explicitly so an earlier stereo
                // choice does not linger.
                m_osmpControl.setPreference(VO_OSMP_PREF_CARD_BOARD_MODE_MONO);
            }
        }

        // The view is set up when spherical or cubemap was enabled now or on any earlier call.
        if(m_bVREnabled) {
            if(m_sphericalView == null)
                m_sphericalView = new VOOSMPSphericalVideoViewImpl(m_context);

            //view angle restriction
            optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SDKPREFERENCE_VIEW_ANGLE_RESTRICTION.getValue());
            // The restriction is set on the view before start() and before the view is given to
            // the configuration.
            if(optionItem != null) {
                boolean enable = (optionItem.getSelect() != 0);
                voLog.d("@@@UIPlayer", "UIPlayer enableViewAngleRestriction: " + enable);
                m_sphericalView.enableViewAngleRestriction(enable);
            }
            m_sphericalView.start();
            m_osmpConfiguration.setSphericalVideoView(m_sphericalView);
        }
    }
}
