/*
 * Drives one SDK player for the app UI. createPlayer builds the player, or keeps the current one
 * when its engine type and DRM are unchanged, caches it under several interface-typed fields and
 * registers m_listenerEvent for its callbacks. start copies the app's option items from the
 * AppBehaviorManager into the player through a fixed chain of update methods, then opens
 * m_appPlayerURL asynchronously or hands it to the ad-flow manager. Playback begins later, in the
 * open-finished callback: on success, and while the player is still in the opened state,
 * thumbnails are set up and FeatureManager starts the player. The behavior manager must be set
 * before createPlayer, suspend or any callback, because those paths read options from it without a
 * null check. State shared across calls includes the static preference handle, the prepared-URL
 * list with its index, and a one-shot software-decoder fallback flag.
 */
package com.telvinex.AppPlayerCommonFeatures;

import static com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_CARD_BOARD_MODE_MONO;
import static com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_CARD_BOARD_MODE_STEREO_SBS;
import static com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_CARD_BOARD_MODE_STEREO_TAB;
import static com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_SPHERICAL_DISPLAY_MODE_HEMISPHERE;
import static com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_SPHERICAL_DISPLAY_MODE_SPHERE;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl.OPTION_ID;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.AppPlayerSpecialFeatures.CSpecialFeatures;
import com.telvinex.AppUI.AssetDialog;
import com.telvinex.AppUI.BasePlayer;
import com.telvinex.AppUI.FeatureManager;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerAnalytics;
import com.telvinex.OSMPPlayer.VOCommonPlayerAssetSelection;
import com.telvinex.OSMPPlayer.VOCommonPlayerConfiguration;
import com.telvinex.OSMPPlayer.VOCommonPlayerControl;
import com.telvinex.OSMPPlayer.VOCommonPlayerHTTPConfiguration;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOCommonPlayerRTSPConfiguration;
import com.telvinex.OSMPPlayer.VOCommonPlayerStatus;
import com.telvinex.OSMPPlayer.VOCommonPlayerSubtitle;
import com.telvinex.OSMPPlayer.VOOSMPAudioDolbyFeatures;
import com.telvinex.OSMPPlayer.VOOSMPAudioDolbyFeatures.VOOSMPDolbyEndPoint;
import com.telvinex.OSMPPlayer.VOOSMPAudioDolbyFeatures.VOOSMPDolbyInputMode;
import com.telvinex.OSMPPlayer.VOOSMPAudioDolbyFeatures.VOOSMPDolbyProgram;
import com.telvinex.OSMPPlayer.VOOSMPHTTPProxy;
import com.telvinex.OSMPPlayer.VOOSMPOpenParam;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_AUDIO_EFFECT_ENDPOINT_TYPE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_DECODER_TYPE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_DISPLAY_TYPE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_HDCP_POLICY;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_MODULE_TYPE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_PREFERENCE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_SRC_FORMAT;
import com.telvinex.OSMPPlayer.VOOSMPVerificationInfo;
import com.telvinex.OSMPPlayerImpl.OSMPSync.VOSynchronousType;
import com.telvinex.OSMPPlayerImpl.VOOSMPSphericalVideoViewImpl;
import com.telvinex.Thumbnail.AllThumbnailRequester;
import com.telvinex.Thumbnail.BatchRangedThumbnailRequester;
import com.telvinex.Thumbnail.EmbeddedThumbnailHandler;
import com.telvinex.Thumbnail.ExternalThumbnailHandler;
import com.telvinex.Thumbnail.ThumbnailDisplayController;
import com.telvinex.Thumbnail.ThumbnailHandler;
import com.telvinex.Thumbnail.ThumbnailRequester;

import java.util.Arrays;

/**
 * Wraps the SDK player for the app UI. SDK callbacks are sorted here into those handled locally,
 * those sent to AppBehaviorManager and those passed on to the registered APPUIEventListener.
 *
 * Front end over the SDK player interfaces. Most calls check the interface they use and return
 * VO_OSMP_ERR_IMPLEMENT when it is null, so callers can't tell "not created yet" apart from a real
 * SDK error.
 *
 * Copies app option items into the SDK configuration and control objects. A setting is applied
 * only when its option item exists. A selection of 1 means enabled, and any other value means
 * disabled.
 *
 * Bridges the app's option settings to the player SDK's control, configuration and asset-selection
 * interfaces.
 *
 * Copies option settings from the app behavior manager into the player's control, configuration,
 * RTSP and HTTP interfaces.
 *
 * Holds the SDK player, its analytics, configuration and control interfaces, and pushes the app
 * option settings into them.
 *
 * Bridges stored app options to the player's subtitle interface. m_spMain is static, so every
 * instance reads the same preferences.
 *
 * This class is a wrapper of VOCommonPlayer.
 */
public class UIPlayer {
    /**
     * Log tag used by the constructor; the other methods pass the same literal text directly.
     */
    private static final String TAG = "@@@UIPlayer";

    /**
     * Receives the SDK callbacks that m_listenerEvent passes on, with the SDK event's integer
     * value translated through APP_UI_EVENT_ID.valueOf, so an ID missing from that enum arrives as
     * APP_UI_EVENT_ID_UNDEFINED. For most forwarded events the listener's return code becomes the
     * return of the SDK callback; for the recover-normal-playback and server-time-offset events it
     * is discarded and VO_OSMP_ERR_NONE goes back to the SDK.
     */
    public interface APPUIEventListener {
        public VOOSMPType.VO_OSMP_RETURN_CODE onEvent(APP_UI_EVENT_ID eventID,
                                           int nParam1, int nParam2, Object obj);
    }

    /**
     * Static, so every instance shares one preference handle, and each new UIPlayer replaces it
     * with the handle for its own context.
     * Static, so every UIPlayer instance reads the same preferences object.
     */
    private static SharedPreferences m_spMain = null;

    /**
     * m_osmpAnalytics through m_osmpSubtitle all point at the same object as m_sdkPlayer:
     * setPlayerInterfaces assigns them together from one player and destroyPlayer sets them all
     * back to null, so a null in any of them means no player was created or it was destroyed.
     */
    private VOCommonPlayerAnalytics m_osmpAnalytics = null;

    private VOCommonPlayerStatus m_osmpStatus = null;
    private VOCommonPlayerControl m_osmpControl = null;
    private VOCommonPlayerConfiguration m_osmpConfiguration = null;
    private VOCommonPlayerRTSPConfiguration m_osmpRTSP = null;
    private VOCommonPlayerHTTPConfiguration m_osmpHTTP = null;
    private VOCommonPlayerAssetSelection m_osmpAsset = null;
    private VOCommonPlayerSubtitle m_osmpSubtitle = null;

    /**
     * Created once with the wrapper and kept for its whole life; createPlayer hands it each player
     * through setPlayer, including null when player creation fails.
     */
    private final APPCommonPlayerAssetHelper m_appAssetHelper = new APPCommonPlayerAssetHelper();

    /**
     * Built afresh, with this wrapper as argument, whenever createPlayer has to create a new SDK
     * player; reusing an existing player keeps the old instance, and destroyPlayer does not clear
     * it.
     */
    private CSpecialFeatures m_cSpecialFeatures = null;

    /**
     * URL that start opens, either through callPlayerOpen or by passing it to the ad-flow manager;
     * it is read only inside start, so changing it does not affect a source that is already open.
     */
    private String m_appPlayerURL = null;
    /**
     * The SDK player itself, which also provides every interface held in the m_osmp fields.
     * getUTCPosition, getPTSPosition, getPRFTPosition, enableLiveStreamingDVRPosition and
     * callPlayerOpen use it without a null check, so they need a successful createPlayer first.
     */
    private VOCommonPlayer m_sdkPlayer = null;

    /**
     * Fetched from CommonFunc on every createPlayer and attached to the player; destroyPlayer
     * detaches and clears it. It is used only when the ad-flow option is also on, see
     * isAdFlowMgrReady.
     */
    private CAdFlowManager m_cAdFlowMgr = null;

    /**
     * Source of every option item read in this class. setBehavior ignores null, so once set it
     * cannot be cleared; createPlayer, suspend, the option getters and many callback cases
     * dereference it unchecked, so it must be set before any of them runs.
     */
    private AppBehaviorManager m_appBehavior = null;
    private Context m_context = null;
    private APPUIEventListener m_UIListener = null;

    /**
     * When non-null, checkDRMSetting applies it at the next start, together with the native
     * library path, to the DRM configuration; null skips that step.
     */
    private String m_verificationString = null;

    /**
     * Decoder choices resolved by checkPlayerDecoderType each time open parameters are built; the
     * codec-not-supported callback reads them to decide which fallback event to raise.
     */
    private VOOSMPType.VO_OSMP_DECODER_TYPE m_videoDecoderType = null;
    private VOOSMPType.VO_OSMP_DECODER_TYPE m_audioDecoderType = null;
    /**
     * One-shot fallback flag: the codec-not-supported callback clears it, and the next
     * checkPlayerDecoderType then forces software audio and video decoders for that open and sets
     * the flag back to true.
     */
    private boolean m_bIsHWCodecSupported = true;

    /**
     * Single open-parameter object used for opens and prepares; createPlayerOpenParam creates it
     * on first use and refreshes its license manager, decoder type and duration on every call, and
     * destroyPlayer drops it.
     */
    private VOOSMPOpenParam m_openParam = null;
    /**
     * Created lazily by updateVideo360Settings once VR playback is on, stopped by stop and
     * released by destroyPlayer.
     */
    private VOOSMPSphericalVideoViewImpl m_sphericalView = null; //Spherical video
    /**
     * View last passed to setPlayView; it is stored even when no player exists, but createPlayer
     * does not apply it to a player created later.
     */
    private View m_playView = null;

    /**
     * One toast reused by showTextToast, so a new message replaces the visible text instead of
     * stacking; stop cancels it.
     */
    private Toast toast = null;

    /**
     * Thumbnail requester, handler and display controller are built together by createThumbnailReq
     * after a successful open and set back to null by stop, so thumbnail callbacks arriving after
     * stop find a null handler and are ignored.
     */
    private ThumbnailRequester m_thumbnailRequester = null;
    private ThumbnailHandler m_thumbnailHandler = null;

    private ThumbnailDisplayController m_thumbnailDisplayController = null;

    /**
     * Set true by updateVideo360Settings when the spherical or cubemap option is on; that method
     * never sets it false, so it stays true until stop or destroyPlayer resets it.
     */
    private boolean m_bVREnabled = false;

    /**
     * Sources chained after the main URL. updatePlaybackControlSettings fills the list by
     * splitting the option text on ';' and resets the index to 0; callPlayerOpen prepares the
     * entry at the index and then increments it, and the play-complete callback opens the entry at
     * index minus one. For "a;b": opening the main URL prepares a and sets the index to 1; the
     * first completion opens a (preparing b, index 2), the second opens b (index 3), and the third
     * reaches the UI listener because 2 is not below the length 2.
     */
    private String []m_prepareURLList = null;
    private int m_prepareURLIndex = 0;

    /**
     * Updated from the background-audio option on each suspend; when that option item is missing,
     * the value from the previous suspend is kept, starting from false.
     */
    private boolean m_bPlaybackOnBackGround = false;

    /**
     * Callback object registered on the player's control interface by createPlayer. Each case
     * reports VO_OSMP_ERR_NONE back to the SDK unless it takes a return code from the UI listener
     * or from the start step of the open-finished case.
     */
    private final VOCommonPlayerListener m_listenerEvent = new VOCommonPlayerListener() {
        @Override
        public VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID nID,
                                             int nParam1, int nParam2, Object obj) {
            VOOSMPType.VO_OSMP_RETURN_CODE nRC = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
            switch (nID) {
                case VO_OSMP_CB_VIDEO_START_BUFFER: {
                    // Starts the buffering timer that the video stop-buffer case below reads; the
                    // event then goes to the UI listener unchanged.
                    voLog.d("@@@VOCommonPlayerListener", "UIPlayer onVOEvent: VIDEO_START_BUFFER, type: " + nParam1);
                    TimeCal.printStartTime(TimeCal.API_TIME_TYPE.BUFFER_TIME);
                    if (null != m_UIListener)
                        nRC = m_UIListener.onEvent(APP_UI_EVENT_ID
                                        .valueOf(nID.getValue()), nParam1, nParam2,
                                obj);
                    break;
                }
                case VO_OSMP_CB_VIDEO_STOP_BUFFER: {
                    TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.BUFFER_TIME);
                    if (null != m_UIListener)
                        nRC = m_UIListener.onEvent(APP_UI_EVENT_ID
                                        .valueOf(nID.getValue()), nParam1, nParam2,
                                obj);
                    break;
                }
                case VO_OSMP_CB_PLAY_COMPLETE: {
                    TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.PLAY_COMPLETE);
                    // With a prepared-URL list active, completion of the current source moves on
                    // to the next list entry instead of notifying the UI; the previous
                    // callPlayerOpen already advanced the index, hence the minus one. Once the
                    // index passes the end of the list, the event reaches the UI listener as
                    // usual.
                    if (m_prepareURLList != null && m_prepareURLIndex - 1 < m_prepareURLList.length) {
                        // The finished source is stopped and closed before the next entry is
                        // opened on the same player.
                        m_sdkPlayer.stop();
                        m_sdkPlayer.close();
                        callPlayerOpen(m_prepareURLList[m_prepareURLIndex - 1], null);
                    } else if (null != m_UIListener)
                        nRC = m_UIListener.onEvent(APP_UI_EVENT_ID
                                        .valueOf(nID.getValue()), nParam1, nParam2,
                                obj);
                    break;
                }
                case VO_OSMP_CB_AUDIO_START_BUFFER:
                    voLog.d("@@@VOCommonPlayerListener", "UIPlayer onVOEvent: AUDIO_START_BUFFER, type: " + nParam1);
                    if (null != m_UIListener)
                        nRC = m_UIListener.onEvent(APP_UI_EVENT_ID
                                        .valueOf(nID.getValue()), nParam1, nParam2,
                                obj);
                    break;

