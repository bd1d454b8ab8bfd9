package com.telvinex.AppPlayerCommonFeatures;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Toast;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.AppUI.FeatureManager;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerAnalytics;
import com.telvinex.OSMPPlayer.VOCommonPlayerAssetSelection;
import com.telvinex.OSMPPlayer.VOCommonPlayerConfiguration;
import com.telvinex.OSMPPlayer.VOCommonPlayerControl;
import com.telvinex.OSMPPlayer.VOCommonPlayerStatus;
import com.telvinex.OSMPPlayer.VOCommonPlayerSubtitle;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_DISPLAY_TYPE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_MODULE_TYPE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.telvinex.OSMPPlayerImpl.VOOSMPSphericalVideoViewImpl;
import com.telvinex.Thumbnail.AllThumbnailRequester;
import com.telvinex.Thumbnail.BatchRangedThumbnailRequester;
import com.telvinex.Thumbnail.EmbeddedThumbnailHandler;
import com.telvinex.Thumbnail.ExternalThumbnailHandler;
import com.telvinex.Thumbnail.ThumbnailDisplayController;
import com.telvinex.Thumbnail.ThumbnailHandler;
import com.telvinex.Thumbnail.ThumbnailRequester;

/**
 * Front end over the SDK player interfaces. Most calls check the interface they use and return
 * VO_OSMP_ERR_IMPLEMENT when it is null, so callers can't tell "not created yet" apart from a real
 * SDK error.
 */
public class UIPlayer {
    private VOCommonPlayerAnalytics m_osmpAnalytics = null;
    private VOCommonPlayerStatus m_osmpStatus = null;
    private VOCommonPlayerControl m_osmpControl = null;
    private VOCommonPlayerConfiguration m_osmpConfiguration = null;
    private VOCommonPlayerAssetSelection m_osmpAsset = null;
    private VOCommonPlayerSubtitle m_osmpSubtitle = null;

    private VOCommonPlayer m_sdkPlayer = null;
    private CAdFlowManager m_cAdFlowMgr = null;
    private AppBehaviorManager m_appBehavior = null;
    /**
     * Static, so every UIPlayer instance reads the same preferences object.
     */
    private static SharedPreferences m_spMain = null;
    private Context m_context = null;
    private String m_verificationString = null;
    private VOOSMPSphericalVideoViewImpl m_sphericalView = null; //Spherical video
    private Toast toast = null;
    private ThumbnailRequester m_thumbnailRequester = null;
    private ThumbnailHandler m_thumbnailHandler = null;
    private ThumbnailDisplayController m_thumbnailDisplayController = null;
    private boolean m_bVREnabled = false;
    /**
     * Set only by suspend(), and left at its last value when the option item is missing.
     */
    private boolean m_bPlaybackOnBackGround = false;

    /**
     * Tears down playback, then ad flow, then the spherical view. The thumbnail objects are
     * cleared so the next createThumbnailReq() builds fresh ones.
     */
    public void stop() {
        voLog.d("@@@UIPlayer", "UIPlayer stop()");
        if (null != m_osmpControl) {
            if (null != toast) {
                toast.cancel();
            }
            try {
                TimeCal.printStartTime(TimeCal.API_TIME_TYPE.STOP_TIME);
                m_osmpControl.stop();
                TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.STOP_TIME);

                // close() follows stop() here. The catch below still tries close() so a failed
                // stop() does not leave the session open.
                m_osmpControl.close();

            } catch (Exception e) {
                voLog.e("@@@UIPlayer", "Stop operation failed: " + e.getMessage());
                // Still try to close even if stop failed
                try {
                    if (null != m_osmpControl) {
                        m_osmpControl.close();
                    }
                } catch (Exception closeEx) {
                    voLog.e("@@@UIPlayer", "Close also failed: " + closeEx.getMessage());
                }
            }
        }

        if (isAdFlowMgrReady()) {
            m_cAdFlowMgr.onStop();
        }

        if (m_sphericalView != null) {
            m_sphericalView.stop();
        }

