package com.telvinex.AppPlayerCommonFeatures;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppPlayerSpecialFeatures.CSpecialFeatures;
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
import com.telvinex.OSMPPlayer.VOOSMPOpenParam;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayerImpl.VOOSMPSphericalVideoViewImpl;
import com.telvinex.Thumbnail.ThumbnailDisplayController;
import com.telvinex.Thumbnail.ThumbnailHandler;
import com.telvinex.Thumbnail.ThumbnailRequester;

/**
 * Wraps the SDK player for the app UI. SDK callbacks are sorted here into those handled locally,
 * those sent to AppBehaviorManager and those passed on to the registered APPUIEventListener.
 */
public class UIPlayer {
    private static final String TAG = "@@@UIPlayer";

    public interface APPUIEventListener {
        public VOOSMPType.VO_OSMP_RETURN_CODE onEvent(APP_UI_EVENT_ID eventID,
                                           int nParam1, int nParam2, Object obj);
    }

    /**
     * Static, so every instance shares one preference handle, and each new UIPlayer replaces it
     * with the handle for its own context.
     */
    private static SharedPreferences m_spMain = null;

    private VOCommonPlayerAnalytics m_osmpAnalytics = null;

    private VOCommonPlayerStatus m_osmpStatus = null;
    private VOCommonPlayerControl m_osmpControl = null;
    private VOCommonPlayerConfiguration m_osmpConfiguration = null;
    private VOCommonPlayerRTSPConfiguration m_osmpRTSP = null;
    private VOCommonPlayerHTTPConfiguration m_osmpHTTP = null;
    private VOCommonPlayerAssetSelection m_osmpAsset = null;
    private VOCommonPlayerSubtitle m_osmpSubtitle = null;

    private final APPCommonPlayerAssetHelper m_appAssetHelper = new APPCommonPlayerAssetHelper();

    private CSpecialFeatures m_cSpecialFeatures = null;

    private String m_appPlayerURL = null;
    private VOCommonPlayer m_sdkPlayer = null;

    private CAdFlowManager m_cAdFlowMgr = null;

    private AppBehaviorManager m_appBehavior = null;
    private Context m_context = null;
    private APPUIEventListener m_UIListener = null;

    private String m_verificationString = null;

    private VOOSMPType.VO_OSMP_DECODER_TYPE m_videoDecoderType = null;
    private VOOSMPType.VO_OSMP_DECODER_TYPE m_audioDecoderType = null;
    private boolean m_bIsHWCodecSupported = true;

    private VOOSMPOpenParam m_openParam = null;
    private VOOSMPSphericalVideoViewImpl m_sphericalView = null;
    private View m_playView = null;

    private Toast toast = null;

    private ThumbnailRequester m_thumbnailRequester = null;
    private ThumbnailHandler m_thumbnailHandler = null;

    private ThumbnailDisplayController m_thumbnailDisplayController = null;

    private boolean m_bVREnabled = false;

    private String []m_prepareURLList = null;
    private int m_prepareURLIndex = 0;

    private boolean m_bPlaybackOnBackGround = false;

    /**
     * Routes each SDK event. Some reach only the behaviour manager, some only the UI listener,
     * some both, and a few are handled here alone.
     */
    private final VOCommonPlayerListener m_listenerEvent = new VOCommonPlayerListener() {
        @Override
        public VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID nID,
                                             int nParam1, int nParam2, Object obj) {
            // Stays ERR_NONE unless a UI listener call or the async start below replaces it.
            VOOSMPType.VO_OSMP_RETURN_CODE nRC = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
            switch (nID) {
                case VO_OSMP_CB_VIDEO_START_BUFFER: {
                    voLog.d("@@@VOCommonPlayerListener", "UIPlayer onVOEvent: VIDEO_START_BUFFER, type: " + nParam1);
                    TimeCal.printStartTime(TimeCal.API_TIME_TYPE.BUFFER_TIME);
                    // UI events are looked up by the SDK event's numeric value, so any forwarded
                    // event needs a matching APP_UI_EVENT_ID value.
                    if (null != m_UIListener)
                        nRC = m_UIListener.onEvent(APP_UI_EVENT_ID
                                        .valueOf(nID.getValue()), nParam1, nParam2,
                                obj);
                    break;
                }
                case VO_OSMP_CB_VIDEO_STOP_BUFFER: {
                    // Closes the BUFFER_TIME measurement opened on VIDEO_START_BUFFER.
                    TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.BUFFER_TIME);
                    if (null != m_UIListener)
                        nRC = m_UIListener.onEvent(APP_UI_EVENT_ID
                                        .valueOf(nID.getValue()), nParam1, nParam2,
                                obj);
                    break;
                }
                case VO_OSMP_CB_PLAY_COMPLETE: {
                    TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.PLAY_COMPLETE);
                    // With a prepared URL list, completion reopens the entry at m_prepareURLIndex
                    // - 1 instead of telling the UI. The player is stopped and closed before the
                    // new open, and the index is not changed here.
                    if (m_prepareURLList != null && m_prepareURLIndex - 1 < m_prepareURLList.length) {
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

                case VO_OSMP_SRC_CB_SEEK_COMPLETE: {
                    TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.SEEK_COMPLETE_TIME);

                    // Seek and render-start events go only to the behaviour manager, and their obj
                    // is dropped.
                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);
                    break;
                }