                // These events need no local handling and go straight to the UI listener; without
                // a listener they are dropped.
                case VO_OSMP_CB_VIDEO_SIZE_CHANGED:
                case VO_OSMP_CB_AUDIO_STOP_BUFFER:
                case VO_OSMP_CB_VIDEO_ASPECT_RATIO:
                case VO_OSMP_SRC_CB_PD_DOWNLOAD_POSITION:
                case VO_OSMP_SRC_CB_PD_BUFFERING_PERCENT:
                case VO_OSMP_SRC_CB_PROGRAM_CHANGED:
                case VO_OSMP_SRC_CB_PROGRAM_RESET:
                    if (null != m_UIListener)
                        nRC = m_UIListener.onEvent(APP_UI_EVENT_ID
                                        .valueOf(nID.getValue()), nParam1, nParam2,
                                obj);
                    break;

                // Ends the seek timer started by seekTo; the event goes to the behavior manager
                // with its object argument dropped.
                case VO_OSMP_SRC_CB_SEEK_COMPLETE: {
                    TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.SEEK_COMPLETE_TIME);

                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);
                    break;
                }

                case VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_SEEK2LASTCHUNK: {
                    TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.SEEK_TO_LATEST_TRUNK);

                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);
                    break;
                }

                // The render-start cases close the open timers and report to the behavior manager
                // without the object argument.
                case VO_OSMP_CB_AUDIO_RENDER_START: {
                    TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.OPEN_AUDIO_RENDER_TIME);

                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);
                    break;
                }

                case VO_OSMP_CB_VIDEO_RENDER_START:
                    TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.OPEN_VIDEO_RENDER_TIME);

                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);
                    break;

                // Async open result. The behavior manager hears it first; on success the thumbnail
                // objects are built and the UI is notified, both only when a UI listener is set,
                // and if the player is still in the opened state, playback is started here through
                // FeatureManager. A failed open goes no further than the behavior manager.
                case VO_OSMP_SRC_CB_OPEN_FINISHED: {
                    TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.OPEN_COMPLETE_TIME);

                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);

                    // nParam1 carries the open's return code, compared with the integer value of
                    // VO_OSMP_ERR_NONE.
                    if ((nParam1 == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE.getValue())) {
                        if (null != m_UIListener) {
                            // createThumbnailReq has to run before the requester check below,
                            // because it assigns m_thumbnailRequester for this source; without a
                            // UI listener no thumbnail objects are built and so none are
                            // requested.
                            createThumbnailReq();
                            nRC = m_UIListener.onEvent(APP_UI_EVENT_ID
                                            .valueOf(nID.getValue()), nParam1, nParam2,
                                    obj);
                        }

                        voLog.d("@@@VOCommonPlayerListener",
                                "state when received VO_OSMP_SRC_CB_OPEN_FINISHED: "
                                        + m_sdkPlayer.getPlayerState());
                        // Start is issued only while the player is in the opened state; in any
                        // other state the open-finished event leaves the player as it is.
                        if (m_sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_OPENED) {
                            // Thumbnails are requested only for non-live sources when both the SDK
                            // and the thumbnail option report them available.
                            if (m_thumbnailRequester != null && isThumbnailAvailable() && !isLiveStreaming()) {
                                m_thumbnailRequester.request();
                            }

                            TimeCal.printStartTime(TimeCal.API_TIME_TYPE.RUN_TIME);

                            // Starts playback through FeatureManager, which receives the SDK
                            // player rather than this wrapper; the call is timed as RUN_TIME.
                            VOOSMPType.VO_OSMP_RETURN_CODE nSDKRet = FeatureManager
                                    .getInstance(m_context).start(
                                            m_sdkPlayer);
                            TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.RUN_TIME);
                            // processReturnCode judges the start result; when it answers 1, the
                            // callback's return is set to VO_OSMP_ERR_NONE, replacing whatever the
                            // UI listener returned above.
                            if (1 == m_appBehavior.processReturnCode(
                                    "Player async start", nSDKRet.getValue())) {
                                nRC = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
                            }
                        }
                    }
                    break;
                }

                case VO_OSMP_SRC_CB_IO_HTTP_DOWNLOAD_FAIL: {

                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, obj);
                    break;
                }
                case VO_OSMP_CB_CODEC_NOT_SUPPORT: {
                    // vidSW is true only when both audio and video were opened with software
                    // decoders, so no decoder fallback is left.
                    Boolean vidSW = m_videoDecoderType ==  VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW &&  m_audioDecoderType ==  VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW;
                    if(vidSW) {
                        // Both decoders are already software, so one of two fixed app event IDs is
                        // raised instead of the SDK event; nParam1 equal to 1 selects the second
                        // one.
                        int evtID = -1979711486;
                        if ((1 == nParam1))
                            evtID = -1979711487;
                        m_appBehavior.processEvent(evtID, nParam1, nParam2, null);
                    }else {
                        // Audio already on software but video not: the flag is cleared so the next
                        // open forces software for both, and a fixed app event is raised with the
                        // SDK event's value as its object.
                        if (m_audioDecoderType == VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW) {
                            m_bIsHWCodecSupported = false;
                            m_appBehavior.processEvent(-1979711486, nParam1, nParam2, nID.getValue());
                        }else{
                            // Hardware path: only the first not-supported callback after a flag
                            // reset is reported; later ones are swallowed while the flag stays
                            // false, until checkPlayerDecoderType resets it on the next open.
                            if (m_bIsHWCodecSupported) {
                                m_bIsHWCodecSupported = false;
                                m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);
                            }
                        }
                    }
                    break;
                }
                case VO_OSMP_CB_MEDIACODEC_CRYPTOEXCEPTION: {
                    // obj is cast to String for the message, which is only shown as a toast; no
                    // other component is told.
                    String strCryptoException = "CryptoException : errCode:" + nParam1
                            + ", errDescription:" + (String) obj ;
                    showTextToast(strCryptoException);
                    break;
                }
                case VO_OSMP_CB_MEDIACODEC_ILLEGAL_STATE_EXCEPTION: {
                    String strIllegalStateedException = "IllegalStateException : errCode:" + nParam1
                            + ", errDescription:" + (String) obj ;
                    showTextToast(strIllegalStateedException);
                    break;
                }
                // Preferred-language callbacks are only logged; nothing else reacts to them here.
                case VO_OSMP_SRC_CB_PREFERRED_AUDIO_LANGUAGE: {
                    voLog.d("@@@AppBehaviorManager", "[APP][EVENT]Received the preferred audio language, language is %s", obj);
                    break;
                }
                case VO_OSMP_SRC_CB_PREFERRED_SUBTITLE_LANGUAGE: {
                    voLog.d("@@@AppBehaviorManager", "[APP][EVENT]Received the preferred subtitle language, language is %s", obj);
                    break;
                }
                case VO_OSMP_SRC_CB_DRM_UNIQUE_IDENTIFIER_READY:
                    // The identifier is read from the player when this event arrives and passed to
                    // the behavior manager as the event object in place of the SDK's obj.
                    String vrUniID = m_sdkPlayer.getDRMUniqueIdentifier();
                    voLog.d("@@@AppBehaviorManager", "[APP][EVENT]ViewRight Web Client UniqueID is %s", vrUniID);
                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, vrUniID);
                    break;
                // Operator data is only logged.
                case VO_OSMP_SRC_CB_DRM_OPERATOR_DATA:
                    voLog.d("@@@VOCommonPlayerListener", "UIPlayer onVOEvent: Operator Data : " + (String) obj);

                    break;
                // DRM failures, warnings and provisioning completion go to the behavior manager
                // with no object.
                case VO_OSMP_SRC_CB_DRM_FAIL:
                case VO_OSMP_SRC_CB_DRM_WARNING:
                case VO_OSMP_SRC_CB_DRM_PROVISION_FINISH:
                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);
                    break;
                // Ad events go to the behavior manager first and then to the UI listener, whose
                // return code becomes the callback result.
                case VO_OSMP_AD_CB_PLAYBACKINFO:
                case VO_OSMP_AD_CB_AD_START:
                case VO_OSMP_AD_CB_AD_END:
                case VO_OSMP_AD_CB_VIDEO_PROGRESS:
                case VO_OSMP_AD_CB_SKIPPABLE:
                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, obj);
                    if (null != m_UIListener) {
                        nRC = m_UIListener.onEvent(APP_UI_EVENT_ID
                                .valueOf(nID.getValue()), nParam1, nParam2, obj);
                    }
                    break;
                case VO_OSMP_CB_THUMBNAILS_REQUEST_UPDATE:
                case VO_OSMP_CB_THUMBNAILS_REQUEST_URI_UPDATE:
                    // Progress updates feed the thumbnail handler; once stop has cleared it, late
                    // updates are ignored.
                    if (m_thumbnailHandler != null) {
                        m_thumbnailHandler.onUpdated(obj);
                    }
                    break;
                case VO_OSMP_CB_THUMBNAILS_REQUEST_FINISH:
                    if (m_thumbnailHandler != null) {
                        // nParam2 holds the request result and nParam1 is passed through to the
                        // handler; a failed request is also reported to the behavior manager
                        // before the handler runs.
                        VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT result =
                                VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT.valueOf(nParam2);
                        if (result == VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT.VO_OSMP_THUMBNAILS_REQUEST_FAILED) {
                            m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);
                        }
                        m_thumbnailHandler.onFinished(result, nParam1);
                    }
                    break;
                case VO_OSMP_CB_PLAYSTATE_CHANGED:
                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, obj);
                    break;
	            case VO_OSMP_CB_RECOVER_NORMALPLAYBACK:
                    // The UI listener's return value is not kept, so the callback reports
                    // VO_OSMP_ERR_NONE.
                    if (null != m_UIListener)
                        m_UIListener.onEvent(APP_UI_EVENT_ID
                                        .valueOf(nID.getValue()), nParam1, nParam2,
                                obj);
                    break;
                case VO_OSMP_SRC_CB_SERVER_TIMEOFFSET:
                    // obj is unboxed as a long here, so it has to be a non-null Long before the UI
                    // is notified.
                    voLog.i("@@@VOCommonPlayerListener", "VO_OSMP_SRC_CB_SERVER_TIMEOFFSET: " + (long)obj);
                    if (null != m_UIListener)
                        m_UIListener.onEvent(APP_UI_EVENT_ID
                                        .valueOf(nID.getValue()), nParam1, nParam2,
                                obj);
                    break;
                case VO_OSMP_SRC_CB_DRM_LAURL:
                    voLog.i("@@@VOCommonPlayerListener", "LAURL, VO_OSMP_SRC_CB_DRM_LAURL: " + obj);
                    // A license URL from the stream reruns FeatureManager's internal option setup
                    // with that URL; a null URL is ignored.
                    if (obj != null){
                        voLog.i("@@@VOCommonPlayerListener", "LAURL, DRM setupOptionsInternal ");
                        String lauString = (String)obj;
                        FeatureManager.getInstance(m_context).setupOptionsInternal(m_sdkPlayer, true, lauString);
                    }
                    break;
                case VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR:
                    // A playlist reset restarts the session through this wrapper's stop and start,
                    // which closes the source, reapplies every option and reopens m_appPlayerURL
                    // or hands it to the ad flow again; other adaptive-streaming errors go to the
                    // behavior manager.
                    if(nParam1 == VOCommonPlayerListener.VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.VO_OSMP_SRC__ADAPTIVE_STREAMING_ERROR_EVENT_PLAYLIST_RESET.getValue()){
                        stop();
                        start();
                    } else {
                        m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, obj);
                    }
                    break;
                default: {
                    // Any event without its own case goes to the behavior manager together with
                    // its object.
                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, obj);
                    break;
                }
            }
            return nRC;
        }

        @Override
        public VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VOCommonPlayerListener.VO_OSMP_CB_SYNC_EVENT_ID nID,
                                                 int nParam1, int nParam2, Object obj) {
            // Synchronous events are not handled; null goes back to the SDK.
            return null;
        }
    };

    /**
     * These listeners live as long as the wrapper; createPlayer and updateAnalyticsSettings attach
     * the current player, and destroyPlayer calls destroy and detaches them.
     */
    private final APPAnalyticsExport m_analyticsListener = new APPAnalyticsExport();
    private final APPAnalyticsVoExport m_analyticsVoListener = new APPAnalyticsVoExport();
    /**
     * Receives exported audio render data when the audio-render-export option is on; see
     * updateFrameworkSettings.
     */
    private final APPAudioRenderExportListener m_audioRenderExportListener = new APPAudioRenderExportListener();

    /**
     * Created by the first createPlayer after construction or destroyPlayer, and dropped by
     * destroyPlayer. setUIListener passes the listener on only when the manager already exists,
     * and createPlayer gives a newly created manager no listener.
     */
    private APPEarphoneManager m_earphoneManager = null;

    /**
     * Replaces the shared static preference handle with the one for this context, then checks a
     * stored download URL: a non-empty value means an earlier download did not finish, so the user
     * is told and the value is cleared, which makes the message appear once.
     */
    public UIPlayer(Context context) {
        voLog.d(TAG, "Create new instance of UIPlayer.");
        m_context = context;
        m_spMain = PreferenceManager
                .getDefaultSharedPreferences(context);

        String URLstored = CommonFunc.getStringPreferenceValue("DOWNLOADING_URL");
        if (!URLstored.isEmpty()){
            showTextToast("The previous download didn't stop normally, please re-download: " + URLstored);
            CommonFunc.saveStringPreferenceValue("DOWNLOADING_URL", "");
        }
    }

	public VOOSMPType.VO_OSMP_RETURN_CODE setDRMFilePath(String drmPath) {
        voLog.d("@@@UIPlayer", "setDRMFilePath: " + drmPath);
        // Calls the configuration interface without a null check, so it needs a player from
        // createPlayer.
        return m_osmpConfiguration.setDRMFilePath(drmPath);
	}
	
	public void setUIListener(APPUIEventListener listener) {
		// The earphone manager also gets the listener if it already exists.
		m_UIListener = listener;
		if(m_earphoneManager != null) {
			m_earphoneManager.setUIListener(listener);
		}
	}
	
	public void setBehavior(AppBehaviorManager appBehavior) {
		// A null argument is ignored and the current manager is kept.
		if (appBehavior != null) {
			m_appBehavior = appBehavior;
		}
	}
	
	public AppBehaviorManager getBehavior() {
		return m_appBehavior;
	}
	
	public VOOSMPSphericalVideoViewImpl getSphericalVideoView() {
		return m_sphericalView;
	}
	
	public CSpecialFeatures getSpecialPlayer() {
		return m_cSpecialFeatures;
	}

	public ThumbnailDisplayController getThumbnailDisplayController() {
		return m_thumbnailDisplayController;
	}

	public ThumbnailRequester getThumbnailRequester() {
		return m_thumbnailRequester;
	}
	
	public boolean isThumbnailAvailable() {
		// True only when a player exists, the SDK reports thumbnails for the source and the
		// thumbnail option is selected as 1; a missing option counts as disabled.
		OptionItem optionEnableThumbnail = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_THUMBNAIL_ID.getValue());
		boolean enabled = false;
		if(optionEnableThumbnail != null) {
			enabled = optionEnableThumbnail.getSelect() == 1;
		}
		
		return m_sdkPlayer != null ? (m_sdkPlayer.isThumbnailAvailable() && enabled) : false;
	}

	public VOCommonPlayer getCommplayer() {
		return m_sdkPlayer;
	}
	
	/**
	 * Builds or reuses the SDK player, then wires listener, capability file, license, analytics,
	 * earphone manager and ad flow to it. Requires m_appBehavior, which is read at once for the
	 * engine type.
	 */
	public void createPlayer() {
		voLog.d("@@@UIPlayer", "In UIPlayer " + this + " createPlayer");
		// Default engine, kept when the option is missing or its selection maps to
		// VO_OSMP_PLAYER_ENGINE_MAX.
		VOOSMPType.VO_OSMP_PLAYER_ENGINE enginetype = VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER;
		OptionItem optioneEngineType = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENGINETYPE_ID.getValue());
		if (optioneEngineType != null) {
			if(VOOSMPType.VO_OSMP_PLAYER_ENGINE.valueOf(optioneEngineType.getSelect()) != VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_PLAYER_ENGINE_MAX) {
				enginetype = VOOSMPType.VO_OSMP_PLAYER_ENGINE.valueOf(optioneEngineType.getSelect());
			}
		}
		voLog.d("@@@UIPlayer", "UIPlayer engine type:" + enginetype);

		// start timer for initialize
		TimeCal.printStartTime(TimeCal.API_TIME_TYPE.INIT_TIME);

		if (m_sdkPlayer != null) {
			// if the engine type or DRM changed, destroy the old player and recreate a new player
			if (m_sdkPlayer.getPlayerType() != enginetype || FeatureManager.getInstance(m_context).isDifferentDRM(m_sdkPlayer)) {
				// An existing player is kept only when its engine type matches and FeatureManager
				// finds no DRM difference; otherwise FeatureManager's destroyPlayer receives this
				// wrapper, and the null check below decides whether a new player is created.
				FeatureManager.getInstance(m_context).destroyPlayer(this);
			}
		}

        // New-player path: create, apply the analytics player config and build a fresh
        // CSpecialFeatures.
        if (null == m_sdkPlayer) {
			// create a new sdk player
			m_sdkPlayer = APPCommonPlayerControlHelper.createPlayer(m_context, enginetype);
            if (m_sdkPlayer != null)
            {
    			m_sdkPlayer.setPlayerConfig(m_analyticsListener.getPlayerConfig(null, m_context));
            }
			m_cSpecialFeatures = new CSpecialFeatures(this);
            voLog.d("@@@UIPlayer", "UIPlayer " + this + " create sdk player " + m_sdkPlayer);
        }
        else
        {
			// A kept player only gets FeatureManager's options again; the listener, capability
			// file and license below are applied on both paths.
			FeatureManager.getInstance(m_context).setupOptions(m_sdkPlayer, true);
		}

		// Interfaces and asset helper are updated before the null check, so a failed creation
		// leaves them null as well.
		setPlayerInterfaces(m_sdkPlayer);
        m_appAssetHelper.setPlayer(m_sdkPlayer);
        // On failure nothing else is set up: no listener, configuration, analytics or ad flow.
        if (null == m_sdkPlayer) {
			voLog.e("@@@UIPlayer", "UIPlayer " + this + " create sdk player failed!");
			return;
		}
		// end timer for initialize
		TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.INIT_TIME);
		// Registering the listener on every createPlayer covers both new and kept players.
		m_osmpControl.setOnEventListener(m_listenerEvent);
		
		String capPath = CommonFunc.getUserPath(m_context);
		// The capability file is read as cap.xml under the user path and the license content from
		// the voVidDec.dat asset; both are applied on every createPlayer.
		String capFile = capPath + "/cap.xml";
		m_osmpConfiguration.setDeviceCapabilityByFile(capFile);
		m_osmpConfiguration.setLicenseContent(CommonFunc.readAsset(m_context, "voVidDec.dat"));
		m_analyticsListener.setPlayer(m_sdkPlayer);
		m_analyticsVoListener.setPlayer(m_sdkPlayer);
		// The earphone manager is created once and survives player reuse until destroyPlayer.
		if (m_earphoneManager == null) {
			m_earphoneManager = new APPEarphoneManager(m_context);
		}
		// ad flow module
		m_cAdFlowMgr = CommonFunc.getCAdFlowManager();
		if (m_cAdFlowMgr != null) {
			m_cAdFlowMgr.setSDKPlayer(m_sdkPlayer);
			voLog.d("@@@UIPlayer", "[CAdFlow] UIPlayer attached m_cAdFlowMgr " + m_cAdFlowMgr + " to sdk player " + m_sdkPlayer);
		} else {
			voLog.d("@@@UIPlayer", "[CAdFlow] m_cAdFlowMgr is null");
		}
	}
	
	/**
	 * Assigns the same object to every interface field; passing null clears them all.
	 */
	private void setPlayerInterfaces(VOCommonPlayer player) {
		m_osmpAnalytics = player;
		m_osmpStatus = player;
		m_osmpControl = player;
		m_osmpConfiguration = player;
		m_osmpRTSP = player;
		m_osmpHTTP = player;
		m_osmpAsset = player;
		m_osmpSubtitle = player;
	}

	public void destroyPlayer() {
		voLog.d("@@@UIPlayer", "UIPlayer destroyPlayer().");
		// SDK teardown runs only when a control interface exists; the field resets after this
		// block run either way.
		if (m_osmpControl != null) {
			// Analytics listeners and ad flow are detached before the player is destroyed, so none
			// of them keeps a reference to it.
			if (m_analyticsListener != null) {
				m_analyticsListener.destroy();
				m_analyticsListener.setPlayer(null);
			}
			if (m_analyticsVoListener != null) {
				m_analyticsVoListener.destroy();
				m_analyticsVoListener.setPlayer(null);
			}
			// ad flow module
			if (m_cAdFlowMgr != null) {
				m_cAdFlowMgr.setSDKPlayer(null);
				m_cAdFlowMgr = null;
				voLog.d("@@@UIPlayer", "[CAdFlow] UIPlayer detach m_cAdFlowMgr, m_cAdFlowMgr detach player");
			}

			voLog.d("@@@UIPlayer", "UIPlayer " + this + " uninit sdk player " + m_sdkPlayer);
			// After destroy the player field and every interface alias are nulled, which makes the
			// guarded public methods return VO_OSMP_ERR_IMPLEMENT and lets the next createPlayer
			// build a new player.
			m_osmpControl.destroy();
			m_sdkPlayer = null;
			setPlayerInterfaces(null);
		}
		
		if (m_earphoneManager != null) {
			m_earphoneManager = null;
		}
		
		// Open parameters, VR view and VR flag are reset for the next player; thumbnail objects
		// and CSpecialFeatures are left as they are.
		m_openParam =  null;
		m_sphericalView = null;
		m_bVREnabled = false;
	}
	
	public VOOSMPType.VO_OSMP_RETURN_CODE setPlayView(View view) {
		m_playView = view;
		voLog.d("@@@UIPlayer", "UIPlayer setPlayView " + view);
		// Without a player the view is still stored, but VO_OSMP_ERR_IMPLEMENT is returned.
		if (m_osmpControl != null) {
			return m_osmpControl.setView(view);
		}
		return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
	}
	
	public View getPlayView() {
		return m_playView;
	}

    public void setPlayerURL(String url) {
        m_appPlayerURL = url;
    }

	public String getPlayerURL() {
		return m_appPlayerURL;
	}	
	
	private void setupClientDVR() {
		// Called after every open; needs both the configuration interface and the behavior
		// manager.
		if (m_osmpConfiguration == null || m_appBehavior == null) 
			return;
		
		OptionItem optionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_CLIENT_DVR_ID.getValue());
		// Option on: each limit is the first value of its item, 0 when the item is missing; option
		// missing or off disables client-side DVR on the player.
		if (optionItem != null && optionItem.getSelect() == 1) {
			long timeLimit = 0;
			optionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SET_CLIENT_DVR_TIME_LIMIT_ID.getValue());
			if (optionItem != null) {
				timeLimit = optionItem.getValueListItem(0).getValue();
				voLog.i("@@@UIPlayer", "time limit: " + timeLimit);
			}

			long storageLimit = 0;
			optionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SET_CLIENT_DVR_STORAGE_LIMIT_ID.getValue());
			if (optionItem != null) {
				storageLimit = optionItem.getValueListItem(0).getValue();
				voLog.i("@@@UIPlayer", "storage limit: " + storageLimit);
			}
			
			if (m_sdkPlayer != null) {
				voLog.i("@@@UIPlayer", "Enable client side DVR");
				m_sdkPlayer.enableClientSideDVR(timeLimit, storageLimit);
			}
		} else {
			if (m_sdkPlayer != null) {
				voLog.i("@@@UIPlayer", "Disable client side DVR");
				m_sdkPlayer.disableClientSideDVR();
			}
		}
	}
    
	public boolean isAdFlowEnabled() {
		OptionItem optionAdFlow = null;
		// No behavior manager gives false; otherwise only a selection of exactly 1 enables ad
		// flow.
		if(m_appBehavior == null) {
			voLog.w("@@@UIPlayer", "m_appBehavior is null");
			return false;
		}
		
		optionAdFlow = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_AD_FLOW.getValue());
		if(optionAdFlow != null && optionAdFlow.getSelect() == 1) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isAdFlowMgrReady() {
		// Ad-flow paths need both the option on and a manager fetched by createPlayer.
		return (isAdFlowEnabled() && m_cAdFlowMgr != null);
	}
	
	/**
	 * Applies DRM information and every option to the player before the source is opened. An
	 * option failure returns that code without opening; with ad flow ready the URL goes to the
	 * ad-flow manager instead of callPlayerOpen.
	 */
	public VOOSMPType.VO_OSMP_RETURN_CODE start() {
		voLog.d("@@@UIPlayer", "UIPlayer start().");

		VOOSMPType.VO_OSMP_RETURN_CODE ret = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
		
		// No configuration interface or no behavior manager returns VO_OSMP_ERR_IMPLEMENT without
		// touching the player.
		if (m_osmpConfiguration == null || m_appBehavior == null) 
			return ret;
		
		// Add DRM Content, check the DRM configuration.
		checkDRMSetting();
		
		// Apply the selected player options.
		ret = updatePlayerOption();
		// Only updatePostprocessingSettings can produce a non-success result here; the outcome of
		// every other update is not returned.
		if (ret != VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
			return ret;
		}
        
		if(isAdFlowMgrReady()) {
			voLog.i("@@@UIPlayer", "Before calling CAdFlowManager start, m_appPlayerURL: " + m_appPlayerURL);
			ret = m_cAdFlowMgr.start(this, m_appPlayerURL);
			voLog.i("@@@UIPlayer", "After calling CAdFlowManager start");
		}else {
			ret = callPlayerOpen(m_appPlayerURL, null);
			voLog.d("@@@UIPlayer", "UIPlayer start(), url: " + m_appPlayerURL);
		}
		
		return ret;
	}
	
	/**
	 * Opens url asynchronously with the format and open parameters built from the current options,
	 * then applies client DVR and prepares the next list entry. A success return only means the
	 * open was accepted; playback starts later in the open-finished callback. m_sdkPlayer must
	 * exist.
	 */
	public VOOSMPType.VO_OSMP_RETURN_CODE callPlayerOpen(String url, String subtitle) {
		// A subtitle argument goes through setSubtitleUrl, which ignores paths without a dot after
		// the first character.
		if (subtitle != null) setSubtitleUrl(subtitle);

		TimeCal.printStartTime(TimeCal.API_TIME_TYPE.OPEN_TIME);
		// The open is asynchronous, which is why start relies on the open-finished callback to
		// begin playback.
		VOOSMPType.VO_OSMP_SRC_FLAG openFlag = VOOSMPType.VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_ASYNC;
		voLog.d("@@@UIPlayer", "UIPlayer open sync/async : " + openFlag);
		VOOSMPType.VO_OSMP_SRC_FORMAT srcFormat = getPlayerSourceFormat();
		voLog.d("@@@UIPlayer", "UIPlayer open source format : " + srcFormat);
		VOOSMPOpenParam param = createPlayerOpenParam();
		
		VOOSMPType.VO_OSMP_RETURN_CODE ret = m_sdkPlayer.open(url, openFlag, srcFormat, param);
		TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.OPEN_TIME);
		
		voLog.i("@@@UIPlayer", "The open url is : " + url);
		
		// Client-side DVR is configured after each open, including list entries opened from the
		// play-complete callback.
		setupClientDVR();

		// prepare the next source of the list, if any
		if(m_prepareURLList != null)
		{
			if(m_prepareURLIndex < m_prepareURLList.length)
			{
				// The next entry is prepared with the same open-parameter object, refreshed by
				// createPlayerOpenParam.
				VOOSMPType.VO_OSMP_RETURN_CODE prpareRe = m_sdkPlayer.prepare(m_prepareURLList[m_prepareURLIndex], createPlayerOpenParam());
    			voLog.i("@@@UIPlayer", "Prepare source: "+ m_prepareURLList[m_prepareURLIndex] + ", return code is: " +prpareRe);
			}
			
		}
		// The index advances on every open, with or without a list; updatePlaybackControlSettings
		// resets it to 0 only when it builds a new list.
		m_prepareURLIndex++;
		return ret;
	}
	
	public VOOSMPType.VO_OSMP_STATE getPlayerState() {
		if (m_osmpStatus != null) {
			return m_osmpStatus.getPlayerState();
		}
		return null;
	}
	
	public boolean isNowPlaying() {
		if (m_osmpStatus == null) {
			return false;
		}
		return (m_osmpStatus.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING);
	}
	
	/**
	 * Acts as a play/pause toggle: a paused player is started again through FeatureManager, a
	 * playing one is paused, and any other state, or no player, returns VO_OSMP_ERR_IMPLEMENT.
	 */
	public VOOSMPType.VO_OSMP_RETURN_CODE pause() {
		voLog.d("@@@UIPlayer", "UIPlayer pause().");		
		VOOSMPType.VO_OSMP_RETURN_CODE ret = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
		
		if (m_osmpControl != null && m_osmpStatus != null) {
			VOOSMPType.VO_OSMP_STATE state = m_osmpStatus.getPlayerState();
			voLog.d("@@@UIPlayer", "The player playing state is " + state);		
			
			if (state == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PAUSED) {
				// start timer for run
				TimeCal.printStartTime(TimeCal.API_TIME_TYPE.RUN_TIME);
				ret = FeatureManager.getInstance(m_context).start(m_sdkPlayer);
				// end timer for run
				TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.RUN_TIME);

			}
			if (state == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
				// start timer for pause
				TimeCal.printStartTime(TimeCal.API_TIME_TYPE.PAUSE_TIME);
				ret = m_osmpControl.pause();
				// end timer for pause
				TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.PAUSE_TIME);				
			}
		}
		return ret;
	}

    /**
     * Stops and closes the current source but keeps the SDK player, so start can open again;
     * thumbnail objects and the VR flag are reset for the next source.
     */
    public void stop() {
        voLog.d("@@@UIPlayer", "UIPlayer stop()");
        if (null != m_osmpControl) {
            if (null != toast) {
                toast.cancel();
            }
            // If stop or close throws, close is attempted once more in the catch block; a failure
            // there is logged, and neither failure propagates out of this block.
            try {
                TimeCal.printStartTime(TimeCal.API_TIME_TYPE.STOP_TIME);
                m_osmpControl.stop();
                TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.STOP_TIME);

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

    public VOOSMPType.VO_OSMP_RETURN_CODE suspend() {
        voLog.d("@@@UIPlayer", "UIPlayer suspend()");

        // The background-audio option decides whether suspend keeps audio playing; see
        // m_bPlaybackOnBackGround for the missing-option case.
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

    public VOOSMPType.VO_OSMP_RETURN_CODE resume(Object view) {
        voLog.d("@@@UIPlayer", "UIPlayer resume, the view is " + view);

        if (null != m_osmpControl) {
            VOOSMPType.VO_OSMP_RETURN_CODE ret = m_osmpControl.resume(view);
            // When the player is in the opened state after resume, it is started the same way the
            // open-finished callback does, thumbnails included, and that start result replaces the
            // resume result.
            if (m_sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_OPENED) {
                voLog.d("@@@UIPlayer", "Call start() again due to VO_OSMP_STATE_OPENED state");

                if (m_thumbnailRequester != null && isThumbnailAvailable() && !isLiveStreaming()) {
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
        // Configuration changes are passed only to the ad-flow manager; without it
        // VO_OSMP_ERR_STATUS is returned.
        if (isAdFlowMgrReady()) {
            return m_cAdFlowMgr.notifyConfigurationChanged(newConfig);
        }

        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setSurfaceChangeFinished() {
        voLog.d("@@@UIPlayer", "UIPlayer setSurfaceChangeFinished()");
        // The ad-flow manager is told first, then the player; the player's result is the one
        // returned.
        if (isAdFlowMgrReady()) {
            m_cAdFlowMgr.setSurfaceChangeFinished();
        }

        if (m_sdkPlayer != null && m_osmpControl != null) {
            return m_osmpControl.setSurfaceChangeFinished();
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    public void seekTo(long position) {
        if (m_osmpControl != null) {
            voLog.i("@@@UIPlayer", "UIPlayer seek to " + position);
            TimeCal.printStartTime(TimeCal.API_TIME_TYPE.SEEK_TIME);
            // The position is passed to the player unchanged; no range check is made here.
            m_osmpControl.setPosition(position);
            TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.SEEK_TIME);
        }
    }

    /**
     * Maps a fraction of the seekable range to a position: duration is max minus min, falling back
     * to the total duration when that range is not positive, and min is added back. Example: min
     * 1000, max 61000, ratio 0.25 gives 0.25 × 60000 + 1000 = 16000. The ratio is not clamped, and
     * nothing happens when no positive duration is found.
     */
    public void seekTo(float ratio) {
        voLog.d("@@@UIPlayer", "UIPlayer seekTo the  " + ratio + " of video");
        if (m_sdkPlayer != null && m_osmpControl != null && m_osmpStatus != null) {
            long maxPos = m_osmpStatus.getMaxPosition();
            long minPos = m_osmpStatus.getMinPosition();
            long duration = maxPos - minPos;
            if (duration <= 0) {
                duration = m_osmpStatus.getDuration();
            }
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
     * Returns 0 when no player exists or the status call throws.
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
     * Empty string when no player exists.
     */
    public String getVersion(VO_OSMP_MODULE_TYPE module) {
        if (null != m_sdkPlayer && null != m_osmpStatus) {
            return m_osmpStatus.getVersion(module);
        }

        return "";
    }

    /**
     * These three position getters call the player directly and need a created player.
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
     * Uses the status interface without a null check; the open-finished callback and resume call
     * it only after isThumbnailAvailable, which is false without a player.
     */
    public boolean isLiveStreaming() {
        return m_osmpStatus.isLiveStreaming();
    }

    /**
     * Right edge of the seek range: the max position for live streams, the total duration
     * otherwise; 0 without a player or on an exception.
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
            // Previews with the fixed text "sample" in the given view.
            return m_osmpSubtitle.previewSubtitle("sample", view);
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    public VO_OSMP_RETURN_CODE commitSelection() {
        if (null != m_osmpAsset) {

            // The seek timer's start is reset before the selection is committed, and the commit is
            // timed on its own.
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
        // Stored only; checkDRMSetting applies it to the player at the next start.
        m_verificationString = verificationString;
    }

    public VO_OSMP_RETURN_CODE setAnalyticsDisplayType(VO_OSMP_DISPLAY_TYPE nDisplayType) {

        if (null != m_sdkPlayer && null != m_osmpAnalytics) {
            return m_osmpAnalytics.setAnalyticsDisplayType(nDisplayType);
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;

    }

    /**
     * Applies every option group in a fixed order. A missing player is only logged and still
     * yields VO_OSMP_ERR_NONE; only the post-processing step can return an error, which start then
     * returns without opening.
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
        // Thumbnail objects are built only when the thumbnail option is selected as 1 and the
        // thumbnail-URI option item exists; otherwise the fields keep their current values.
        OptionItem optionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_THUMBNAIL_ID.getValue());
        if (optionItem != null && optionItem.getSelect() == 1) {
            if (m_sdkPlayer != null) {
                // Caps thumbnail height at 480 before any request is made.
                m_sdkPlayer.setThumbnailMaxHeight(480);
            }
            // the thumbnail URI is stored in the preferences under the option id
            optionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_THUMBNAIL_URI_ID.getValue());
            if (optionItem != null) {
                // The URI is stored in the shared preferences under the option's ID; "0" is the
                // default when nothing was saved.
                String thumbnailUri = m_spMain.getString(String.valueOf(optionItem.getId()), "0");
                // External thumbnail assets: set thumbnail URI as external thumbnail asset file
                if ((!thumbnailUri.isEmpty() && !thumbnailUri.equals("0") && !thumbnailUri.equals("Disabled")
                        && m_osmpAsset.setThumbnailURI(thumbnailUri) ==
                            VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE)
                    || m_sdkPlayer.getThumbnailType() == VOOSMPType.VO_OSMP_THUMBNAILS_TYPE.VO_OSMP_THUMBNAILS_DASH_JPG) {

                    // External path when a usable URI was stored and the player accepted it, or
                    // when the player reports DASH JPG thumbnails; short-circuit evaluation means
                    // setThumbnailURI is not called for an empty, "0" or "Disabled" URI. Otherwise
                    // thumbnails are requested from the stream in batches with the fixed arguments
                    // shown.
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
                // Both the requester and the display controller listen for finished requests,
                // registered in that order; the controller shares the handler's thumbnail
                // collection.
                m_thumbnailHandler.addRequestFinishListener(m_thumbnailDisplayController);
            }
        }
    }

    /**
     * Applies the special configuration text, the persistent DRM license switch and the
     * audio-effect configuration.
     */
    private void updateMiscSettings() {
        OptionItem option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SPECIAL_CONFIGURATION_ID.getValue());

        if (option != null) {
            String key_value_pairs = option.getValueListItem(0).getText();
            voLog.i("@@@UIPlayer", "special configuration key-values:" + key_value_pairs);

            // The special configuration text is passed to addConfiguration unchanged; its result
            // is only logged.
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

                // Effect on: the configuration file is read from the external storage root before
                // Android Q and from the app's external files directory from Q on; a missing or
                // empty file falls back to the built-in turn_on JSON, while option off sends the
                // turn_off JSON.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    configureFile = CommonFunc.readFile(m_context, Environment.getExternalStorageDirectory() + "/cingoeffect_config.json", false);
                } else {
                    configureFile = CommonFunc.readFile(m_context, m_context.getExternalFilesDir(null) + "/cingoeffect_config.json", false);
                }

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
     * Applies render type, audio render export, hardware decoder limits, deblocking and DSP clock
     * options.
     */
    private void updateFrameworkSettings() {
        OptionItem option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_VIDEORENDERTYPE_ID.getValue());
        if (option != null) {
            // The selection is mapped directly to a render type value.
            VOOSMPType.VO_OSMP_RENDER_TYPE renderType = VOOSMPType.VO_OSMP_RENDER_TYPE.valueOf(option.getSelect());
            m_osmpConfiguration.setRenderType(renderType);
            voLog.d("@@@UIPlayer", "UIPlayer setRenderType:" + renderType);
        }

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_AUDIO_RENDER_EXPORT.getValue());
        // Export needs both the option item and a player; when on, the local listener receives the
        // data, and when off export is switched off while the listener set earlier stays
        // registered.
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
        // Max resolution is applied only when the switch item is 1 and both width and height items
        // exist; their first values are used as width and height.
        if (option != null && option.getSelect() == 1) {
            OptionItem option_maxWidth = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_HW_DECODER_MAX_WIDTH.getValue());
            OptionItem option_maxHeight = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_HW_DECODER_MAX_HEIGHT.getValue());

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
     * Applies adaptation switches, bitrate and resolution limits, and buffering times.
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

        option = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCE_LIMITBA_BY_VIEWSIZE_ID.getValue());
        if (option != null) {
            boolean bEnableLimitBAByViewSize = option.getSelect() == 1;
            if (bEnableLimitBAByViewSize) {
                // Each of these preference options sends one of two opposite preferences, so
                // switching the option off actively sends the other setting rather than leaving
                // the last one in place.
                m_osmpControl.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_BA_LIMIT_BY_VIEW_SIZE);
                voLog.d("@@@UIPlayer", "UIPlayer enable limit BA by view size");
            } else {
                m_osmpControl.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_NO_BA_LIMIT_BY_VIEW_SIZE);
                voLog.d("@@@UIPlayer", "UIPlayer disable limit BA by view size");
            }
        }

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
                    // The stored value is multiplied by 1000 before being set, e.g. 800 becomes
                    // 800000.
                    int initialBitrate = item.getValueListItem(0).getValue() * 1000;

                    m_osmpConfiguration.setInitialBitrate(initialBitrate);
                    voLog.d("@@@UIPlayer", "UIPlayer setInitialBitrate:" + initialBitrate);
                }
            } else {
                // disable
                if (option.getStatusChanged()) {
                    // set to -1
                    m_osmpConfiguration.setInitialBitrate(-1);
                    // With the option off, -1 is sent only when the item was flagged as changed,
                    // and the flag is cleared so the reset goes out once per switch-off.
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

                // Both bounds are scaled by 1000 and passed upper first: lower 300 and upper 2000
                // give setBitrateThreshold(2000000, 300000). A missing bound item counts as 0.
                int lowerThresh = lowerValue * 1000;
                int upperThresh = upperValue * 1000;
                m_osmpConfiguration.setBitrateThreshold(upperThresh, lowerThresh);
                voLog.d("@@@UIPlayer", "UIPlayer setBitrateThreshold,upper bitrate: " + upperThresh + ", lower: " + lowerThresh);
            } else {
                if (option.getStatusChanged()) {
                    // Switching the range off clears it with zeros, once per change as for the
                    // initial bitrate.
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
                // Missing width or height items count as 0; switching the option off sends all
                // zeros once per change.
                m_osmpConfiguration.setBAResolutionThreshold(widthLower, widthUpper, heightLower, heightUpper);
                voLog.d("@@@UIPlayer",
                        "UIPlayer setBAResolutionThreshold, widthLower: " + widthLower + ", widthUpper: " + widthUpper + ", heightLower: " + heightLower +
                                ", heightUpper: " + heightUpper);
            } else {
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
            // Only a positive maximum is applied, while the initial and playback buffering times
            // below also accept 0.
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
            // The back buffer time comes from the selection, not the first value item, and any
            // non-negative selection is applied.
            int bufferTime = option.getSelect();
            if (bufferTime >= 0) {
                m_osmpConfiguration.setBackBufferTime(bufferTime);
                voLog.d("@@@UIPlayer", "UIPlayer setBackBufferTime:" + bufferTime);
            }
        }
    }

    /**
     * Pushes playback-control options into the control and configuration interfaces. Most options
     * send one of two opposite preferences, some read values or text, and the method also rebuilds
     * the prepared-URL list and configures synchronous playback from plain preferences.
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
                    int iValue = 0;
                    // An empty value list gives a delay of 0.
                    if (oit.getValueListItemCount() > 0) {
                        iValue = oit.getValueListItem(0).getValue();
                    }
                    VOOSMPType.VO_OSMP_RETURN_CODE retCode= m_osmpConfiguration.setPresentationDelay(iValue);
                    voLog.d("@@@UIPlayer", "UIPlayer setPresentationDelay: " + iValue);

                    // A license failure is passed to the base player's return-code handling only
                    // for a non-negative delay; other results are only logged.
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
                // The delay is reset to -1 once per switch-off, but the latency window is reset to
                // -1 on every update while the option is off.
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
                oi = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_UTC_TIMING_ELEMENT_CONFIG.getValue());
                if (null != oi) {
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
            VO_OSMP_RETURN_CODE nRetCode = VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
            if (oi.getSelect() == 1) {
                voLog.i("@@@UIPlayer", "enableLowLatencyMode: enable.");
                nRetCode = m_osmpConfiguration.enableLowLatencyMode(true);
                // A license failure is passed to the base player; an exception from that handler
                // is caught and logged so the remaining options still apply.
                if(VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_LICENSE_FAIL == nRetCode) {
                    voLog.w("@@@UIPlayer", "enableLowLatencyMode license check fail, retCode:" + nRetCode);
                    try {
                        BasePlayer.getBasePlayerInstance().onProcessReturnCode("enableLowLatencyMode", nRetCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        voLog.e("@@@UIPlayer", "enableLowLatencyMode license check fail, retCode:" + nRetCode);
                    }
                }
            } else {
                voLog.i("@@@UIPlayer", "enableLowLatencyMode: disable.");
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

            // Unlike the presentation-delay case, any non-success result is passed on, not only a
            // license failure.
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
                    // Languages are separated by ';', e.g. "eng;fra" becomes [eng, fra], passed in
                    // that order.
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
            // Any nonzero selection enables here, unlike the options above that test for exactly
            // 1.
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
            // The selection is used directly as a preference value.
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
        // A new time listener is installed on every update while the option is nonzero; a missing
        // or zero option removes it.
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
        // The list is rebuilt, and its index reset, whenever the feature is on and the list item
        // exists; otherwise chaining is switched off by nulling the list.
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
            m_osmpControl.enableAudioFocusManagement((oi.getSelect() == 1));
        }

        //synchronous playback
        String syncType = CommonFunc.getStringPreferenceValue("SYNC_TYPE");
        // Synchronous playback comes from plain stored preferences rather than option items and is
        // configured on every update. syncType must be non-null, since a switch on a null String
        // throws; any text other than CLIENT or SERVER selects NOSYNC.
        String remoteIP = CommonFunc.getStringPreferenceValue("SYNC_REMOTE_IP");
        voLog.i("@@@UIPlayer", "Configure Synchronous Playback: SYNC_TYPE : " + syncType + "SYNC_REMOTE_IP" + remoteIP);
        VOSynchronousType type = VOSynchronousType.NOSYNC;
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
        m_osmpControl.configureSynchronousPlayback(type, remoteIP);
    }

	private void updateHTTPSettings()
	{
		// With the verification option on, credentials are sent as one "user:password" string with
		// data flag 1; the password is kept out of the log.
		OptionItem	Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLERTSPHTTPVERIFICATIONINFO_ID.getValue());
		if (Item != null && Item.getSelect() == 1)
		{
			VOOSMPVerificationInfo verInfo = new VOOSMPVerificationInfo();

			String stringUserName = null;
			String stringPsd = null;
			String stringTemp = null;
			OptionItem	UserItem=m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETRTSPHTTPVERIFICATIONUSERNAME_ID.getValue());
			if(null ==UserItem)
			{
				stringUserName =null;
			}else
			{
				stringUserName = UserItem.getValueListItem(0).getText();
			}

			OptionItem	psdItem=m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETRTSPHTTPVERIFICATIONPASSWORD_ID.getValue());
			if(null ==psdItem)
			{
				stringPsd =null;
			}else
			{
				stringPsd = psdItem.getValueListItem(0).getText();
			}

			// Built from the first value of each item, e.g. user "u" and password "p" give "u:p".
			stringTemp = stringUserName + ":" + stringPsd;
			verInfo.setVerificationString(stringTemp);
			verInfo.setDataFlag(1);
			m_osmpHTTP.setHTTPVerificationInfo(verInfo);
			voLog.d("@@@UIPlayer", "UIPlayer setHTTPVerificationInfo,userName: " + stringUserName + ", password: ***");

		}

		//set http retry timeout
		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_HTTPRETRYTIMEOUT_ID.getValue());
		if (Item != null && Item.getSelect() == 1)
		{
			Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTPRETRYTIMEOUT_ID.getValue());
			if (Item != null)
			{
				int nParam = Item.getValueListItem(0).getValue();
				// A timeout of -1 also sets the PD connection retry count to -1, and any other
				// timeout sets it to 2.
				if(nParam == -1)
				{
					m_osmpConfiguration.setPDConnectionRetryCount(-1);
				}
				else{
					m_osmpConfiguration.setPDConnectionRetryCount(2);	
				}
				m_osmpHTTP.setHTTPRetryTimeout(nParam);
				voLog.d("@@@UIPlayer", "UIPlayer setHTTPRetryTimeout:" + nParam);
			}
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLEHTTPGZIPREQUEST_ID.getValue());
		if (Item != null)
		{
			boolean bEnableHTTPGzip = Item.getSelect() == 1? true: false;
			m_osmpHTTP.enableHTTPGzipRequest(Item.getSelect() == 1?true:false);
			voLog.d("@@@UIPlayer", "UIPlayer enableHTTPGzipRequest:" + bEnableHTTPGzip);
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLEHTTPPROXY_ID.getValue());
		if (Item !=null && Item.getSelect() == 1)
		{

			String strHost = null;
			int port = 0;
			// Host and port items are read without null checks, so both must exist when the proxy
			// option is on.
			strHost = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTPPROXYHOST_ID.getValue()).getValueListItem(0).getText();
			port = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTPPROXYPORT_ID.getValue()).getValueListItem(0).getValue();

			VOOSMPHTTPProxy proxyItem = new VOOSMPHTTPProxy(strHost, port);
			m_osmpHTTP.setHTTPProxy(proxyItem);
			voLog.d("@@@UIPlayer", "UIPlayer setHTTPProxy: " + "host = " + strHost + ", port = " + port);
		}
		else
		{
			// Proxy off sends an empty host with port 0 in place of any earlier proxy.
			VOOSMPHTTPProxy proxyItem = new VOOSMPHTTPProxy( "", 0);
			m_osmpHTTP.setHTTPProxy(proxyItem);
			voLog.d("@@@UIPlayer", "UIPlayer setHTTPProxy: " + "host = " + proxyItem.getProxyHost() + ", port = " + proxyItem.getProxyPort());
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLEHTTPHEADER_ID.getValue());
		if (Item != null && Item.getSelect() == 1)
		{
			String  nItem;
			String  nValue;

			int nCount = 0;
			// Only the first name/value pair, at index 0, is sent.
			nItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTPHEADER_NAME_ID.getValue()).getValueListItem(nCount).getText();
			nValue = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTPHEADER_VALUE_ID.getValue()).getValueListItem(nCount).getText();
			m_osmpHTTP.setHTTPHeader(nItem, nValue);
			voLog.d("@@@UIPlayer", "UIPlayer setHTTPHeader: ItemName = " + nItem + ", value = " + nValue);
		}

		//set url query string
		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLE_URL_QUERY_STRING_ID.getValue());
		if (Item != null && Item.getSelect() == 1)
		{
			OptionItem ItemString = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_QUERY_STRING_ID.getValue());
			if (ItemString != null)
			{
				String nParam = ItemString.getValueListItem(0).getText();
				m_osmpConfiguration.setURLQueryString(nParam);
				voLog.d("@@@UIPlayer", "UIPlayer setURLQueryString: " + nParam);
			}
		}

		//set prefer ipv4 or ipv6
		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SDKPREFERENCE_CONNECTION_IPV4_PRIOR_ID.getValue());
		if (Item != null)
		{
			VOOSMPType.VO_OSMP_PREFERENCE param = VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_CONNECTION_IPV6_PRIOR;//default ipv6
			int select=Item.getSelect();
			// The selection is used as a preference value; VO_OSMP_PREF_MAX marks one with no
			// preference, and that case falls back to IPv6 priority.
			param=VOOSMPType.VO_OSMP_PREFERENCE.valueOf(select);
			if(param==VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_MAX)
			{
				voLog.e("@@@UIPlayer", "No such preference for select : " + select);
				//fall back to the default
				param=VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_CONNECTION_IPV6_PRIOR;
			}
			m_osmpControl.setPreference(param);
			voLog.d("@@@UIPlayer", "UIPlayer setConnectionPrior : " + param);
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLE_HTTP_DOWNLOAD_FAILURE_WITH_PAYLOAD.getValue());
		if (Item != null)
		{
			boolean bFlag = (Item.getSelect()==1?true:false);
			if( bFlag ){
				m_osmpControl.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_HTTP_DOWNLOAD_FAILURE_CB_WITH_PAYLOAD);
			}else{
				m_osmpControl.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_HTTP_DOWNLOAD_FAILURE_CB_WITHOUT_PAYLOAD);
			}
			voLog.d("@@@UIPlayer", "UIPlayer enableHTTPDownloadFailureWithPayload: " + bFlag);
		}

		//set https ca certpath
		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTP_SSL_CACERTPATH_ID.getValue());
		if (Item != null){
			String nParam = Item.getValueListItem(0).getText();
			// The certificate path and pinned key are sent only when non-empty; otherwise nothing
			// is sent for them.
			if(nParam!=null && nParam.length() > 0){
				m_osmpConfiguration.setSSLCaCertPath(nParam);
				voLog.d("@@@UIPlayer", "UIPlayer SSLConfig CertPath: " + nParam);
			}
		}

		//set https ssl pub key
		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTP_SSL_PUBLICKEY_ID.getValue());
		if (Item != null){
			String nParam = Item.getValueListItem(0).getText();
			if(nParam!=null && nParam.length() > 0){
				m_osmpConfiguration.setSSLPinnedPublicKey(nParam);
				voLog.d("@@@UIPlayer", "UIPlayer SSLConfig PubKey: " + nParam);
			}
		}

		//set https ssl pkcs12 info
		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTP_SSL_PKCS12INFO_ID.getValue());
		if (Item != null && Item.getSelect() == 1){
			// Passphrase and path items are read without null checks; both values must be
			// non-empty for anything to be sent.
			String passphrase = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTP_SSL_PKCS12INFO_PASSWD_ID.getValue()).getValueListItem(0).getText();
			String pathname = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETHTTP_SSL_PKCS12INFO_PATH_ID.getValue()).getValueListItem(0).getText();
			if(passphrase!=null && passphrase.length() > 0 && pathname!=null && pathname.length() > 0){
				m_osmpConfiguration.setCertPassphrase(passphrase, pathname);
				voLog.d("@@@UIPlayer", "UIPlayer SSLConfig PKS12Info pwd: ***, path: " + pathname);
			}
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETSOCKET_OPTIONS_ID.getValue());
		if (Item != null && Item.getSelect() == 1){
			// Receive and send timeouts come from the first value of their items, which must exist
			// when the option is on.
			int socketRecvTimeout = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETSOCKET_OPTIONS_RECVTIMEOUT_ID.getValue()).getValueListItem(0).getValue();
			int socketSendTimeout = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETSOCKET_OPTIONS_SENDTIMEOUT_ID.getValue()).getValueListItem(0).getValue();
			m_osmpConfiguration.setSocketOptions(socketRecvTimeout, socketSendTimeout);
			voLog.d("@@@UIPlayer", "UIPlayer SocketOptions: "+socketRecvTimeout+", "+socketSendTimeout);
		}
		
	}

	/**
	 * Applies RTSP connection type, low-latency video, RTSP over HTTP with its port, socket error
	 * count and connection timeout.
	 */
	private void updateRTSPSettings()
	{
		OptionItem	Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_RTSP_ID.getValue());
		if (Item != null)
		{
			// The selection is mapped directly to the RTSP connection type.
			VOOSMPType.VO_OSMP_RTSP_CONNECTION_TYPE type = VOOSMPType.VO_OSMP_RTSP_CONNECTION_TYPE.valueOf(Item.getSelect());
			m_osmpRTSP.setRTSPConnectionType(type);
			voLog.d("@@@UIPlayer", "UIPlayer setRTSPConnectionType:" + type);
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLELOWLATENCYVIDEO_ID.getValue());
		if (Item != null)
		{
			boolean flag = (Item.getSelect()  == 1 )?true:false;
			m_osmpConfiguration.enableLowLatencyVideo(flag);
			voLog.d("@@@UIPlayer", "UIPlayer enableLowLatencyVideo:" + flag);
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLERTSPHTTPPORT_ID.getValue());
		if (Item != null)
		{
			if (Item.getSelect() == 1)
			{
				m_osmpRTSP.enableRTSPOverHTTP(true);
				voLog.d("@@@UIPlayer", "UIPlayer enableRTSPOverHTTP:true");

				// The port is applied only together with enabling RTSP over HTTP.
				Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETRTSPHTTPPORT_ID.getValue());
				if (Item != null)
				{
					int port = Item.getValueListItem(0).getValue();
					m_osmpRTSP.setRTSPOverHTTPConnectionPort(port);
					voLog.d("@@@UIPlayer", "UIPlayer setRTSPOverHTTPConnectionPort:" + port);
				}
			}
			else
			{
				m_osmpRTSP.enableRTSPOverHTTP(false);
				voLog.d("@@@UIPlayer", "UIPlayer enableRTSPOverHTTP:false");
			}
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLERTSPSOCKETERROR_ID.getValue());
		if (Item != null && Item.getSelect() == 1)
		{
			Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETRTSPSOCKETERROR_ID.getValue());
			if (Item != null)
			{
				int nCount = 0;
				int nError = Item.getValueListItem(nCount).getValue();
				m_osmpRTSP.setRTSPMaxSocketErrorCount(nError);
				voLog.d("@@@UIPlayer", "UIPlayer setRTSPMaxSocketErrorCount:" + nError);
			}
		}

		Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLERTSPCONNECTIONTIMEOUT_ID.getValue());
		if (Item != null && Item.getSelect() == 1)
		{
			Item = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETRTSPCONNECTIONTIMEOUT_ID.getValue());
			if (Item != null)
			{
				int nError = Item.getValueListItem(0).getValue();
				m_osmpRTSP.setRTSPConnectionTimeout(nError);
				voLog.d("@@@UIPlayer", "UIPlayer setRTSPConnectionTimeout:" + nError);
			}
		}
	}

    // Applies the analytics related options to the player.