        m_thumbnailRequester = null;
        m_thumbnailHandler = null;
        m_thumbnailDisplayController = null;
        m_bVREnabled = false;
    }

    /**
     * The background-audio option is read again on every suspend, so changing it takes effect at
     * the next suspend.
     */
    public VOOSMPType.VO_OSMP_RETURN_CODE suspend() {
        voLog.d("@@@UIPlayer", "UIPlayer suspend()");

        final OptionItem audioPlaybackBGOpItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_AUDIO_PLAYBACK_BACKGROUND.getValue());
        if (audioPlaybackBGOpItem != null) {
            if (audioPlaybackBGOpItem.getSelect() == 1) {
                m_bPlaybackOnBackGround = true;
            } else {
                m_bPlaybackOnBackGround = false;
            }
        }
        if (null != m_osmpControl) {
            return m_osmpControl.suspend(m_bPlaybackOnBackGround);
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    /**
     * Returns the resume result, unless the player is left in OPENED. Then the result of the
     * restart is returned instead.
     */
    public VOOSMPType.VO_OSMP_RETURN_CODE resume(Object view) {
        voLog.d("@@@UIPlayer", "UIPlayer resume, the view is " + view);

        if (null != m_osmpControl) {
            VOOSMPType.VO_OSMP_RETURN_CODE ret = m_osmpControl.resume(view);
            // A player that resumes only as far as OPENED has to be started again to play.
            if (m_sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_OPENED) {
                voLog.d("@@@UIPlayer", "Call start() again due to VO_OSMP_STATE_OPENED state");

                // Thumbnails are re-requested before the restart, and only for on-demand content.
                if (isThumbnailAvailable() && !isLiveStreaming()) {
                    m_thumbnailRequester.request();
                }
                ret = FeatureManager.getInstance(m_context).start(m_sdkPlayer);
            }

            return ret;
        } else {
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        }
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE notifyConfigurationChanged(Configuration newConfig) {
        voLog.i("@@@UIPlayer", "UIPlayer notifyConfigurationChanged");
        if (isAdFlowMgrReady()) {
            return m_cAdFlowMgr.notifyConfigurationChanged(newConfig);
        }

        // Unlike the other wrappers, a missing ad flow manager gives VO_OSMP_ERR_STATUS here.
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setSurfaceChangeFinished() {
        voLog.d("@@@UIPlayer", "UIPlayer setSurfaceChangeFinished()");
        // The ad flow manager is told first. Only the player's result is returned.
        if (isAdFlowMgrReady()) {
            m_cAdFlowMgr.setSurfaceChangeFinished();
        }

        if (m_sdkPlayer != null && m_osmpControl != null) {
            return m_osmpControl.setSurfaceChangeFinished();
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    /**
     * An int argument binds to this overload, not to seekTo(float).
     */
    public void seekTo(long position) {
        if (m_osmpControl != null) {
            voLog.i("@@@UIPlayer", "UIPlayer seek to " + position);
            TimeCal.printStartTime(TimeCal.API_TIME_TYPE.SEEK_TIME);
            m_osmpControl.setPosition(position);
            TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.SEEK_TIME);
        }
    }

    /**
     * ratio is a fraction of the seekable window and is not clamped. Example: min 10000, max
     * 70000, ratio 0.5 gives 0.5 * 60000 + 10000 = 40000.
     */
    public void seekTo(float ratio) {
        voLog.d("@@@UIPlayer", "UIPlayer seekTo the  " + ratio + " of video");
        if (m_sdkPlayer != null && m_osmpControl != null && m_osmpStatus != null) {
            long maxPos = m_osmpStatus.getMaxPosition();
            long minPos = m_osmpStatus.getMinPosition();
            long duration = maxPos - minPos;
            // When the window is empty or inverted, the duration is used, still offset by minPos.
            if (duration <= 0) {
                duration = m_osmpStatus.getDuration();
            }
            // No seek happens if neither source gives a positive length.
            if (duration > 0) {
                long seekWhere = (long)(ratio * duration + minPos);
                voLog.d("@@@UIPlayer", "UIPlayer seek to " + seekWhere);
                TimeCal.printStartTime(TimeCal.API_TIME_TYPE.SEEK_TIME);
                m_osmpControl.setPosition(seekWhere);
                TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.SEEK_TIME);
            }
        }
    }

    /**
     * Returns 0 both when the player is not ready and when the status call throws.
     */
    public long getCurrentPosition() {
        long pos = 0;
        try {
            if (null != m_sdkPlayer && null != m_osmpStatus) {
                pos = m_osmpStatus.getPosition();
            }
        } catch (Exception e) {
            voLog.e("@@@UIPlayer", "UIPlayer getCurrentPosition, e:" + e.getMessage());
        }

        return pos;
    }

    public long getLeftPosition() {
        long pos = 0;
        try {
            if (null != m_sdkPlayer && null != m_osmpStatus) {
                pos = m_osmpStatus.getMinPosition();
            }
        } catch (Exception e) {
            voLog.e("@@@UIPlayer", "UIPlayer getLeftPosition, e:" + e.getMessage());
        }

        return pos;
    }

    /**
     * Returns an empty string, not null, when the player is not ready.
     */
    public String getVersion(VO_OSMP_MODULE_TYPE module) {
        if (null != m_sdkPlayer && null != m_osmpStatus) {
            return m_osmpStatus.getVersion(module);
        }

        return "";
    }

    /**
     * m_sdkPlayer is used directly, so these three position getters need the player to exist
     * already.
     */
    public long getUTCPosition() {
        return m_sdkPlayer.getUTCPosition();
    }

    public long getPTSPosition() {
        return m_sdkPlayer.getPTSPosition();
    }

    public long getPRFTPosition() {
        return m_sdkPlayer.getPRFTPosition();
    }

    /**
     * m_osmpStatus must already be set. There is no fallback here.
     */
    public boolean isLiveStreaming() {
        return m_osmpStatus.isLiveStreaming();
    }

    /**
     * For live streams the right edge is the maximum seekable position. For on-demand content it
     * is the full duration. Returns 0 on failure.
     */
    public long getRightPosition() {
        long duration = 0;
        try {
            if (null != m_sdkPlayer && null != m_osmpStatus) {
                if (m_osmpStatus.isLiveStreaming()) {
                    duration = m_osmpStatus.getMaxPosition();
                } else {
                    duration = m_osmpStatus.getDuration();
                }
            }
        } catch (Exception e) {
            voLog.e("@@@UIPlayer", "UIPlayer getRightPosition, e:" + e.getMessage());
        }
        return duration;
    }

    public VO_OSMP_RETURN_CODE addConfiguration(String config) {

        if (null != m_osmpConfiguration) {
            return m_osmpConfiguration.addConfiguration(config);
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    public VO_OSMP_RETURN_CODE enableAudioEffect(boolean on) {

        if (null != m_osmpConfiguration) {
            return m_osmpConfiguration.enableAudioEffect(on);
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    public VO_OSMP_RETURN_CODE enableSubtitle(boolean on) {

        if (null != m_sdkPlayer && null != m_osmpSubtitle) {
            return m_osmpSubtitle.enableSubtitle(on);
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    public VO_OSMP_RETURN_CODE resetSubtitleParameter() {

        if (null != m_sdkPlayer && null != m_osmpSubtitle) {
            return m_osmpSubtitle.resetSubtitleParameter();
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    public VO_OSMP_RETURN_CODE previewSubtitle(View view) {

        if (null != m_sdkPlayer && null != m_osmpSubtitle) {
            // The preview always renders the fixed text "sample".
            return m_osmpSubtitle.previewSubtitle("sample", view);
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    public VO_OSMP_RETURN_CODE commitSelection() {
        if (null != m_osmpAsset) {

            // Seek timing is reset before the selection commit is timed.
            TimeCal.resetStartTime(TimeCal.API_TIME_TYPE.SEEK_TIME);
            TimeCal.printStartTime(TimeCal.API_TIME_TYPE.COMMIT_SELECTION);
            VO_OSMP_RETURN_CODE ret = m_osmpAsset.commitSelection();
            TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.COMMIT_SELECTION);
            return ret;
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    public VO_OSMP_RETURN_CODE clearSelection() {
        if (null != m_osmpAsset) {
            return m_osmpAsset.clearSelection();
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    public VO_OSMP_RETURN_CODE setAudioSpeed(float speed) {
        if (null != m_osmpConfiguration) {
            return m_osmpConfiguration.setAudioPlaybackSpeed(speed);
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    public String getDRMUniqueIdentifier() {
        if (m_osmpStatus != null) {
            return m_osmpStatus.getDRMUniqueIdentifier();
        }
        return null;
    }

    public VO_OSMP_RETURN_CODE setDRMAdapter(Object param, boolean direct) {
        if (null != m_osmpConfiguration) {
            return m_osmpConfiguration.setDRMAdapter(param, direct);
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    public void setVerificationString(String verificationString) {
        m_verificationString = verificationString;
    }

    public VO_OSMP_RETURN_CODE setAnalyticsDisplayType(VO_OSMP_DISPLAY_TYPE nDisplayType) {

        if (null != m_sdkPlayer && null != m_osmpAnalytics) {
            return m_osmpAnalytics.setAnalyticsDisplayType(nDisplayType);
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;

    }

    /**
     * The settings groups are pushed in this order. Only the post-processing result is checked and
     * returned. With no SDK player it only logs and returns VO_OSMP_ERR_NONE.
     */
    private VOOSMPType.VO_OSMP_RETURN_CODE updatePlayerOption() {

        VOOSMPType.VO_OSMP_RETURN_CODE ret = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        voLog.i("@@@UIPlayer", "UIPlayer updatePlayerOption()");

        if (null == m_sdkPlayer) {
            voLog.e("@@@UIPlayer", "SDK player is null");
        } else {
            updateMiscSettings();
            updateFrameworkSettings();
            updateBitrateAdaptionSettings();
            updatePlaybackControlSettings();
            updateSubtitleCommonItems();
            updateSubtitleSettingItems();
            updateHTTPSettings();
            updateRTSPSettings();
            updateAnalyticsSettings();
            updateVideo360Settings();
            ret = updatePostprocessingSettings();
            if (VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE != ret) {
                return ret;
            }

        }
        return ret;
    }
    /*
     * Create the thumbnail requester, handler and display controller if the thumbnail option is on.
     */
    private void createThumbnailReq() {
        OptionItem optionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_THUMBNAIL_ID.getValue());
        if (optionItem != null && optionItem.getSelect() == 1) {
            if (m_sdkPlayer != null) {
                // The thumbnail height cap is set before the requester type is chosen, and only
                // when thumbnails are enabled.
                m_sdkPlayer.setThumbnailMaxHeight(480);
            }
            // the thumbnail URI is stored in the preferences under the option id
            optionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_THUMBNAIL_URI_ID.getValue());
            if (optionItem != null) {
                // The preference key is the option id as a string. A missing key reads as "0",
                // which, like "" and "Disabled", means no external URI.
                String thumbnailUri = m_spMain.getString(String.valueOf(optionItem.getId()), "0");
                // External thumbnail assets: set thumbnail URI as external thumbnail asset file
                if ((!thumbnailUri.isEmpty() && !thumbnailUri.equals("0") && !thumbnailUri.equals("Disabled")
                        && m_osmpAsset.setThumbnailURI(thumbnailUri) ==
                            VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE)
                    || m_sdkPlayer.getThumbnailType() == VOOSMPType.VO_OSMP_THUMBNAILS_TYPE.VO_OSMP_THUMBNAILS_DASH_JPG) {

                    // The all-thumbnails requester pairs with the external handler. The
                    // batch-ranged requester pairs with the embedded handler.
                    m_thumbnailRequester = new AllThumbnailRequester(m_sdkPlayer);
                    m_thumbnailHandler = new ExternalThumbnailHandler(m_context);
                }
                else {
                    // Embedded thumbnail assets
                    m_thumbnailRequester = new BatchRangedThumbnailRequester(m_sdkPlayer,
                            10, 200);
                    m_thumbnailHandler = new EmbeddedThumbnailHandler(m_context);
                }

                // Create thumbnail display controller with thumbnails
                m_thumbnailDisplayController = new ThumbnailDisplayController(m_context,
                        m_thumbnailHandler.getThumbnails(), m_thumbnailRequester);
                // Register requester and display controller as listeners for finished requests
                m_thumbnailHandler.addRequestFinishListener(m_thumbnailRequester);
                // The requester is registered before the display controller, so it is told of a
                // finished request first. The controller shows the handler's own thumbnail
                // collection.
                m_thumbnailHandler.addRequestFinishListener(m_thumbnailDisplayController);
            }
        }
    }

}
