package com.telvinex.AppPlayerCommonFeatures;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerConfiguration;
import com.telvinex.OSMPPlayer.VOCommonPlayerControl;
import com.telvinex.OSMPPlayer.VOOSMPType;

/**
 * Copies app option items into the SDK configuration and control objects. A setting is applied
 * only when its option item exists. A selection of 1 means enabled, and any other value means
 * disabled.
 */
public class UIPlayer {

    private VOCommonPlayerControl m_osmpControl = null;
    private VOCommonPlayerConfiguration m_osmpConfiguration = null;

    private VOCommonPlayer m_sdkPlayer = null;

    private AppBehaviorManager m_appBehavior = null;

    private Context m_context = null;


    /**
     * Final, so the same listener instance is registered every time export is enabled.
     */
    private final APPAudioRenderExportListener m_audioRenderExportListener = new APPAudioRenderExportListener();

    /**
     * Applies free-form key-value configuration, the persistent DRM license flag and the Cingo
     * effect JSON. These rely on m_appBehavior and m_osmpConfiguration being set.
     */
    private void updateMiscSettings() {
        OptionItem option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SPECIAL_CONFIGURATION_ID.getValue());

        if (option != null) {
            // The first value list entry's text is handed to addConfiguration unchanged. The
            // result is logged, not checked.
            String key_value_pairs = option.getValueListItem(0).getText();
            voLog.i("@@@UIPlayer", "special configuration key-values:" + key_value_pairs);

            voLog.i("@@@UIPlayer", "special configuration result: " + m_osmpConfiguration.addConfiguration(key_value_pairs));
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_PERSISTENT_DRMKEY.getValue());
        if (option != null) {
            boolean persistentDrmLcs = option.getSelect() == 1;
            m_osmpConfiguration.enablePersistentDrmLicense(persistentDrmLcs);
            voLog.d("@@@UIPlayer", "UIPlayer enable persistentDrmLcs: " + persistentDrmLcs);
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_CINGO_EFFECT.getValue());
        if (option != null) {
            if (option.getSelect() == 1) {
                String configureFile;

                // Below Android Q the file is read from the external storage root. From Q on it is
                // read from the app-specific external files directory.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    configureFile = CommonFunc.readFile(m_context, Environment.getExternalStorageDirectory() + "/cingoeffect_config.json", false);
                } else {
                    configureFile = CommonFunc.readFile(m_context, m_context.getExternalFilesDir(null) + "/cingoeffect_config.json", false);
                }

                // A missing or empty file still turns the effect on, using the built-in JSON with
                // no custom settings.
                if (configureFile == null || configureFile.isEmpty()) {
                    voLog.d("@@@UIPlayer", "UIPlayer CingoEffectSetting: turn on. Use defalut setting.");

                    // turn on Cingo effect without custom settings.
                    m_osmpConfiguration.addConfiguration("{\"CingoEffect\":{\"Enable\":\"turn_on\"}}");
                } else {
                    // turn on Cingo effect
                    m_osmpConfiguration.addConfiguration(configureFile);

                    voLog.d("@@@UIPlayer", "UIPlayer CingoEffectSetting: turn on.");
                }
            } else {
                // turn off Cingo effect
                m_osmpConfiguration.addConfiguration("{\"CingoEffect\":{\"Enable\":\"turn_off\"}}");
                voLog.d("@@@UIPlayer", "UIPlayer CingoEffectSetting: turn off.");
            }
        }
    }

    /**
     * Applies render type, audio render export, hardware decoder limit, deblock and DSP clock
     * settings.
     */
    private void updateFrameworkSettings() {
        OptionItem option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_VIDEORENDERTYPE_ID.getValue());
        if (option != null) {
            // The selection index is converted directly into the SDK render type enum.
            VOOSMPType.VO_OSMP_RENDER_TYPE renderType = VOOSMPType.VO_OSMP_RENDER_TYPE.valueOf(option.getSelect());
            m_osmpConfiguration.setRenderType(renderType);
            voLog.d("@@@UIPlayer", "UIPlayer setRenderType:" + renderType);
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_AUDIO_RENDER_EXPORT.getValue());
        // Export is configured on the player instance, not through the configuration interface.
        // The whole option is skipped while m_sdkPlayer is null. Turning export off does not set a
        // different listener.
        if (option != null && m_sdkPlayer != null) {
            if (option.getSelect() == 1) {
                // enable export of audio pcm data to the listener
                m_sdkPlayer.enableAudioRenderExport(true);
                m_sdkPlayer.setAudioRenderExportListener(m_audioRenderExportListener);
                voLog.d("@@@UIPlayer", "UIPlayer enableAudioRenderExport: YES");
            } else {
                // disable export of audio pcm data
                m_sdkPlayer.enableAudioRenderExport(false);
                voLog.d("@@@UIPlayer", "UIPlayer enableAudioRenderExport: NO");
            }
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_HW_DECODER_MAX_RESOLUTION.getValue());
        if (option != null && option.getSelect() == 1) {
            OptionItem option_maxWidth = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_HW_DECODER_MAX_WIDTH.getValue());
            OptionItem option_maxHeight = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_HW_DECODER_MAX_HEIGHT.getValue());

            // The limit is applied only when both width and height items exist. Each value comes
            // from the item's first value list entry.
            if (option_maxWidth != null && option_maxHeight != null) {
                int maxWidth = option_maxWidth.getValueListItem(0).getValue();
                int maxHeight = option_maxHeight.getValueListItem(0).getValue();

                m_osmpConfiguration.setHWDecoderMaxResolution(maxWidth, maxHeight);
                voLog.d("@@@UIPlayer", "UIPlayer setHWDecoderMaxResolution: (maxWidth " + maxWidth + ") (maxHeight " + maxHeight + ")");
            }
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DEBLOCK_ID.getValue());
        if (option != null) {
            boolean bDeBlock = option.getSelect() == 1;
            m_osmpConfiguration.enableDeblock(bDeBlock);
            voLog.d("@@@UIPlayer", "UIPlayer enableDeblock:" + bDeBlock);
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DSPCLOCK_ID.getValue());
        if (option != null) {
            boolean bDSPClock = option.getSelect() == 1;
            m_osmpConfiguration.enableDSPClock(bDSPClock);
            voLog.d("@@@UIPlayer", "UIPlayer enableDSPClock: " + bDSPClock);
        }
    }

    /**
     * Applies adaptation switches, bitrate and resolution ranges, and buffering times. Range and
     * initial bitrate options send their reset value only once after being turned off.
     */
    private void updateBitrateAdaptionSettings() {
        OptionItem option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_CPUADAPTION_ID.getValue());

        if (option != null) {
            boolean bCPUAdaption = option.getSelect() == 1;
            m_osmpConfiguration.enableCPUAdaptation(bCPUAdaption);
            voLog.d("@@@UIPlayer", "UIPlayer enableCPUAdaptation:" + bCPUAdaption);
        }


        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_AUDIOONLY_ADAPTION_ID.getValue());

        if (option != null) {
            boolean bAudioOnlyAdaption = option.getSelect() == 1;
            m_osmpConfiguration.enableAudioOnlyAdaptation(bAudioOnlyAdaption);
            voLog.d("@@@UIPlayer", "UIPlayer enableAudioOnlyAdaptation:" + bAudioOnlyAdaption);
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_BA_REFERENCE_AUDIO.getValue());
        if (option != null) {
            boolean bSwitchAudioGroup = option.getSelect() == 1;
            m_osmpConfiguration.enableSwitchAudioGroup(bSwitchAudioGroup);
            voLog.d("@@@UIPlayer", "UIPlayer enableSwitchAudioGroup:" + bSwitchAudioGroup);
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_CODEC_TYPE_ADAPTATION_ID.getValue());
        if (option != null && option.getSelect() == 1) {
            OptionItem option_videoCodecType = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SELECT_VIDEO_CODEC_TYPE_ID.getValue());
            if (option_videoCodecType != null) {
                String videoCodecType = option_videoCodecType.getValueListItem(0).getText();

                // An empty codec type text is not passed to the SDK.
                if (!videoCodecType.isEmpty()) {
                    voLog.d("@@@UIPlayer", "UIPlayer Video Codec Type: " + videoCodecType);

                    m_osmpConfiguration.setAdaptationByVideoCodecType(videoCodecType);
                }
            }
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLERENDEROPTIMIZATIONFORBA_ID.getValue());
        if (option != null) {
            boolean bEnableRenderOptimizationForBA = option.getSelect() == 1;
            m_osmpConfiguration.enableVOAdaptivePlayback(bEnableRenderOptimizationForBA);
            voLog.d("@@@UIPlayer", "UIPlayer enableVOAdaptivePlayback:" + bEnableRenderOptimizationForBA);
        }

        // Whenever the option exists, exactly one of the paired preferences is sent, so the
        // previous choice is always overwritten.
        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCE_LIMITBA_BY_VIEWSIZE_ID.getValue());
        if (option != null) {
            boolean bEnableLimitBAByViewSize = option.getSelect() == 1;
            if (bEnableLimitBAByViewSize) {
                m_osmpControl.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_BA_LIMIT_BY_VIEW_SIZE);
                voLog.d("@@@UIPlayer", "UIPlayer enable limit BA by view size");
            } else {
                m_osmpControl.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_NO_BA_LIMIT_BY_VIEW_SIZE);
                voLog.d("@@@UIPlayer", "UIPlayer disable limit BA by view size");
            }
        }

        // Works the same way as the view-size preference: one of two paired preferences is sent on
        // every call.
        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCEBASTARTFASTID.getValue());
        if (option != null) {
            boolean bFasterStart = option.getSelect() == 1;
            if (bFasterStart) {
                m_osmpControl.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_BA_START_FAST);
                voLog.d("@@@UIPlayer", "UIPlayer setBAStart : fast");
            } else {
                m_osmpControl.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_BA_START_DEFAULT);
                voLog.d("@@@UIPlayer", "UIPlayer setBAStart : default");
            }
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_INITIALBITRATE_ID.getValue());
        if (option != null) {
            if (option.getSelect() == 1) {
                OptionItem item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SETINITIALBITRATE_ID.getValue());

                if (item != null) {
                    // The option value is scaled by 1000 before it is sent, so 800 becomes 800000.
                    int initialBitrate = item.getValueListItem(0).getValue() * 1000;

                    m_osmpConfiguration.setInitialBitrate(initialBitrate);
                    voLog.d("@@@UIPlayer", "UIPlayer setInitialBitrate:" + initialBitrate);
                }
            } else {
                // disable
                if (option.getStatusChanged()) {
                    // set to -1
                    m_osmpConfiguration.setInitialBitrate(-1);
                    option.setStatusChanged(false);
                    voLog.d("@@@UIPlayer", "UIPlayer setInitialBitrate:-1");
                }
            }
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_BITRATERANGE_ID.getValue());
        if (option != null) {
            if (option.getSelect() == 1) {
                OptionItem item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_LOWERBITRATERANGE_ID.getValue());
                int lowerValue = 0;
                if (item != null) {
                    lowerValue = item.getValueListItem(0).getValue();
                }

                item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_UPPERBITRATERANGE_ID.getValue());
                int upperValue = 0;
                if (item != null) {
                    upperValue = item.getValueListItem(0).getValue();
                }

                int lowerThresh = lowerValue * 1000;
                int upperThresh = upperValue * 1000;
                // Argument order is upper first, then lower. A missing range item leaves its bound
                // at 0. The values are scaled by 1000, so lower 200 and upper 3000 are sent as
                // 200000 and 3000000. Int multiplication overflows for option values above
                // 2147483.
                m_osmpConfiguration.setBitrateThreshold(upperThresh, lowerThresh);
                voLog.d("@@@UIPlayer", "UIPlayer setBitrateThreshold,upper bitrate: " + upperThresh + ", lower: " + lowerThresh);
            } else {
                // As with the initial bitrate, the 0/0 reset goes out once per change and then the
                // flag is cleared.
                if (option.getStatusChanged()) {
                    m_osmpConfiguration.setBitrateThreshold(0, 0);
                    option.setStatusChanged(false);
                    voLog.d("@@@UIPlayer", "UIPlayer setBitrateThreshold,upper bitrate: 0, lower: 0");
                }
            }
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_RESOLUTION_RANGE_ID.getValue());
        if (option != null) {
            if (option.getSelect() == 1) {
                int widthLower = 0;
                int widthUpper = 0;
                int heightLower = 0;
                int heightUpper = 0;

                OptionItem item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_RESOLUTION_WIDTH_RANGE_LOWER_ID.getValue());
                if (item != null) {
                    widthLower = item.getValueListItem(0).getValue();
                }

                item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_RESOLUTION_WIDTH_RANGE_UPPER_ID.getValue());
                if (item != null) {
                    widthUpper = item.getValueListItem(0).getValue();
                }

                item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_RESOLUTION_HEIGHT_RANGE_LOWER_ID.getValue());
                if (item != null) {
                    heightLower = item.getValueListItem(0).getValue();
                }

                item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_RESOLUTION_HEIGHT_RANGE_UPPER_ID.getValue());
                if (item != null) {
                    heightUpper = item.getValueListItem(0).getValue();
                }
                // Any bound whose option item is missing is sent as 0.
                m_osmpConfiguration.setBAResolutionThreshold(widthLower, widthUpper, heightLower, heightUpper);
                voLog.d("@@@UIPlayer",
                        "UIPlayer setBAResolutionThreshold, widthLower: " + widthLower + ", widthUpper: " + widthUpper + ", heightLower: " + heightLower +
                                ", heightUpper: " + heightUpper);
            } else {
                // A single 0/0/0/0 reset is sent after the range option is switched off. The
                // changed flag is then cleared.
                if (option.getStatusChanged()) {
                    m_osmpConfiguration.setBAResolutionThreshold(0, 0, 0, 0);
                    option.setStatusChanged(false);
                    voLog.d("@@@UIPlayer", "UIPlayer disable setBAResolutionThreshold, set to 0");
                }
            }

        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_MAXBUFFERINGTIME_ID.getValue());
        if (option != null) {
            int maxTime = option.getValueListItem(0).getValue();
            // Max buffering time needs a value above 0. The initial and playback times below also
            // accept 0.
            if (maxTime > 0) {
                m_osmpConfiguration.setMaxBufferingTime(maxTime);
                voLog.d("@@@UIPlayer", "UIPlayer setMaxBufferingTime:" + maxTime);
            }
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_INITIALBUFFERINGTIME_ID.getValue());
        if (option != null) {
            int initTime = option.getValueListItem(0).getValue();
            if (initTime >= 0) {
                m_osmpConfiguration.setInitialBufferingTime(initTime);
                voLog.d("@@@UIPlayer", "UIPlayer setInitialBufferingTime:" + initTime);
            }
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_PLAYBACKBUFFERINGTIME_ID.getValue());
        if (option != null) {
            int playbackTime = option.getValueListItem(0).getValue();
            if (playbackTime >= 0) {
                m_osmpConfiguration.setPlaybackBufferingTime(playbackTime);
                voLog.d("@@@UIPlayer", "UIPlayer setPlaybackBufferingTime:" + playbackTime);
            }
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_BACK_BUFFERTIME_ID.getValue());
        if (option != null) {
            // Unlike the other buffering times, this one is read from the selection index, not
            // from the first value list entry. A negative selection is skipped.
            int bufferTime = option.getSelect();
            if (bufferTime >= 0) {
                m_osmpConfiguration.setBackBufferTime(bufferTime);
                voLog.d("@@@UIPlayer", "UIPlayer setBackBufferTime:" + bufferTime);
            }
        }
    }
}