private void updateAnalyticsSettings()
    {
        // Listeners are attached again on every update because destroyPlayer detaches them from an
        // earlier player.
        m_analyticsListener.setPlayer(m_sdkPlayer);
        m_analyticsVoListener.setPlayer(m_sdkPlayer);

        OptionItem optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_ENABLEANALYTICSDISPLAYTIME_ID.getValue());

        if(optionItem != null)
        {
            // The display time comes from the first value; 0 is sent when the feature is off or
            // its value item is missing.
            boolean enable = (optionItem.getSelect() == 1);
            if(enable)
            {
                optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETANALYTICSDISPLAYTIME_ID.getValue());

                if(optionItem != null)
                {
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

        // The text is added only when non-empty.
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
                // Export data path: external storage root before Android Q, the app's external
                // files directory from Q on, with ccl.conf appended.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    cclConfPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ccl.conf";
                } else {
                    cclConfPath = m_context.getExternalFilesDir(null) + "/ccl.conf";
                }

                m_osmpAnalytics.addAnalyticsInfo("Conviva::localDataPath", cclConfPath); // mount path + ccl.conf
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

            // Selection 0 disables the agent; any other value enables it with the package name as
            // app ID and the stored client ID, or an empty string when that is null.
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

            // Each entry must split into exactly two parts on ';': "k1;v1" adds k1=v1 after
            // trimming, while "a;b;c" or "ab" is skipped silently. An SDK failure for an entry is
            // shown as a long toast.
            for(int i=0; i<splititem.length; i++)
            {
                String[] splitKV = splititem[i].split(";");

                if(splitKV.length == 2)
                {
                    String strKey = splitKV[0].trim();
                    String strValue = splitKV[1].trim();

                    VOOSMPType.VO_OSMP_RETURN_CODE rc = m_osmpAnalytics.addAnalyticsInfo(strKey, strValue);
                    voLog.d("@@@UIPlayer", "Add analytics info key(" + strKey+ ") value(" + strValue + ") return code(" + rc + ")");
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
            // Foundation client ID and location settings apply only while the foundation option is
            // on.
            boolean enableAnalyticsFoundation = (optionItem.getSelect() == 1);
            if(enableAnalyticsFoundation )
            {
                m_osmpAnalytics.enableAnalyticsFoundation(true);
                voLog.d("@@@UIPlayer", "UIPlayer enableAnalyticsFoundation: true");

                OptionItem optionItemCUID = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SETANALYTICSFOUNDATIONCUID_ID.getValue());

                if (optionItemCUID != null) {
                    String cuid = optionItemCUID.getValueListItem(0).getText();
                    m_osmpAnalytics.setAnalyticsFoundationCUID(cuid);
                    voLog.d("@@@UIPlayer", "UIPlayer setAnalyticsFoundationCUID: " + cuid);
                }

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
            // Selection 0 gives the full sphere, anything else the hemisphere.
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
                // Either spherical or cubemap turns VR on; switching both off here does not clear
                // m_bVREnabled.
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
            // Mode 1 selects side-by-side stereo, 2 top-and-bottom stereo, any other value mono;
            // with the video option off or no mode item, mono is set.
            if (optionItem.getSelect() != 0 && cardboardModeItem != null) {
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
                m_osmpControl.setPreference(VO_OSMP_PREF_CARD_BOARD_MODE_MONO);
            }
        }

        // With VR on, the view is created once, then started and attached to the configuration on
        // every update; the angle restriction follows a nonzero selection.
        if(m_bVREnabled) {
            if(m_sphericalView == null)
                m_sphericalView = new VOOSMPSphericalVideoViewImpl(m_context);

            //view angle restriction
            optionItem = m_appBehavior.getOptionItemByID(OPTION_ID.OPTION_SDKPREFERENCE_VIEW_ANGLE_RESTRICTION.getValue());
            if(optionItem != null) {
                boolean enable = (optionItem.getSelect() != 0);
                voLog.d("@@@UIPlayer", "UIPlayer enableViewAngleRestriction: " + enable);
                m_sphericalView.enableViewAngleRestriction(enable);
            }
            m_sphericalView.start();
            m_osmpConfiguration.setSphericalVideoView(m_sphericalView);
        }
    }

	/**
	 * Applies post-processing options in order. A failed SEI post-processing call returns at once,
	 * skipping the remaining options; otherwise the audio features result, when those are enabled,
	 * is returned at the end, and other results are only logged or reported.
	 */
	private VO_OSMP_RETURN_CODE updatePostprocessingSettings()
	{
		VO_OSMP_RETURN_CODE nRet = VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
		OptionItem item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_ID.getValue());
		if(item !=null){
			boolean enabled = 1 == item.getSelect();
			m_osmpConfiguration.enableAudioEffect(enabled);
			if(enabled){
				// Turning the audio effect on also sets the endpoint to headphones.
				m_osmpConfiguration.setAudioEffectEndpointType(VO_OSMP_AUDIO_EFFECT_ENDPOINT_TYPE.VO_OSMP_AUDIO_EFFECT_ENDPOINT_HEADPHONE);
			}
			voLog.d("@@@UIPlayer", "UIPlayer enableAudioEffect:"+enabled);
		}
		
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLESEIPOSIPROCESSVIDEO_ID.getValue());
		if(item != null)
		{
			boolean enable=  (1 == item.getSelect());
			voLog.d("@@@UIPlayer", "UIPlayer enableSEIPostProcessVideo:"+enable);
			nRet = m_osmpConfiguration.enableSEIPostProcessVideo(enable);
			// The asset dialog's codec display is turned off while SEI post-processing is
			// selected, even when the call above failed.
			AssetDialog.setVideoCodecDisplay(!enable);
			
			if(nRet != VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE)
				return nRet;
		}
		
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCE_POST_PROCESS_LOW_RES_ID.getValue());
		if(item != null)
		{
			boolean enable = (1 == item.getSelect());
			if(enable) {
				m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_SEI_POST_PROCESS_LOW_RES_ENHANCEMENT_ON);
				voLog.d("@@@UIPlayer", "UIPlayer enableLowResolution: ON");
			} else {
				m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_SEI_POST_PROCESS_LOW_RES_ENHANCEMENT_OFF);
				voLog.d("@@@UIPlayer", "UIPlayer enableLowResolution: OFF");
			}
		}
		
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_ADAPTIVE_NIGHT_VISION.getValue());
		if(item != null)
		{
			boolean enable = (1 == item.getSelect());
			if(enable) {
				VO_OSMP_RETURN_CODE ret = m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_ADAPTIVE_NIGHT_VISION_ON);
				voLog.d("@@@UIPlayer", "UIPlayer enableAdaptiveNightVision: ON");
				// Only a license failure when switching night vision on is passed to the base
				// player.
				if(VO_OSMP_RETURN_CODE.VO_OSMP_ERR_LICENSE_FAIL == ret )
				{
					voLog.w("@@@UIPlayer", "enableAdaptiveNightVision: ON license check fail, retCode:"+ret);
					try {
						BasePlayer.getBasePlayerInstance().onProcessReturnCode("enableAdaptiveNightVision", ret);
					} catch (Exception e) {
						e.printStackTrace();
						voLog.e("@@@UIPlayer", "enableAdaptiveNightVision: ON license check fail, retCode:"+ret);
					}
				}
			} else {
				m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_ADAPTIVE_NIGHT_VISION_OFF);
				voLog.d("@@@UIPlayer", "UIPlayer enableAdaptiveNightVision: OFF");
			}
		}
		
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_NIGHT_VISION_DEMO_MODE.getValue());
		if(item != null)
		{
			boolean enable = (1==item.getSelect());
			if(enable) {
				m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_NIGHT_VISION_DEMO_MODE_ON);
				voLog.d("@@@UIPlayer", "UIPlayer enableNightVisionDemoMode: ON");
			} else {
				m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_NIGHT_VISION_DEMO_MODE_OFF);
				voLog.d("@@@UIPlayer", "UIPlayer enableNightVisionDemoMode: OFF");
			}
		}
		
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_DOLBY_FEATURES.getValue());
		if(item != null)
		{
			boolean enable  = (1 == item.getSelect());
			if(enable){
				voLog.d("@@@UIPlayer", "UIPlayer dolbyFeatures: Enable");
				// The features object is filled only from items that exist and sent once at the
				// end; its result becomes this method's return.
				VOOSMPAudioDolbyFeatures features = new VOOSMPAudioDolbyFeatures();
				
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_ENDPOINT.getValue());
				if(item != null)
				{
					int select = item.getSelect();
					// Endpoint 1 is stereo speaker and 2 stereo headphone; any other selection
					// leaves the endpoint unset.
					if(select == 1){
						features.setEndPoint(VOOSMPDolbyEndPoint.STEREO_SPEAKER);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesEndPoint: speaker");
					} else if(select == 2){
						features.setEndPoint(VOOSMPDolbyEndPoint.STEREO_HEADPHONE);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesEndPoint: headphone");
					}
				}
				
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_POSTPROCESSING.getValue());
				if(item != null){
					boolean selectPostProcessing = (1 == item.getSelect());
					if(selectPostProcessing){
						features.setPostprocessing(true);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesPostprocessing: ON");
						OptionItem item2 = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_DIALOGUE_ENHANCEMENT.getValue());
						if(item2 != null){
							int value = item2.getValueListItem(0).getValue();
							// The dialogue enhancement level is accepted from 0 to 12 inclusive;
							// other values are logged and skipped.
							if( value >= 0 && value <= 12){
								features.setDialogueEnhancementLevel(value);
								voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesDialogueEnhancement level: "+value);
							} else {
								voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesDialogueEnhancement level(invalid): "+value);
							}
						}
					} else {
						features.setPostprocessing(false);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesPostprocessing: OFF");
					}
				}
				
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_DUAL_DECODING_MIXING.getValue());
				if(item != null){
					boolean b = (1 == item.getSelect());
					if(b){
						features.setDualDecodingAndMixing(true);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesDualDecode: Dual Decoding and Mixing");
						
						OptionItem item2 = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_MIXING_BALANCE.getValue());
						if(item2 != null){
							int value = item2.getValueListItem(0).getValue();
							// The mixing balance is accepted from -32 to 32 inclusive; other
							// values are logged and skipped.
							if( value >= -32 && value<= 32){
								features.setMixingBalance(value);
								voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesMixingBalance: "+value);
							} else {
								voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesMixingBalance (invalid): "+value);
							}
						}
					} else {
						features.setDualDecodingAndMixing(false);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesDualDecode: Decode main only");
					}
				}
				
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_INPUTMODE.getValue());
				if(item != null){
					if(1==item.getSelect()){
						features.setInputMode(VOOSMPDolbyInputMode.DUAL);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesInputmode: DualInput");
					} else {
						features.setInputMode(VOOSMPDolbyInputMode.SINGLE);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesInputmode: SingleInput");
					}
				}
				
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_AUDIO_PROGRAM.getValue());
				if(item != null){
					int select = item.getSelect();
					// Program 0 leaves it unset, 1 to 3 are mapped to the program enum, and other
					// values are ignored.
					if(select == 0){
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesAudioProgram 0 (disable)");
					} else if( select >= 1 && select <= 3){
						features.setProgram(VOOSMPDolbyProgram.valueOf(select));
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesAudioProgram: "+select);
					}
				}
				
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_FEATURES_ENABLE_JOC.getValue());
				if(item != null) {
					boolean enableJOC = (1 == item.getSelect());
					if(enableJOC){
						features.setEnableJOC(true);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesJoc: enable");
					} else {
						features.setEnableJOC(false);
						voLog.d("@@@UIPlayer", "UIPlayer dolbyFeaturesJoc: disable");
					}
				}
				
				nRet = m_osmpConfiguration.setAudioDolbyFeatures(features);
			} else {
				voLog.d("@@@UIPlayer", "UIPlayer dolbyFeatures: Disable");
			}
		}
		
		return nRet;
	}
	
	/**
	 * True only for a selection of 1; a missing item gives false.
	 */
	public boolean isAdaptiveNightVisionOn()
	{
		OptionItem item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_ADAPTIVE_NIGHT_VISION.getValue());
		if(item !=null){
			if(1 == item.getSelect()){
				return true;
			}
		}
		return false;
	}
	
	private void setSubtitleUrl(String pathName) {
		// A path is set only when it has a '.' after the first character: "subs.srt" is set, while
		// ".srt" (dot at index 0) and the preference default "0" are skipped.
		if (pathName.indexOf(".") > 0) {
			m_osmpSubtitle.setSubtitlePath(pathName);
			voLog.d("@@@UIPlayer", "UIPlayer setSubtitlePath: " + pathName);
		}
	}
	
	private void updateSubtitleCommonItems(){
		voLog.d("@@@UIPlayer", "UIPlayer updateSubtitleCommonItems().");
		OptionItem item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SUBTITLE_ID.getValue());
		if(item != null){
			boolean enable = (1==item.getSelect());
			m_osmpSubtitle.enableSubtitle(enable);
			voLog.d("@@@UIPlayer", "UIPlayer enableSubtitle: "+enable);
		}
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCE_SUBTITLE_TO_EVENT_ID.getValue());
		if(item != null){
			if(1 == item.getSelect()){
				m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_SUBTITLE_TO_EVENT);
				voLog.i("@@@UIPlayer", "UIPlayer enable subtitle to be sent by event but not rendered");
			} else {
				m_osmpControl.setPreference(VO_OSMP_PREFERENCE.VO_OSMP_PREF_SUBTITLE_TO_DISPLAY);
				voLog.i("@@@UIPlayer", "UIPlayer enable subtitle to be rendered normally");
			}
		}
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SUBTITLEURL_ID.getValue());
		if(item != null){
			// The subtitle URL is stored in the preferences under the option's ID with default
			// "0", which setSubtitleUrl ignores.
			setSubtitleUrl(m_spMain.getString(String.valueOf(item.getId()), "0"));
		}
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLEDEFAULTSUBTITLELANGUAGE_ID.getValue());
		if(item != null){
			if(1 == item.getSelect()){
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SETDEFAULTSUBTITLELANGUAGE_ID.getValue());
				if(item != null){
					String value = item.getValueListItem(0).getText();
					String[] sts = value.split("\\;");
					// Preferred subtitle languages, split on ';', go to the asset helper obtained
					// through CommonFunc.getUIPlayer() rather than m_appAssetHelper.
					CommonFunc.getUIPlayer().getAssetHelper().setPreferredSubtitleLanguage(sts);
					voLog.d("@@@UIPlayer", "UIPlayer setPreferredSubtitleLanguage:"+Arrays.toString(sts));			
				}
			}
		}
		item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_CCMPEG2_CEATYPE_ID.getValue());
		if(item != null){
			if(1 == item.getSelect()){
				item = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETCCMPEG2_CEATYPE.getValue());
				// The CC type value is taken from the value list at the selection index of the
				// setting item, which must exist.
				int value = item.getValueListItem(item.getSelect()).getValue();
				m_osmpSubtitle.setCCMpeg2CEAType(value);
				voLog.d("@@@UIPlayer", "UIPlayer setCCMpeg2CEAType: "+value);
			}
		}
	}

	/**
	 * Resets all subtitle parameters first, so a setting switched off since the last run goes back
	 * to the SDK default; custom values follow only when the settings master option is 1. Each
	 * group needs its enable item at 1 and reads its value from the preferences under the setting
	 * item's ID.
	 */
	public void updateSubtitleSettingItems() {
        voLog.d("@@@UIPlayer","UIPlayer updateSubtitleSettingItems().");

        m_osmpSubtitle.resetSubtitleParameter();
        OptionItem mainItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SUBTITLESETTINGS_ID.getValue());
        // Custom subtitle settings disabled: keep the reset parameters
        if (mainItem == null || mainItem.getSelect() != 1) {
            voLog.d("@@@UIPlayer","UIPlayer resetSubtitleParameter.");
            return;
        }

        OptionItem fontPositionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_FONTPOSITION_ID.getValue());
        if (fontPositionItem != null && 1 == fontPositionItem.getSelect()) {
            // Each edge percent comes from getOptionItemIntValue, which gives -1 for unparsable
            // text; the box is set only when all four parse.
            int topPercent = getOptionItemIntValue(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTTOPPOSITION_ID);
            int leftPercent = getOptionItemIntValue(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTLEFTPOSITION_ID);
            int bottomPercent = getOptionItemIntValue(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTBOTTOMPOSITION_ID);
            int rightPercent = getOptionItemIntValue(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTRIGHTPOSITION_ID);

            if (topPercent != -1 && leftPercent != -1 && bottomPercent != -1 && rightPercent != -1) {
                m_osmpSubtitle.setSubtitleBoundingBox(topPercent, leftPercent, bottomPercent, rightPercent);
                voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontPosition,topPercent: "+topPercent+" ,leftPercent: "+leftPercent+" ,bottomPercent: "+bottomPercent+" ,rightPercent: "+rightPercent);
            }
        }

        OptionItem fontTrimItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_ENABLEFONTTRIM_ID.getValue());
        if (fontTrimItem != null && 1 == fontTrimItem.getSelect()) {
            OptionItem trimItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTTRIM_ID.getValue());
            // The trim text is taken at the selection index; an empty string is replaced by one
            // space before being sent.
            String trimValue = trimItem.getValueListItem(trimItem.getSelect()).getText();
            if (trimValue.isEmpty()) {
                trimValue = " ";
            }
            m_osmpSubtitle.setSubtitleTrim(trimValue);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleTrim: "+trimValue);
        }

        OptionItem autoAdjustmentItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_ENABLEAUTOADJUSTMENT.getValue());
        if (autoAdjustmentItem != null) {
            boolean autoAdjustmentEnable = autoAdjustmentItem.getSelect() == 1 ? true : false;
            m_osmpSubtitle.enableSubtitleAutoAdjustment(autoAdjustmentEnable);
            voLog.d("@@@UIPlayer","UIPlayer enableSubtitleAutoAdjustment: "+autoAdjustmentEnable);
        }

        OptionItem _fontGravityItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_FONTGRAVITY_ID.getValue());
        if (_fontGravityItem != null && 1 == _fontGravityItem.getSelect()) {
            OptionItem horizontalPositionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTHORIZONTALPOSITION_ID.getValue());
            VOOSMPType.VO_OSMP_HORIZONTAL horizontal = VOOSMPType.VO_OSMP_HORIZONTAL.valueOf(horizontalPositionItem.getSelect());

            OptionItem verticalPositionItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTVERTICALPOSITION_ID.getValue());
            VOOSMPType.VO_OSMP_VERTICAL vertical = VOOSMPType.VO_OSMP_VERTICAL.valueOf(verticalPositionItem.getSelect());

            m_osmpSubtitle.setSubtitleGravity(horizontal, vertical);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleGravity, horizontal position is :"+horizontal+" ,vertical position is : "+vertical );
        }

        OptionItem fenableSizeItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_FONTSIZE_ID.getValue());
        if (fenableSizeItem != null && 1 == fenableSizeItem.getSelect()) {
            OptionItem fSizeItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTSIZE_ID.getValue());

            // Stored text, defaulting to the item's first value, is parsed as an integer; a parse
            // failure skips the call. The image-size and opacity groups below work the same way.
            String fSizeString = m_spMain.getString(String.valueOf(fSizeItem.getId()), String.valueOf(fSizeItem.getValueListItem(0).getValue()));
            int fSize = -1;
            try {
                fSize = Integer.parseInt(fSizeString);
                m_osmpSubtitle.setSubtitleFontSizeScale(fSize);
                voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontSizeScale: "+fSize);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        OptionItem imagesizeItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_IMAGESIZE_ID.getValue());
        if (imagesizeItem != null && 1 == imagesizeItem.getSelect()) {
            OptionItem imgSizeItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETIMAGESIZE_ID.getValue());

            String imgScaleString = m_spMain.getString(String.valueOf(imgSizeItem.getId()), String.valueOf(imgSizeItem.getValueListItem(0).getValue()));
            int imgSize = -1;
            try {
                imgSize = Integer.parseInt(imgScaleString);
                m_osmpSubtitle.setSubtitleImageSizeScale(imgSize);
                voLog.d("@@@UIPlayer","UIPlayer setSubtitleImageSizeScale: "+imgSize);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        OptionItem fontOpacityItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_FONTCOLOROPACITY_ID.getValue());
        if ( (fontOpacityItem != null && 1 == fontOpacityItem.getSelect()) ) {
            OptionItem fontOpacitySetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTCOLOROPACITY_ID.getValue());

            String opacityString = m_spMain.getString(String.valueOf(fontOpacitySetItem.getId()), String.valueOf(fontOpacitySetItem.getValueListItem(0).getValue()));
            int opacity = -1;
            try {
                opacity = Integer.parseInt(opacityString);
                m_osmpSubtitle.setSubtitleFontOpacity(opacity);
                voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontOpacity: "+opacity);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        OptionItem colorListItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_COLORLIST_ID.getValue());
        if ( (colorListItem != null && 1 == colorListItem.getSelect()) ) {
            OptionItem colorSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETCOLORLIST_ID.getValue());

            String selectColor = m_spMain.getString(String.valueOf(colorSetItem.getId()), String.valueOf(colorSetItem.getSelect()));
            // Color selections default to the item's selection index and are parsed without a
            // catch, so the stored text must be an integer.
            int color = Integer.parseInt(selectColor);
            m_osmpSubtitle.setSubtitleFontColor(color);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontColor: "+color);
        }

        OptionItem bgOpacityItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_BGCOLOROPACITY_ID.getValue());
        if ( (bgOpacityItem != null && 1 == bgOpacityItem.getSelect()) ) {
            OptionItem bgOpacitySetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETBGCOLOROPACITY_ID.getValue());

            String opacityString = m_spMain.getString(String.valueOf(bgOpacitySetItem.getId()), String.valueOf(bgOpacitySetItem.getValueListItem(0).getValue()));
            int opacity = -1;
            try {
                opacity = Integer.parseInt(opacityString);
                m_osmpSubtitle.setSubtitleFontBackgroundOpacity(opacity);
                voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontBackgroundOpacity: "+opacity);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        OptionItem bgcolorListItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_BGCOLORLIST_ID.getValue());
        if ( (bgcolorListItem != null && 1 == bgcolorListItem.getSelect()) ) {
            OptionItem bgcolorSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETBGCOLORLIST_ID.getValue());

            String selectColor = m_spMain.getString(String.valueOf(bgcolorSetItem.getId()), String.valueOf(bgcolorSetItem.getSelect()));
            int color = Integer.parseInt(selectColor);
            m_osmpSubtitle.setSubtitleFontBackgroundColor(color);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontBackgroundColor: "+color);
        }

        OptionItem edgeOpacityItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_EDGECOLOROPACITY_ID.getValue());
        if ( (edgeOpacityItem != null && 1 == edgeOpacityItem.getSelect()) ) {
            OptionItem edgeOpacitySetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETEDGECOLOROPACITY_ID.getValue());

            String opacityString = m_spMain.getString(String.valueOf(edgeOpacitySetItem.getId()), String.valueOf(edgeOpacitySetItem.getValueListItem(0).getValue()));
            int opacity = -1;
            try {
                opacity = Integer.parseInt(opacityString);
                m_osmpSubtitle.setSubtitleFontEdgeOpacity(opacity);
                voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontEdgeOpacity: "+opacity);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        OptionItem edgecolorListItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_EDGECOLORLIST_ID.getValue());
        if ( (edgecolorListItem != null && 1 == edgecolorListItem.getSelect()) ) {
            OptionItem edgecolorSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETEDGECOLORLIST_ID.getValue());

            String selectColor = m_spMain.getString(String.valueOf(edgecolorSetItem.getId()), String.valueOf(edgecolorSetItem.getSelect()));
            int color = Integer.parseInt(selectColor);
            m_osmpSubtitle.setSubtitleFontEdgeColor(color);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontEdgeColor: "+color);
        }

        OptionItem edgeListItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_EDGETYPELIST_ID.getValue());
        if ( (edgeListItem != null && 1 == edgeListItem.getSelect()) ) {
            OptionItem edgeTypeItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETEDGETYPELIST_ID.getValue());

            String edgeType = m_spMain.getString(String.valueOf(edgeTypeItem.getId()), String.valueOf(edgeTypeItem.getSelect()));
            int edgeT = Integer.parseInt(edgeType);
            m_osmpSubtitle.setSubtitleFontEdgeType(edgeT);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontEdgeType: "+edgeType);
        }

        OptionItem fontListItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_FONTLIST_ID.getValue());
        if ( (fontListItem != null && 1 == fontListItem.getSelect()) ) {
            OptionItem fontListSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETFONTLIST_ID.getValue());

            int selectedIndex = fontListSetItem.getSelect();
            // The font name is the title of the value at the selection index, not stored text.
            String selectedFont = fontListSetItem.getValueListItem(selectedIndex).getTitle();
            m_osmpSubtitle.setSubtitleFontName(selectedFont);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontName: "+selectedFont);
        }

        OptionItem winBgOpacityItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_WINBGCOLOROPACITY_ID.getValue());
        if ( (winBgOpacityItem != null && 1 == winBgOpacityItem.getSelect()) ) {
            OptionItem winBgOpacitySetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETWINBGCOLOROPACITY_ID.getValue());

            String opacityString = m_spMain.getString(String.valueOf(winBgOpacitySetItem.getId()), String.valueOf(winBgOpacitySetItem.getValueListItem(0).getValue()));
            int opacity = -1;
            try {
                opacity = Integer.parseInt(opacityString);
                m_osmpSubtitle.setSubtitleWindowBackgroundOpacity(opacity);
                voLog.d("@@@UIPlayer","UIPlayer setSubtitleWindowBackgroundOpacity: "+opacity);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        OptionItem winBgColorListItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_WINBGCOLORLIST_ID.getValue());
        if ( (winBgColorListItem != null && 1 == winBgColorListItem.getSelect()) ) {
            OptionItem winBgColorSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETWINBGCOLORLIST_ID.getValue());

            String selectColor = m_spMain.getString(String.valueOf(winBgColorSetItem.getId()), String.valueOf(winBgColorSetItem.getSelect()));
            int color = Integer.parseInt(selectColor);
            m_osmpSubtitle.setSubtitleWindowBackgroundColor(color);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleWindowBackgroundColor: "+color);
        }

        OptionItem underlineItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_UNDERLINEFONT_ID.getValue());
        if ( (underlineItem != null && 1 == underlineItem.getSelect()) ) {
            OptionItem underlineSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETUNDERLINEFONT_ID.getValue());

            // Booleans are read from the preferences, with the item's selection (1 meaning true)
            // as default.
            boolean underlineEnable = m_spMain.getBoolean(String.valueOf(underlineSetItem.getId()), underlineSetItem.getSelect() == 1 ? true : false);
            m_osmpSubtitle.setSubtitleFontUnderline(underlineEnable);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontUnderline: "+underlineEnable);
        }

        OptionItem boldItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_BOLDFONT_ID.getValue());
        if ( (boldItem != null && 1 == boldItem.getSelect()) ) {
            OptionItem boldSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETBOLDFONT_ID.getValue());

            boolean boldEnable = m_spMain.getBoolean(String.valueOf(boldSetItem.getId()), boldSetItem.getSelect() == 1 ? true : false);
            m_osmpSubtitle.setSubtitleFontBold(boldEnable);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontBold: "+boldEnable);

        }

        OptionItem italicItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_ITALICFONT_ID.getValue());
        if ( (italicItem != null && 1 == italicItem.getSelect()) ) {
            OptionItem italicSetItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ST_SETITALICFONT_ID.getValue());

            boolean italicEnable = m_spMain.getBoolean(String.valueOf(italicSetItem.getId()), italicSetItem.getSelect() == 1 ? true : false);
            m_osmpSubtitle.setSubtitleFontItalic(italicEnable);
            voLog.d("@@@UIPlayer","UIPlayer setSubtitleFontItalic: "+italicEnable);

        }

    }

    public boolean isEnterNTSEnabled() {
        boolean entryEnable = false;
        // True only when the NTS option exists with selection 1.
        OptionItem settingsItem = m_appBehavior.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_NTS_ENABLED_ID.getValue());
        int setSelect = -1;
        if (settingsItem != null) {
            setSelect = settingsItem.getSelect();
            if (1 == setSelect) {
                entryEnable = true;
            }
        }

        return entryEnable;
    }

	/**
	 * App-side event IDs; forwarded SDK callbacks are looked up here by the SDK event's integer
	 * value, so an SDK event reaches the UI listener under the constant with the same value.
	 */
	public enum APP_UI_EVENT_ID {
		APP_UI_EVENT_PLAY_COMPLETE(0x01),
		APP_UI_EVENT_VIDEO_ASPECT_RATIO(0x0E),
		APP_UI_EVENT_VIDEO_SIZE_CHANGED(0x0F),
		APP_UI_EVENT_VIDEO_STOP_BUFFER(0x04),
		APP_UI_EVENT_AUDIO_STOP_BUFFER(0x06),
		APP_UI_EVENT_VIDEO_START_BUFFER(0x03),
		APP_UI_EVENT_AUDIO_START_BUFFER(0x05),
		APP_UI_EVENT_RECOVER_NORMALPLAYBACK(0x047),
		APP_UI_EVENT_PD_DOWNLOAD_POSITION(0x02000075),
		APP_UI_EVENT_PD_BUFFERING_PERCENT(0x02000076),
		APP_UI_EVENT_OPEN_FINISHED(0x02000010),
		APP_UI_EVENT_PROGRAM_CHANGED(0x02000071),
		APP_UI_EVENT_PROGRAM_RESET(0x02000072),
		APP_UI_EVENT_EARPHONE_UNPLUGGED(0x02000073),
		APP_UI_EVENT_SERVER_UTC_TIMEOFFSET(0x02000084),
		APP_UI_EVENT_STREAMING_DOWNLOADER_OPEN_COMPLETE(0x10000001),
		APP_UI_EVENT_STREAMING_DOWNLOADER_MANIFEST_OK(0x10000002),
		// AdBreakStart
		APP_UI_EVENT_ADFLOW_BREAK_START(0x03000100),
		// AdPodStart
		APP_UI_EVENT_ADFLOW_POD_START(0x03000101),
		// AdStart
		APP_UI_EVENT_ADFLOW_AD_START(0x03000102),
		// AdBreakEnd
		APP_UI_EVENT_ADFLOW_BREAK_END(0x03000103),
		// AdPodEnd
		APP_UI_EVENT_ADFLOW_POD_END(0x03000104),
		// FirstAdStart
		APP_UI_EVENT_ADFLOW_START(0x03000105),
		// FirstSkippableAdStart
		APP_UI_EVENT_ADFLOW_START_SKIPPABLE(0x03000106),
		// LastAdEnd
		APP_UI_EVENT_ADFLOW_END(0x03000107),

		/**
		 * Returned by valueOf for any value without a matching constant.
		 */
		APP_UI_EVENT_ID_UNDEFINED(-1);

		private final int value;

		APP_UI_EVENT_ID(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Linear search over all constants, overloading the built-in valueOf(String); the first
		 * constant with the value wins, and a miss is logged in hex and yields
		 * APP_UI_EVENT_ID_UNDEFINED.
		 */
		public static APP_UI_EVENT_ID valueOf(int value) {
			APP_UI_EVENT_ID r;
			int i;
			for (i = 0; i < APP_UI_EVENT_ID.values().length; i++)
				if (APP_UI_EVENT_ID.values()[i].getValue() == value) {
					r = APP_UI_EVENT_ID.values()[i];
					return r;
				}
			voLog.e("@@@APPUIListener",
					"@@@APP_UI_EVENT_ID isn't match. id = " + Integer.toHexString(value));
			return APP_UI_EVENT_ID_UNDEFINED;
		}
	};

	// ================================================================
	// NTS related.
	/**
	 * Get NTS URL.
	 * 
	 * @return the NTS url
	 */
	public String getNTSUrl() {
		// Returns the stored NTS URL only when the NTS option is 1 and the stored text is longer
		// than five characters; the default is the first value item's integer as text, e.g. "0",
		// which is too short and gives null.
		OptionItem optionItem = m_appBehavior
				.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_NTS_ENABLED_ID
						.getValue());
		if (optionItem != null) {
			if (optionItem.getSelect() == 1) {
				voLog.d("@@@UIPlayer", "NTS URL is enabled");
				optionItem = m_appBehavior
						.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_NTS_URL_ID
								.getValue());
				if (optionItem != null) {
					String urlStr = m_spMain.getString(
							String.valueOf(optionItem.getId()),
							String.valueOf(optionItem.getValueListItem(0)
									.getValue()));
					if (urlStr != null && urlStr.length() > 5) {
						return urlStr;
					}
				}
			} else {
				voLog.d("@@@UIPlayer", "UIPlayer NTS URL is disabled");
			}
		}
		return null;
	}

	public boolean isEnabledDVRPositionSetting()
	{
		OptionItem optionItem = m_appBehavior
				.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_DVR_POSITION_ID.getValue());

		// Only an existing item with selection 0 disables; a missing item counts as enabled.
		if(optionItem != null && optionItem.getSelect() == 0)
		{
			voLog.d("@@@UIPlayer", "EnableDVRPosition is disable");
			return false;
		}

		voLog.d("@@@UIPlayer", "EnableDVRPosition is enabled");
		return true;
	}

	/**
	 * Get NTS Min Position
	 * 
	 * @return the NTS Min Position
	 */
	public String getNTSMinPos() {
		// Same lookup as getNTSUrl, but any non-empty text is returned, including the numeric
		// default.
		OptionItem optionItem = m_appBehavior
				.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_NTS_ENABLED_ID
						.getValue());
		if (optionItem != null) {
			if (optionItem.getSelect() == 1) {
				voLog.d("@@@UIPlayer", "NTS URL is enabled");
				optionItem = m_appBehavior
						.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_NTS_MIN_POSITION_ID
								.getValue());
				if (optionItem != null) {
					String urlStr = m_spMain.getString(
							String.valueOf(optionItem.getId()),
							String.valueOf(optionItem.getValueListItem(0)
									.getValue()));
					if (!urlStr.isEmpty()) {
						return urlStr;
					}
				}
			} else {
				voLog.d("@@@UIPlayer", "UIPlayer NTS URL is disabled");
			}
		}
		return null;
	}

	/**
	 * Returns the stored seek value when the preview-seek option is 1; any non-empty text,
	 * including the default first value, is returned.
	 */
	public String getPreviousSeekValue() {
		OptionItem optionItem = m_appBehavior
				.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_PREVIOUS_SEEK_ENABLED_ID
						.getValue());
		if (optionItem != null) {
			if (optionItem.getSelect() == 1) {
				voLog.d("@@@UIPlayer", "Seek to position for Preview is enabled");
				optionItem = m_appBehavior
						.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_PREVIOUS_VALUE_TO_SEEK_ID
								.getValue());
				if (optionItem != null) {
					String curValue = m_spMain.getString(
							String.valueOf(optionItem.getId()),
							String.valueOf(optionItem.getValueListItem(0)
									.getValue()));
					if (!curValue.isEmpty()) {
						return curValue;
					}
				}
			} else {
				voLog.d("@@@UIPlayer", "UIPlayer NTS URL is disabled");
			}
		}
		return null;
	}

	/**
	 * get the second player url from user settings
	 * 
	 * @return the second player url
	 */
	public String get2ndPlayerUrl() {
		// Same rule as getNTSUrl: option at 1 and stored text longer than five characters,
		// otherwise null.
		OptionItem optionItem = m_appBehavior
				.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_2ND_PLAYER_URL_ENADLED_ID
						.getValue());
		if (optionItem != null) {
			if (optionItem.getSelect() == 1) {
				voLog.d("@@@UIPlayer", "UIPlayer 2ndPlayer URL is enabled");
				optionItem = m_appBehavior
						.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_2ND_PLAYER_URL_INPUT_ID
								.getValue());
				if (optionItem != null) {
					String urlStr = m_spMain.getString(
							String.valueOf(optionItem.getId()),
							String.valueOf(optionItem.getValueListItem(0)
									.getValue()));
					if (urlStr != null && urlStr.length() > 5) {
						return urlStr;
					}
				}
			} else {
				voLog.d("@@@UIPlayer", "UIPlayer 2ndPlayer URL is disabled");
			}
		}
		return null;
	}

	// ==========================================================

	private void checkDRMSetting() {
		// The DRM library path and verification info are set only when a verification string was
		// given and a player exists.
		if (m_verificationString != null && m_osmpConfiguration != null) {
			String drmLibraryPath = CommonFunc.getUserNativeLibPath(m_context);
			m_osmpConfiguration.setDRMFilePath(drmLibraryPath);
			m_osmpConfiguration.setDRMVerificationInfo(CommonFunc.creatVerificationInfo(m_verificationString));
			voLog.i("@@@UIPlayer", "App set DRM verificationString= " + m_verificationString);
		}
	}

	/**
	 * get the setting of source format, the default setting is
	 * VO_OSMP_SRC_AUTO_DETECT
	 * 
	 * @return the source format
	 */
	public VO_OSMP_SRC_FORMAT getPlayerSourceFormat() {

		OptionItem optionItem = m_appBehavior
				.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLEPUSHPD_ID
						.getValue());

		if (optionItem != null) {

			// Push-PD format only for a selection of exactly 1; otherwise auto-detect.
			if (optionItem.getSelect() == 1) {
				voLog.d("@@@UIPlayer", "UIPlayer enable pushPD:true");
				return VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_FFSTREAMING_PUSHPD;
			}
		}
		return VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT;
	}

	public VOOSMPOpenParam getPlayerOpenParam() {
		return m_openParam;
	}

	/**
	 * Reuses one parameter object, creating it on the first call, and refreshes its license
	 * manager, decoder type and duration on each call.
	 */
	public VOOSMPOpenParam createPlayerOpenParam() {
		if (null == m_openParam) {
			m_openParam = new VOOSMPOpenParam();
		}
		m_openParam.setDrmLicenseManager(FeatureManager.getInstance(m_context).getLicenseManager());
		setupOpenParam(m_openParam);
		return m_openParam;
	}

	private void setupOpenParam(VOOSMPOpenParam openParam) {

		checkPlayerDecoderType();

		// Audio and video decoder choices are combined by bitwise OR into one decoder-type value.
		int ret = m_videoDecoderType.getValue() | m_audioDecoderType.getValue();

		openParam.setDecoderType(ret);

		voLog.d("@@@UIPlayer", "UIPlayer set videoDecoderType: " + m_videoDecoderType
				+ ", set audioDecoderType: " + m_audioDecoderType);

		/* open duration */
		long lDuration = getPlayerOpenDuration();

		openParam.setDuration(lDuration);
		voLog.d("@@@UIPlayer", "UIPlayer setOpenDuration:" + lDuration);

	}

	/**
	 * Both decoder option items are dereferenced directly, so they must exist. When the fallback
	 * flag is false, both choices become software decoders for this open and the flag is set back
	 * to true.
	 */
	private void checkPlayerDecoderType() {
		/* audio decoder */

		m_audioDecoderType = VO_OSMP_DECODER_TYPE
				.valueOf(m_appBehavior
						.getOptionItemByID(
								AppBehaviorManagerImpl.OPTION_ID.OPTION_AUDIODECODERTYPE_ID
										.getValue()).getSelect());
		/* video decoder */
		m_videoDecoderType = VO_OSMP_DECODER_TYPE
				.valueOf(m_appBehavior
						.getOptionItemByID(
								AppBehaviorManagerImpl.OPTION_ID.OPTION_VIDEODECODERTYPE_ID
										.getValue()).getSelect());

		if (!m_bIsHWCodecSupported) {
			m_audioDecoderType = VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW;
			m_videoDecoderType = VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW;
			// reset to true for the next stream
			m_bIsHWCodecSupported = true;
		}
	}

	private long getPlayerOpenDuration() {
		// A duration is read only in push-PD mode, where the option item must exist; any other
		// mode gives -1. Empty, null or non-numeric stored text also gives -1.
		if (VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_FFSTREAMING_PUSHPD == getPlayerSourceFormat()) {
			OptionItem optionItem = m_appBehavior
					.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SETPUSHPDOPENDURATION_ID
							.getValue());
			String tmp = m_spMain.getString(
					String.valueOf(optionItem.getId()),
					String.valueOf(optionItem.getValueListItem(0).getValue()));
			if (tmp != null && !tmp.isEmpty()) {
				long valueTmp = 0;
				try {
					valueTmp = Long.parseLong(tmp);
				} catch (NumberFormatException e) {
					voLog.d("@@@UIPlayer", "Input invalid value.");
					valueTmp = -1;
					e.printStackTrace();
					return valueTmp;
				}
				return valueTmp;
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	private int getOptionItemIntValue(AppBehaviorManagerImpl.OPTION_ID vid) {
		OptionItem optionItem = m_appBehavior.getOptionItemByID(vid.getValue());
		// Reads the stored text for the item, defaulting to its first value, and returns -1 when
		// it is not an integer; the item must exist.
		String tmp = m_spMain.getString(
				String.valueOf(optionItem.getId()),
				String.valueOf(optionItem.getValueListItem(0).getValue()));
		int valueTmp = 0;
		try {
			valueTmp = Integer.parseInt(tmp);
		} catch (NumberFormatException e) {
			valueTmp = -1;
			e.printStackTrace();
		}
		return valueTmp;
	}

	private void showTextToast(String str) {
		// Creates the toast on first use and afterwards only replaces its text, so successive
		// messages share one toast.
		if (toast == null) {
			toast = Toast.makeText(m_context, str, Toast.LENGTH_LONG);
		} else {
			toast.setText(str);
		}
		toast.show();
	}

	/**
	 * Whether the DVR position returned is absolute position or relative
	 * position.
	 * 
	 * @param absolute
	 *            true means returned position is absolute position. false means
	 *            returned position is relative position.
	 * @return VO_OSMP_ERR_NONE if enable is ok, otherwise return a pre-defined
	 *         error code.
	 */
	public VO_OSMP_RETURN_CODE enableLiveStreamingDVRPosition(boolean absolute) {
		// Calls the player without a null check; true asks for absolute positions, false for
		// relative ones.
		return m_sdkPlayer.enableLiveStreamingDVRPosition(absolute);
	}

	/**
	 * Get asset helper for VOCommonPlayer construct.
	 * 
	 * @return AppCommonPlayerAssetHelper object.
	 */
	public APPCommonPlayerAssetHelper getAssetHelper() {
		return m_appAssetHelper;
	}

	/**
	 * Get license left days.
	 * 
	 * @return left days, and -1 means the player is not created.
	 */
	public int getLicenseLeftDays() {
		// -1 means no player exists.
		return m_sdkPlayer != null ? m_sdkPlayer.getLicenseLeftDays() : -1;
	}

	public VO_OSMP_RETURN_CODE limitBAbyViewSize(View view) {
		// Without a player this returns VO_OSMP_ERR_NONE rather than an error code.
		return m_sdkPlayer != null ? m_sdkPlayer.limitBAbyViewSize(view) : VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
	}
}