                case VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_SEEK2LASTCHUNK: {
                    TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.SEEK_TO_LATEST_TRUNK);

                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);
                    break;
                }

                case VO_OSMP_CB_AUDIO_RENDER_START: {
                    TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.OPEN_AUDIO_RENDER_TIME);

                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);
                    break;
                }

                case VO_OSMP_CB_VIDEO_RENDER_START:
                    TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.OPEN_VIDEO_RENDER_TIME);

                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);
                    break;

                case VO_OSMP_SRC_CB_OPEN_FINISHED: {
                    TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.OPEN_COMPLETE_TIME);

                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);

                    // Everything after this runs only when the open succeeded. A failed open
                    // reaches only the behaviour manager.
                    if ((nParam1 == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE.getValue())) {
                        if (null != m_UIListener) {
                            // The thumbnail requester is created before the UI hears of the open.
                            // It is created only when a UI listener is set.
                            createThumbnailReq();
                            nRC = m_UIListener.onEvent(APP_UI_EVENT_ID
                                            .valueOf(nID.getValue()), nParam1, nParam2,
                                    obj);
                        }

                        voLog.d("@@@VOCommonPlayerListener",
                                "state when received VO_OSMP_SRC_CB_OPEN_FINISHED: "
                                        + m_sdkPlayer.getPlayerState());
                        // Auto-start only from the OPENED state. If the player has already moved
                        // on, the open is reported but playback is not started.
                        if (m_sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_OPENED) {
                            // Thumbnails are not requested for live streams.
                            if (isThumbnailAvailable() && !isLiveStreaming()) {
                                m_thumbnailRequester.request();
                            }

                            TimeCal.printStartTime(TimeCal.API_TIME_TYPE.RUN_TIME);

                            VOOSMPType.VO_OSMP_RETURN_CODE nSDKRet = FeatureManager
                                    .getInstance(m_context).start(
                                            m_sdkPlayer);
                            TimeCal.printUsingTime(TimeCal.API_TIME_TYPE.RUN_TIME);
                            // When the behaviour manager answers 1 for the start result, ERR_NONE
                            // replaces whatever the UI listener returned.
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
                    // True only when both the video and the audio decoder are software. In that
                    // case the event id sent depends on whether nParam1 is 1.
                    Boolean vidSW = m_videoDecoderType ==  VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW &&  m_audioDecoderType ==  VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW;
                    if(vidSW) {
                        int evtID = -1979711486;
                        if ((1 == nParam1))
                            evtID = -1979711487;
                        m_appBehavior.processEvent(evtID, nParam1, nParam2, null);
                    }else {
                        // Audio decoder is software only: mark hardware decoding unsupported, and
                        // pass the original event id as obj.
                        if (m_audioDecoderType == VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW) {
                            m_bIsHWCodecSupported = false;
                            m_appBehavior.processEvent(-1979711486, nParam1, nParam2, nID.getValue());
                        }else{
                            // Latch, so only the first codec-not-supported event with a hardware
                            // decoder is reported and later ones are dropped. Nothing here sets
                            // the flag back to true.
                            if (m_bIsHWCodecSupported) {
                                m_bIsHWCodecSupported = false;
                                m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);
                            }
                        }
                    }
                    break;
                }
                case VO_OSMP_CB_MEDIACODEC_CRYPTOEXCEPTION: {
                    // obj must be a String or null; null prints as "null". Any other type throws
                    // ClassCastException.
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
                case VO_OSMP_SRC_CB_PREFERRED_AUDIO_LANGUAGE: {
                    voLog.d("@@@AppBehaviorManager", "[APP][EVENT]Received the preferred audio language, language is %s", obj);
                    break;
                }
                case VO_OSMP_SRC_CB_PREFERRED_SUBTITLE_LANGUAGE: {
                    voLog.d("@@@AppBehaviorManager", "[APP][EVENT]Received the preferred subtitle language, language is %s", obj);
                    break;
                }
                case VO_OSMP_SRC_CB_DRM_UNIQUE_IDENTIFIER_READY:
                    // The identifier is read from the player, not taken from obj.
                    String vrUniID = m_sdkPlayer.getDRMUniqueIdentifier();
                    voLog.d("@@@AppBehaviorManager", "[APP][EVENT]ViewRight Web Client UniqueID is %s", vrUniID);
                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, vrUniID);
                    break;
                case VO_OSMP_SRC_CB_DRM_OPERATOR_DATA:
                    voLog.d("@@@VOCommonPlayerListener", "UIPlayer onVOEvent: Operator Data : " + (String) obj);

                    break;
                case VO_OSMP_SRC_CB_DRM_FAIL:
                case VO_OSMP_SRC_CB_DRM_WARNING:
                case VO_OSMP_SRC_CB_DRM_PROVISION_FINISH:
                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);
                    break;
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
                    // Thumbnail updates are dropped when no handler has been set.
                    if (m_thumbnailHandler != null) {
                        m_thumbnailHandler.onUpdated(obj);
                    }
                    break;
                case VO_OSMP_CB_THUMBNAILS_REQUEST_FINISH:
                    if (m_thumbnailHandler != null) {
                        VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT result =
                                VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT.valueOf(nParam2);
                        if (result == VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT.VO_OSMP_THUMBNAILS_REQUEST_FAILED) {
                            // Only a failed request is reported to the behaviour manager. The
                            // handler is told of every result.
                            m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, null);
                        }
                        m_thumbnailHandler.onFinished(result, nParam1);
                    }
                    break;
                case VO_OSMP_CB_PLAYSTATE_CHANGED:
                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, obj);
                    break;
	            case VO_OSMP_CB_RECOVER_NORMALPLAYBACK:
                    // The listener's return value is ignored here, so this event always returns
                    // ERR_NONE.
                    if (null != m_UIListener)
                        m_UIListener.onEvent(APP_UI_EVENT_ID
                                        .valueOf(nID.getValue()), nParam1, nParam2,
                                obj);
                    break;
                case VO_OSMP_SRC_CB_SERVER_TIMEOFFSET:
                    // obj must be a non-null Long. null fails on unboxing, and other types throw
                    // ClassCastException.
                    voLog.i("@@@VOCommonPlayerListener", "VO_OSMP_SRC_CB_SERVER_TIMEOFFSET: " + (long)obj);
                    if (null != m_UIListener)
                        m_UIListener.onEvent(APP_UI_EVENT_ID
                                        .valueOf(nID.getValue()), nParam1, nParam2,
                                obj);
                    break;
                case VO_OSMP_SRC_CB_DRM_LAURL:
                    voLog.i("@@@VOCommonPlayerListener", "LAURL, VO_OSMP_SRC_CB_DRM_LAURL: " + obj);
                    // A null licence URL leaves the DRM options unchanged.
                    if (obj != null){
                        voLog.i("@@@VOCommonPlayerListener", "LAURL, DRM setupOptionsInternal ");
                        String lauString = (String)obj;
                        FeatureManager.getInstance(m_context).setupOptionsInternal(m_sdkPlayer, true, lauString);
                    }
                    break;
                case VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR:
                    // A playlist reset is handled by restarting playback here and is not reported
                    // further. Every other adaptive-streaming error goes to the behaviour manager.
                    if(nParam1 == VOCommonPlayerListener.VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.VO_OSMP_SRC__ADAPTIVE_STREAMING_ERROR_EVENT_PLAYLIST_RESET.getValue()){
                        stop();
                        start();
                    } else {
                        m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, obj);
                    }
                    break;
                default: {
                    // Events with no case of their own reach only the behaviour manager, with obj
                    // passed through.
                    m_appBehavior.processEvent(nID.getValue(), nParam1, nParam2, obj);
                    break;
                }
            }
            return nRC;
        }

        @Override
        public VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VOCommonPlayerListener.VO_OSMP_CB_SYNC_EVENT_ID nID,
                                                 int nParam1, int nParam2, Object obj) {
            // Sync events are not handled, and null is returned for every one.
            return null;
        }
    };

    private final APPAnalyticsExport m_analyticsListener = new APPAnalyticsExport();
    private final APPAnalyticsVoExport m_analyticsVoListener = new APPAnalyticsVoExport();
    private final APPAudioRenderExportListener m_audioRenderExportListener = new APPAudioRenderExportListener();

    private APPEarphoneManager m_earphoneManager = null;

    public UIPlayer(Context context) {
        voLog.d(TAG, "Create new instance of UIPlayer.");
        m_context = context;
        m_spMain = PreferenceManager
                .getDefaultSharedPreferences(context);

        // A non-empty stored URL means a download was left unfinished. It is cleared after the
        // toast so the warning appears only once.
        String URLstored = CommonFunc.getStringPreferenceValue("DOWNLOADING_URL");
        if (!URLstored.isEmpty()){
            showTextToast("The previous download didn't stop normally, please re-download: " + URLstored);
            CommonFunc.saveStringPreferenceValue("DOWNLOADING_URL", "");
        }
    }
}
