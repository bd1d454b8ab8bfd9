package com.telvinex.AppPlayerCommonFeatures;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.AppUI.BasePlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerAssetSelection;
import com.telvinex.OSMPPlayer.VOCommonPlayerConfiguration;
import com.telvinex.OSMPPlayer.VOCommonPlayerControl;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_HDCP_POLICY;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_PREFERENCE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.telvinex.OSMPPlayerImpl.OSMPSync.VOSynchronousType;

import java.util.Arrays;

/**
 * Bridges the app's option settings to the player SDK's control, configuration and asset-selection
 * interfaces.
 */
public class UIPlayer {

    private VOCommonPlayerControl                 m_osmpControl = null;
    private VOCommonPlayerConfiguration           m_osmpConfiguration = null;
    private VOCommonPlayerAssetSelection          m_osmpAsset = null;
    private AppBehaviorManager m_appBehavior = null;

    /**
     * URLs to prepare, split from the list option, or null when the feature is off.
     */
    private String[] m_prepareURLList = null;
    private int      m_prepareURLIndex = 0;

    /**
     * Applies the app's option items to the player SDK on every call. An option that is absent
     * (null) is skipped and leaves the SDK's current value in place. The time listener is the
     * exception: it is cleared when its option is absent. The prepare URL list is also cleared,
     * and synchronous playback is always configured.
     */
    private void updatePlaybackControlSettings() {
        OptionItem oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCESTOPKEEPLASTFRAME_ID.getValue());
        if (oi != null) {
            // get stop keep last frame settings
            if (oi.getSelect() == 1) { // YES - keep the last frame
                m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_STOP_KEEP_LAST_FRAME);
                voLog.d("@@@UIPlayer", "UIPlayer setStopKeepLastFrame: YES");
            } else { // NO - don't keep the last frame
                m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_NO_STOP_KEEP_LAST_FRAME);
                voLog.d("@@@UIPlayer", "UIPlayer setStopKeepLastFrame: NO");
            }
        }

        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLEPRESENTATIONDELAYTIME_ID.getValue());
        if (null != oi) {
            if (oi.getSelect() == 1) {
                OptionItem oit = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_PRESENTATIONDELAYTIME_ID.getValue());
                if (null != oit) {
                    // An option with no value items yields a delay of 0.
                    int iValue = 0;
                    if (oit.getValueListItemCount() > 0) {
                        iValue = oit.getValueListItem(0).getValue();
                    }
                    VOOSMPType.VO_OSMP_RETURN_CODE retCode= m_osmpConfiguration.setPresentationDelay(iValue);
                    voLog.d("@@@UIPlayer", "UIPlayer setPresentationDelay: " + iValue);

                    // A license failure is passed to the base player only for a non-negative
                    // delay. Other failure codes are only ignored here.
                    if(iValue >= 0 && VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_LICENSE_FAIL == retCode) {
                        voLog.w("@@@UIPlayer", "setPresentationDelay license check fail, retCode:" + retCode);
                        BasePlayer.getBasePlayerInstance().onProcessReturnCode("setPresentationDelay", retCode);
                    }
                }

                OptionItem oitLatencyWindow = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_LATENCY_WINDOW_LENGTH.getValue());
                if (null != oitLatencyWindow) {
                    int iValue = 0;
                    if (oitLatencyWindow.getValueListItemCount() > 0) {
                        iValue = oitLatencyWindow.getValueListItem(0).getValue();
                    }
                    m_osmpConfiguration.setLatencyWindowLength(iValue);
                    voLog.d("@@@UIPlayer", "UIPlayer setLatencyWindowLength: " + iValue);
                }

            } else {
                // The -1 reset is sent only once after the enable switch changes, because the
                // changed flag is cleared right after. The latency window below is reset to -1 on
                // every call.
                if (oi.getStatusChanged()){
                    m_osmpConfiguration.setPresentationDelay(-1);
                    oi.setStatusChanged(false);
                    voLog.d("@@@UIPlayer", "UIPlayer setPresentationDelay: -1");
                }
                m_osmpConfiguration.setLatencyWindowLength(-1);
            }
        }
        // get precise seek settings
        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCESEEKPRECISE_ID.getValue());
        if (oi != null) {
            if (oi.getSelect() == 1) {
                m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_SEEK_PRECISE);
                voLog.d("@@@UIPlayer", "UIPlayer setSeekPrecise: YES");
            } else {
                m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_NO_SEEK_PRECISE);
                voLog.d("@@@UIPlayer", "UIPlayer setSeekPrecise: NO");
            }
        }

        // get HDCP policy
        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_HDCPPOLICY_ID.getValue());
        if (oi != null) {
            // The selected index is used directly as the HDCP policy value, so the option's
            // choices must follow the enum's value order.
            VOOSMPType.VO_OSMP_HDCP_POLICY hdcpPolicy = VO_OSMP_HDCP_POLICY.valueOf(oi.getSelect());
            m_osmpConfiguration.setHDCPPolicy(hdcpPolicy);
            voLog.d("@@@UIPlayer", "UIPlayer setHDCPPolicy:" + hdcpPolicy);
        }

        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCEAUDIOSWITCHIMMEDIATELY_ID.getValue());
        if (null != oi) {
            if (oi.getSelect() == 1) {
                m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_SELECT_AUDIO_SWITCH_IMMEDIATELY);
                voLog.d("@@@UIPlayer", "UIPlayer setAudioSwitchImmediately: YES");
            } else {
                m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_NO_SELECT_AUDIO_SWITCH_IMMEDIATELY);
                voLog.d("@@@UIPlayer", "UIPlayer setAudioSwitchImmediately: NO");
            }
        }

        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCESUBTITLESWITCHIMMEDIATELY_ID.getValue());
        if (null != oi) {
            if (oi.getSelect() == 1) {
                m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_SELECT_SUBTITLE_SWITCH_IMMEDIATELY);
            } else {
                m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_NO_SELECT_SUBTITLE_SWITCH_IMMEDIATELY);
            }
        }

        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_UTC_TIMING_ELEMENT.getValue());
        if (null != oi) {
            if (oi.getSelect() == 1) {
                voLog.d("@@@UIPlayer", "UIPlayer Enable UTC Timing Element");
                // oi now points at the config item. The enable item is not used after this.
                oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_UTC_TIMING_ELEMENT_CONFIG.getValue());
                if (null != oi) {
                    // Only the first value item is read. Empty text adds no configuration.
                    String szContent = oi.getValueListItem(0).getText();
                    if (!szContent.isEmpty()){
                        voLog.d("@@@UIPlayer", "UIPlayer UTC Timing Element Config: " + szContent);
                        m_osmpConfiguration.addConfiguration(szContent);
                    }
                }
            }
        }

        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCE_LIVE_LOW_LATENCY.getValue());
        if (null != oi) {
            // Starts as success, so only a real call result below can produce the failure log.
            VO_OSMP_RETURN_CODE nRetCode = VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
            if (oi.getSelect() == 1) {
                voLog.i("@@@UIPlayer", "enableLowLatencyMode: enable.");
                nRetCode = m_osmpConfiguration.enableLowLatencyMode(true);
                if(VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_LICENSE_FAIL == nRetCode) {
                    voLog.w("@@@UIPlayer", "enableLowLatencyMode license check fail, retCode:" + nRetCode);
                    // Errors from the base player's handler are caught so the remaining options
                    // are still applied.
                    try {
                        BasePlayer.getBasePlayerInstance().onProcessReturnCode("enableLowLatencyMode", nRetCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        voLog.e("@@@UIPlayer", "enableLowLatencyMode license check fail, retCode:" + nRetCode);
                    }
                }
            } else {
                voLog.i("@@@UIPlayer", "enableLowLatencyMode: disable.");
                // A failure to disable is only logged and not passed to the base player.
                nRetCode = m_osmpConfiguration.enableLowLatencyMode(false);
            }

            if (VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE != nRetCode){
                voLog.w("@@@UIPlayer", "enableLowLatencyMode fail, retCode:" + nRetCode);
            }
        }
        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCE_IDR_KEYFRAMES.getValue());
        if (null != oi) {
            if (oi.getSelect() == 1) {
                m_osmpControl.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_ALLOW_NON_IDR_KEYFRAMES);
            } else {
                m_osmpControl.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_NO_ALLOW_NON_IDR_KEYFRAMES);
            }
        }

        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLESPATIALAUDIO_ID.getValue());
        if (null != oi) {
            VOOSMPType.VO_OSMP_RETURN_CODE retCode = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
            if (oi.getSelect() == 1) { // enable spatial audio processing
                retCode = m_osmpConfiguration.enableSpatialAudio(true);
            } else { // disable spatial audio processing
                retCode = m_osmpConfiguration.enableSpatialAudio(false);
            }

            // Any non-success code is passed to the base player, not just a license failure.
            if(VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE != retCode) {
                voLog.w("@@@UIPlayer", "enableSpatialAudio license check fail, retCode:" + retCode);
                try {
                    BasePlayer.getBasePlayerInstance().onProcessReturnCode("enableSpatialAudio", retCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    voLog.w("@@@UIPlayer", "enableSpatialAudio license check fail, e:" + e.getMessage());
                }
            }
        }

        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLETUNNELING_ID.getValue());
        if (null != oi) {
            VOOSMPType.VO_OSMP_RETURN_CODE retCode = VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
            if (oi.getSelect() == 1) { //enable tunneling
                retCode = m_osmpConfiguration.enableTunneling(true);
            } else { //disable tunneling
                retCode = m_osmpConfiguration.enableTunneling(false);
            }

            if(VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE != retCode) {
                voLog.w("@@@UIPlayer", "enableTunneling license check fail, retCode:" + retCode);
                try {
                    BasePlayer.getBasePlayerInstance().onProcessReturnCode("enableTunneling", retCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLEDEFAULTAUDIOLANGUAGE_ID.getValue());
        if (null != oi) {
            if (oi.getSelect() == 1) {
                oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SETDEFAULTAUDIOLANGUAGE_ID.getValue());
                if (null != oi){
                    String szContent = oi.getValueListItem(0).getText();
                    // Semicolon-separated languages, for example "eng;fra" becomes ["eng", "fra"].
                    // String.split drops trailing empty entries, so "eng;" becomes ["eng"].
                    String[] languages = szContent.split("\\;");
                    m_osmpAsset.setPreferredAudioLanguage(languages);
                    voLog.d("@@@UIPlayer", "UIPlayer setPreferredAudioLanguage:" + Arrays.toString(languages));
                }
            }
        }

        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCEDECODE1STFRAMEASAP_ID.getValue());
        if (null != oi) {
            if (oi.getSelect() == 1) {
                m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_DECODE_1ST_FRAME_ASAP);
                voLog.d("@@@UIPlayer", "UIPlayer setDecodeFirstFrameASAP: TRUE");
            } else {
                m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_DECODE_1ST_FRAME_NORMAL);
                voLog.d("@@@UIPlayer", "UIPlayer setDecodeFirstFrameASAP: FALSE");
            }
        }

        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ANTI_MIRROR_ID.getValue());
        if (oi != null) {
            // Any non-zero selection enables this, unlike the options that test for exactly 1.
            boolean bFlag = ((oi.getSelect() != 0) ? true : false);
            m_osmpConfiguration.enableAntiMirror(bFlag);
            voLog.d("@@@UIPlayer", "UIPlayer enableAntiMirror: " + bFlag);
        }

        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_RECORDING_ID.getValue());
        if (oi != null) {
            boolean bFlag = ((oi.getSelect() != 0) ? true : false);
            m_osmpConfiguration.enableRecording(bFlag);
            voLog.d("@@@UIPlayer", "UIPlayer enableRecording: " + bFlag);
        }

        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCE_IFRAME_FPS_ID.getValue());
        if (oi != null) {
            // As with HDCP, the selected index is used directly as the SDK preference value.
            VO_OSMP_PREFERENCE sdkPreference = VO_OSMP_PREFERENCE.valueOf(oi.getSelect());
            m_osmpControl.setPreference(sdkPreference);
            voLog.d("@@@UIPlayer", "UIPlayer setIFrameFPS: " + sdkPreference);
        }

        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCE_TIMEZONE_UTCTIME_ID.getValue());
        if (null != oi) {
            if (oi.getSelect() == 1) {
                m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_TIMEZONE_UTCTIME);
                voLog.d("@@@UIPlayer", "UIPlayer setTimeZoneUTCTime: TRUE");
            } else {
                m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_NO_TIMEZONE_UTCTIME);
                voLog.d("@@@UIPlayer", "UIPlayer setTimeZoneUTCTime: FALSE");
            }
        }

        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCE_CARDBOARD_STYLE_ID.getValue());
        if (null != oi) {
            if (oi.getSelect() == 1) {
                m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_CARD_BOARD_VR_STYLE);
                voLog.d("@@@UIPlayer", "UIPlayer setCardboardVR: TRUE");
            } else {
                m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_CARD_BOARD_NORMAL_STYLE);
                voLog.d("@@@UIPlayer", "UIPlayer setCardboardVR: FALSE");
            }
        }

        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_PLAYER_TIME_LISTENER_ID.getValue());
        // A new listener instance is set on each call. If the option is missing or off, the
        // listener is removed.
        if (oi != null && oi.getSelect() != 0) {
            VOCommonPlayerTimeListenerImpl timeListener = new VOCommonPlayerTimeListenerImpl();
            m_osmpControl.setTimeListener(timeListener);
            voLog.d("@@@UIPlayer", "UIPlayer setTimeListener");
        } else {
            m_osmpControl.setTimeListener(null); // reset the time listener
            voLog.d("@@@UIPlayer", "UIPlayer setTimeListener(null)");
        }

        OptionItem oi2;
        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_PREPARE_CONTENT.getValue());
        oi2 = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_PREPARE_CONTENT_LIST.getValue());
        // The list comes from the first value item of the list option, for example "a;b" gives two
        // URLs. The index restarts at 0 each time this runs. If the feature is off, or either
        // option is missing, the list is set to null.
        if (null != oi && oi.getSelect() != 0 && oi2 != null) { // is feature enabled ?
            String szURLList = oi2.getValueListItem(0).getText();
            voLog.i("@@@UIPlayer", "Prepared url list: " + szURLList);
            m_prepareURLList = szURLList.split(";");
            m_prepareURLIndex = 0;
        }
        else
            m_prepareURLList = null;
        oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_REQUEST_AUDIOFOCUS.getValue());
        if (null != oi) {
            voLog.i("@@@UIPlayer", "Enable Audio Focus Requesting: " + oi.getSelect());
            // Only a selection of exactly 1 turns audio focus management on.
            m_osmpControl.enableAudioFocusManagement((oi.getSelect() == 1));
        }

        //synchronous playback
        String syncType = CommonFunc.getStringPreferenceValue("SYNC_TYPE");
        String remoteIP = CommonFunc.getStringPreferenceValue("SYNC_REMOTE_IP");
        voLog.i("@@@UIPlayer", "Configure Synchronous Playback: SYNC_TYPE : " + syncType + "SYNC_REMOTE_IP" + remoteIP);
        VOSynchronousType type = VOSynchronousType.NOSYNC;
        // A String switch throws NullPointerException if SYNC_TYPE is null. Any value other than
        // CLIENT or SERVER falls back to NOSYNC.
        switch(syncType) {
            case "CLIENT":
                type = VOSynchronousType.CLIENT;
                break;
            case "SERVER":
                type = VOSynchronousType.SERVER;
                break;
            case "NOSYNC":
            default:
                type = VOSynchronousType.NOSYNC;
                break;
        }
        // This is always called, even for NOSYNC, and the remote IP is passed through whatever the
        // type.
        m_osmpControl.configureSynchronousPlayback(type, remoteIP);
    }

}
