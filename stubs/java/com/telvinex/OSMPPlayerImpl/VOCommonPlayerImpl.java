// Stand-in for the player SDK (a video renderer that is not rebuilt here). It renders nothing and
// contacts no server (no media, DRM or licence requests); it keeps the state the app reads and
// calls the app's listener as the player would:
//   init                 -> INITIALIZED
//   open(url)            -> (next main-looper turn) OPENED, VO_OSMP_SRC_CB_OPEN_FINISHED(ERR_NONE)
//   start                -> PLAYING, VIDEO_START_BUFFER, VIDEO_SIZE_CHANGED(w, h), VIDEO_STOP_BUFFER,
//                           VIDEO_RENDER_START; at the end of the source PLAY_COMPLETE and STOPPED
//   pause / stop / close -> PAUSED / STOPPED at 0 / INITIALIZED with nothing open
//   setPosition(p)       -> position clamped to 0 .. duration, then VO_OSMP_SRC_CB_SEEK_COMPLETE
// Every open source lasts OPEN_DURATION_MS (or the duration in the open param, when given); the
// position advances with the clock while playing, at the audio playback speed.
package com.telvinex.OSMPPlayerImpl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID;
import com.telvinex.OSMPPlayer.VOCommonPlayerTimeListener;
import com.telvinex.OSMPPlayer.VOOSMPAnalyticsExportListener;
import com.telvinex.OSMPPlayer.VOOSMPAudioDolbyFeatures;
import com.telvinex.OSMPPlayer.VOOSMPAudioRenderListener;
import com.telvinex.OSMPPlayer.VOOSMPHTTPProxy;
import com.telvinex.OSMPPlayer.VOOSMPInitParam;
import com.telvinex.OSMPPlayer.VOOSMPOpenParam;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_STATE;
import com.telvinex.OSMPPlayer.VOOSMPVerificationInfo;
import com.telvinex.OSMPPlayer.VOPlayerConfig;
import com.telvinex.OSMPPlayerImpl.OSMPSync.VOSynchronousType;
import com.telvinex.OSMPUtils.voLog;
import com.telvinex.OSMPUtils.voOSUniqID;

import java.util.HashMap;
import java.util.Map;

public class VOCommonPlayerImpl extends VOCommonPlayerAssetSelectionImpl implements VOCommonPlayer {
    private static final String TAG = "@@@VOCommonPlayerImpl";

    /** Length of every opened source unless the open param gives a duration. */
    public static final long OPEN_DURATION_MS = 10 * 60 * 1000;
    private static final int VIDEO_WIDTH = 1280;
    private static final int VIDEO_HEIGHT = 720;

    private static final VO_OSMP_RETURN_CODE OK = VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;

    private final Handler m_handler = new Handler(Looper.getMainLooper());
    /** Settings handed to the configuration setters, by name; kept, not acted on. */
    private final Map<String, Object> m_settings = new HashMap<String, Object>();

    private VO_OSMP_STATE m_state = VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED;
    private VOOSMPType.VO_OSMP_PLAYER_ENGINE m_engine = null;
    private Context m_context = null;
    private VOCommonPlayerListener m_listener = null;
    private VOCommonPlayerTimeListener m_timeListener = null;
    private VOOSMPAnalyticsExportListener m_analyticsListener = null;
    private VOOSMPAudioRenderListener m_audioRenderListener = null;
    private Object m_view = null;

    private String m_sourceURL = null;
    private String m_preparedURL = null;
    private String m_openURL = null;
    private long m_duration = 0;
    /** Position at m_playStartClock; while not playing, the position itself. */
    private long m_basePosition = 0;
    private long m_playStartClock = 0;
    private float m_speed = 1.0f;
    private boolean m_resumeAfterSuspend = false;
    private boolean m_analyticsExport = false;
    /** Bumped on every open, close and destroy, so callbacks queued for an older source are dropped. */
    private int m_generation = 0;

    private final Runnable m_completion = new Runnable() {
        @Override
        public void run() {
            if (m_state != VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
                return;
            }
            long position = getPosition();
            if (position < m_duration) {
                scheduleCompletion();
                return;
            }
            m_basePosition = m_duration;
            m_state = VO_OSMP_STATE.VO_OSMP_STATE_STOPPED;
            notifyNow(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAY_COMPLETE, 0, 0, null);
        }
    };

    // ---------------------------------------------------------------- lifecycle

    @Override
    public VO_OSMP_RETURN_CODE init(VOOSMPType.VO_OSMP_PLAYER_ENGINE engine, VOOSMPInitParam param) {
        m_engine = engine;
        m_context = param != null ? param.getContext() : null;
        m_state = VO_OSMP_STATE.VO_OSMP_STATE_INITIALIZED;
        voLog.i(TAG, "init engine %s", engine);
        return OK;
    }

    @Override
    public VOOSMPType.VO_OSMP_PLAYER_ENGINE getPlayerType() {
        return m_engine;
    }

    @Override
    public VO_OSMP_RETURN_CODE setPlayerConfig(VOPlayerConfig config) {
        return set("playerConfig", config);
    }

    @Override
    public VO_OSMP_RETURN_CODE open(String url, VOOSMPType.VO_OSMP_SRC_FLAG flag,
                                   VOOSMPType.VO_OSMP_SRC_FORMAT format, VOOSMPOpenParam param) {
        if (m_state == VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
        }
        String source = url != null ? url : m_sourceURL;
        if (source == null || source.isEmpty()) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_ARGUMENT;
        }
        // A new open replaces whatever was open before.
        resetSource();
        m_openURL = source;
        m_duration = (param != null && param.getDuration() > 0) ? param.getDuration() : OPEN_DURATION_MS;
        voLog.i(TAG, "open %s (format %s), duration %d", source, format, m_duration);
        final int generation = m_generation;
        m_handler.post(new Runnable() {
            @Override
            public void run() {
                if (generation != m_generation) {
                    return;
                }
                m_state = VO_OSMP_STATE.VO_OSMP_STATE_OPENED;
                loadTracks();
                notifyNow(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_OPEN_FINISHED, OK.getValue(), 0, null);
            }
        });
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE prepare(String url, VOOSMPOpenParam param) {
        m_preparedURL = url;
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE updateSourceURL(String url) {
        m_sourceURL = url;
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE start() {
        if (!isOpened()) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        if (m_state == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            return OK;
        }
        boolean first = m_state == VO_OSMP_STATE.VO_OSMP_STATE_OPENED
                || m_state == VO_OSMP_STATE.VO_OSMP_STATE_STOPPED;
        if (m_state == VO_OSMP_STATE.VO_OSMP_STATE_STOPPED && m_basePosition >= m_duration) {
            m_basePosition = 0;
        }
        m_playStartClock = SystemClock.uptimeMillis();
        m_state = VO_OSMP_STATE.VO_OSMP_STATE_PLAYING;
        if (first) {
            post(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_START_BUFFER, 0, 0, null);
            post(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_SIZE_CHANGED, VIDEO_WIDTH, VIDEO_HEIGHT, null);
            post(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_STOP_BUFFER, 0, 0, null);
            post(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_RENDER_START, 0, 0, null);
        }
        scheduleCompletion();
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE pause() {
        if (m_state != VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        m_basePosition = getPosition();
        m_state = VO_OSMP_STATE.VO_OSMP_STATE_PAUSED;
        m_handler.removeCallbacks(m_completion);
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE stop() {
        if (!isOpened()) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        m_handler.removeCallbacks(m_completion);
        m_basePosition = 0;
        m_state = VO_OSMP_STATE.VO_OSMP_STATE_STOPPED;
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE close() {
        if (m_state == VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
        }
        resetSource();
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE destroy() {
        resetSource();
        m_state = VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED;
        m_listener = null;
        m_timeListener = null;
        m_analyticsListener = null;
        m_audioRenderListener = null;
        m_view = null;
        return OK;
    }

    /** Without keepAudio, a playing source pauses until resume. */
    @Override
    public VO_OSMP_RETURN_CODE suspend(boolean keepAudio) {
        m_resumeAfterSuspend = false;
        if (!keepAudio && m_state == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            pause();
            m_resumeAfterSuspend = true;
        }
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE resume(Object view) {
        if (view != null) {
            m_view = view;
        }
        if (m_resumeAfterSuspend) {
            m_resumeAfterSuspend = false;
            return start();
        }
        return OK;
    }

    @Override
    public long setPosition(long position) {
        if (!isOpened()) {
            return -1;
        }
        long target = Math.max(0, Math.min(position, m_duration));
        m_basePosition = target;
        m_playStartClock = SystemClock.uptimeMillis();
        if (m_state == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            scheduleCompletion();
        }
        post(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_SEEK_COMPLETE, (int) target, 0, null);
        return target;
    }

    // ---------------------------------------------------------------- status

    @Override
    public VO_OSMP_STATE getPlayerState() {
        return m_state;
    }

    @Override
    public long getPosition() {
        if (!isOpened()) {
            return 0;
        }
        if (m_state != VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            return m_basePosition;
        }
        long elapsed = (long) ((SystemClock.uptimeMillis() - m_playStartClock) * m_speed);
        return Math.min(m_duration, m_basePosition + elapsed);
    }

    @Override
    public long getDuration() {
        return isOpened() ? m_duration : 0;
    }

    @Override
    public long getMinPosition() {
        return 0;
    }

    @Override
    public long getMaxPosition() {
        return getDuration();
    }

    @Override
    public boolean isLiveStreaming() {
        return false;
    }

    @Override
    public long getUTCPosition() {
        return getPosition();
    }

    @Override
    public long getPTSPosition() {
        return getPosition();
    }

    @Override
    public long getPRFTPosition() {
        return getPosition();
    }

    @Override
    public String getVersion(VOOSMPType.VO_OSMP_MODULE_TYPE module) {
        return "stand-in 1.0";
    }

    /** The device's stable id, as the DRM client would report it. */
    @Override
    public String getDRMUniqueIdentifier() {
        return m_context != null ? new voOSUniqID(m_context).getDeviceUUIDString() : null;
    }

    @Override
    public int getLicenseLeftDays() {
        return 365;
    }

    @Override
    public boolean isThumbnailAvailable() {
        return false;
    }

    @Override
    public VOOSMPType.VO_OSMP_THUMBNAILS_TYPE getThumbnailType() {
        return VOOSMPType.VO_OSMP_THUMBNAILS_TYPE.VO_OSMP_THUMBNAILS_NONE;
    }

    /** No thumbnails here: nothing is decoded. */
    @Override
    public VO_OSMP_RETURN_CODE requestThumbnails(long start, long end,
                                                VOOSMPType.VO_OSMP_THUMBNAILS_PREFERENCE preference, long interval) {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    // ---------------------------------------------------------------- listeners and views

    @Override
    public VO_OSMP_RETURN_CODE setOnEventListener(VOCommonPlayerListener listener) {
        m_listener = listener;
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setTimeListener(VOCommonPlayerTimeListener listener) {
        m_timeListener = listener;
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setView(View view) {
        m_view = view;
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setSurfaceChangeFinished() {
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE enableAnalyticsExport(boolean enable) {
        m_analyticsExport = enable;
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setAnalyticsExportListener(VOOSMPAnalyticsExportListener listener) {
        m_analyticsListener = listener;
        return OK;
    }

    /** A small packet of the playback state while export is on; empty otherwise. */
    @Override
    public String getAnalyticsExportPacket() {
        if (!m_analyticsExport) {
            return "";
        }
        return "{\"url\":\"" + (m_openURL != null ? m_openURL : "") + "\",\"state\":\"" + m_state
                + "\",\"position\":" + getPosition() + ",\"duration\":" + getDuration() + "}";
    }

    @Override
    public VO_OSMP_RETURN_CODE enableAudioRenderExport(boolean enable) {
        return set("audioRenderExport", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setAudioRenderExportListener(VOOSMPAudioRenderListener listener) {
        m_audioRenderListener = listener;
        return OK;
    }

    /** Speed scales how fast the position advances, e.g. 1.08 for a client catching up. */
    @Override
    public VO_OSMP_RETURN_CODE setAudioPlaybackSpeed(float speed) {
        if (speed <= 0) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_ARGUMENT;
        }
        if (m_state == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            m_basePosition = getPosition();
            m_playStartClock = SystemClock.uptimeMillis();
        }
        m_speed = speed;
        if (m_state == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            scheduleCompletion();
        }
        return OK;
    }

    // ---------------------------------------------------------------- settings, kept by name

    @Override
    public VO_OSMP_RETURN_CODE setPreference(VOOSMPType.VO_OSMP_PREFERENCE preference) {
        return set("preference." + preference, true);
    }

    @Override
    public VO_OSMP_RETURN_CODE configureSynchronousPlayback(VOSynchronousType type, String remoteIP) {
        return set("synchronousPlayback", type + "@" + remoteIP);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableAudioFocusManagement(boolean enable) {
        return set("audioFocusManagement", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE addConfiguration(String config) {
        return set("configuration." + config, true);
    }

    @Override
    public VO_OSMP_RETURN_CODE setDeviceCapabilityByFile(String filePath) {
        return set("deviceCapabilityFile", filePath);
    }

    @Override
    public VO_OSMP_RETURN_CODE setLicenseContent(byte[] data) {
        return set("licenseContent", data);
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMLibrary(String libName, String apiName) {
        return set("drmLibrary", libName + "/" + apiName);
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMFilePath(String filePath) {
        return set("drmFilePath", filePath);
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMVerificationInfo(VOOSMPVerificationInfo info) {
        return set("drmVerificationInfo", info);
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMAdapter(Object adapter, boolean direct) {
        return set("drmAdapter", adapter);
    }

    @Override
    public VO_OSMP_RETURN_CODE enablePersistentDrmLicense(boolean enable) {
        return set("persistentDrmLicense", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setRenderType(VOOSMPType.VO_OSMP_RENDER_TYPE type) {
        return set("renderType", type);
    }

    @Override
    public VO_OSMP_RETURN_CODE setHWDecoderMaxResolution(int maxWidth, int maxHeight) {
        return set("hwDecoderMaxResolution", maxWidth + "x" + maxHeight);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableDeblock(boolean enable) {
        return set("deblock", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableDSPClock(boolean enable) {
        return set("dspClock", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableCPUAdaptation(boolean enable) {
        return set("cpuAdaptation", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableAudioOnlyAdaptation(boolean enable) {
        return set("audioOnlyAdaptation", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableSwitchAudioGroup(boolean enable) {
        return set("switchAudioGroup", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setAdaptationByVideoCodecType(String codecType) {
        return set("adaptationVideoCodecType", codecType);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableVOAdaptivePlayback(boolean enable) {
        return set("adaptivePlayback", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setInitialBitrate(int bitrate) {
        return set("initialBitrate", bitrate);
    }

    @Override
    public VO_OSMP_RETURN_CODE setBitrateThreshold(int upper, int lower) {
        return set("bitrateThreshold", lower + ".." + upper);
    }

    @Override
    public VO_OSMP_RETURN_CODE setBAResolutionThreshold(int upperWidth, int upperHeight, int lowerWidth, int lowerHeight) {
        return set("baResolutionThreshold", lowerWidth + "x" + lowerHeight + ".." + upperWidth + "x" + upperHeight);
    }

    @Override
    public VO_OSMP_RETURN_CODE setMaxBufferingTime(int time) {
        return set("maxBufferingTime", time);
    }

    @Override
    public VO_OSMP_RETURN_CODE setInitialBufferingTime(int time) {
        return set("initialBufferingTime", time);
    }

    @Override
    public VO_OSMP_RETURN_CODE setPlaybackBufferingTime(int time) {
        return set("playbackBufferingTime", time);
    }

    @Override
    public VO_OSMP_RETURN_CODE setBackBufferTime(int time) {
        return set("backBufferTime", time);
    }

    @Override
    public VO_OSMP_RETURN_CODE setPresentationDelay(int time) {
        return set("presentationDelay", time);
    }

    @Override
    public VO_OSMP_RETURN_CODE setLatencyWindowLength(int time) {
        return set("latencyWindowLength", time);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableLowLatencyMode(boolean enable) {
        return set("lowLatencyMode", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableLowLatencyVideo(boolean enable) {
        return set("lowLatencyVideo", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setHDCPPolicy(VOOSMPType.VO_OSMP_HDCP_POLICY policy) {
        return set("hdcpPolicy", policy);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableSpatialAudio(boolean enable) {
        return set("spatialAudio", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableTunneling(boolean enable) {
        return set("tunneling", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableAntiMirror(boolean enable) {
        return set("antiMirror", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableRecording(boolean enable) {
        return set("recording", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setPDConnectionRetryCount(int count) {
        return set("pdConnectionRetryCount", count);
    }

    @Override
    public VO_OSMP_RETURN_CODE setURLQueryString(String query) {
        return set("urlQueryString", query);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSSLCaCertPath(String path) {
        return set("sslCaCertPath", path);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSSLPinnedPublicKey(String key) {
        return set("sslPinnedPublicKey", key);
    }

    @Override
    public VO_OSMP_RETURN_CODE setCertPassphrase(String passphrase, String path) {
        return set("certPath", path);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSocketOptions(int recvTimeout, int sendTimeout) {
        return set("socketOptions", recvTimeout + "/" + sendTimeout);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableAudioEffect(boolean enable) {
        return set("audioEffect", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setAudioEffectEndpointType(VOOSMPType.VO_OSMP_AUDIO_EFFECT_ENDPOINT_TYPE type) {
        return set("audioEffectEndpoint", type);
    }

    @Override
    public VO_OSMP_RETURN_CODE setAudioDolbyFeatures(VOOSMPAudioDolbyFeatures features) {
        return set("dolbyFeatures", features);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableSEIPostProcessVideo(boolean enable) {
        return set("seiPostProcessVideo", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableSphericalVideo(boolean enable) {
        return set("sphericalVideo", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableCubemapVideo(boolean enable) {
        return set("cubemapVideo", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableCardBoardVideo(boolean enable) {
        return set("cardBoardVideo", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSphericalVideoView(VOOSMPSphericalVideoViewImpl view) {
        return set("sphericalVideoView", view);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableLiveStreamingDVRPosition(boolean absolute) {
        return set("liveStreamingDVRPositionAbsolute", absolute);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableClientSideDVR(long timeLimit, long storageLimit) {
        return set("clientSideDVR", timeLimit + "/" + storageLimit);
    }

    @Override
    public VO_OSMP_RETURN_CODE disableClientSideDVR() {
        return set("clientSideDVR", null);
    }

    @Override
    public VO_OSMP_RETURN_CODE limitBAbyViewSize(View view) {
        return set("baLimitView", view);
    }

    @Override
    public VO_OSMP_RETURN_CODE setThumbnailMaxHeight(int height) {
        return set("thumbnailMaxHeight", height);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableSubtitle(boolean enable) {
        return set("subtitle", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitlePath(String path) {
        return set("subtitlePath", path);
    }

    @Override
    public VO_OSMP_RETURN_CODE previewSubtitle(String sample, View view) {
        return set("subtitlePreview", sample);
    }

    /** Drops every subtitle style setting. */
    @Override
    public VO_OSMP_RETURN_CODE resetSubtitleParameter() {
        m_settings.keySet().removeIf(key -> key.startsWith("subtitle."));
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setCCMpeg2CEAType(int type) {
        return set("ccMpeg2CEAType", type);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleBoundingBox(int topPercent, int leftPercent, int bottomPercent, int rightPercent) {
        return set("subtitle.boundingBox", topPercent + "," + leftPercent + "," + bottomPercent + "," + rightPercent);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleTrim(String trim) {
        return set("subtitle.trim", trim);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableSubtitleAutoAdjustment(boolean enable) {
        return set("subtitle.autoAdjustment", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleGravity(VOOSMPType.VO_OSMP_HORIZONTAL horizontal, VOOSMPType.VO_OSMP_VERTICAL vertical) {
        return set("subtitle.gravity", horizontal + "," + vertical);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleFontSizeScale(int scale) {
        return set("subtitle.fontSizeScale", scale);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleImageSizeScale(int scale) {
        return set("subtitle.imageSizeScale", scale);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleFontOpacity(int opacity) {
        return set("subtitle.fontOpacity", opacity);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleFontColor(int color) {
        return set("subtitle.fontColor", color);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleFontBackgroundOpacity(int opacity) {
        return set("subtitle.fontBackgroundOpacity", opacity);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleFontBackgroundColor(int color) {
        return set("subtitle.fontBackgroundColor", color);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleFontEdgeOpacity(int opacity) {
        return set("subtitle.fontEdgeOpacity", opacity);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleFontEdgeColor(int color) {
        return set("subtitle.fontEdgeColor", color);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleFontEdgeType(int type) {
        return set("subtitle.fontEdgeType", type);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleFontName(String name) {
        return set("subtitle.fontName", name);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleWindowBackgroundOpacity(int opacity) {
        return set("subtitle.windowBackgroundOpacity", opacity);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleWindowBackgroundColor(int color) {
        return set("subtitle.windowBackgroundColor", color);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleFontUnderline(boolean enable) {
        return set("subtitle.fontUnderline", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleFontBold(boolean enable) {
        return set("subtitle.fontBold", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleFontItalic(boolean enable) {
        return set("subtitle.fontItalic", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableAnalyticsDisplay(int time) {
        return set("analyticsDisplay", time);
    }

    @Override
    public VO_OSMP_RETURN_CODE setAnalyticsDisplayType(VOOSMPType.VO_OSMP_DISPLAY_TYPE type) {
        return set("analyticsDisplayType", type);
    }

    @Override
    public VO_OSMP_RETURN_CODE addAnalyticsInfo(String key, String value) {
        return set("analytics." + key, value);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableAnalyticsAgent(boolean enable) {
        return set("analyticsAgent", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setAnalyticsAgentAppID(String appID) {
        return set("analyticsAgentAppID", appID);
    }

    @Override
    public VO_OSMP_RETURN_CODE setAnalyticsAgentCUID(String cuid) {
        return set("analyticsAgentCUID", cuid);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableAnalyticsFoundation(boolean enable) {
        return set("analyticsFoundation", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setAnalyticsFoundationCUID(String cuid) {
        return set("analyticsFoundationCUID", cuid);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableAnalyticsFoundationLocation(boolean enable) {
        return set("analyticsFoundationLocation", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setHTTPVerificationInfo(VOOSMPVerificationInfo info) {
        return set("httpVerificationInfo", info);
    }

    @Override
    public VO_OSMP_RETURN_CODE setHTTPRetryTimeout(int timeout) {
        return set("httpRetryTimeout", timeout);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableHTTPGzipRequest(boolean enable) {
        return set("httpGzipRequest", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setHTTPProxy(VOOSMPHTTPProxy proxy) {
        return set("httpProxy", proxy);
    }

    @Override
    public VO_OSMP_RETURN_CODE setHTTPHeader(String name, String value) {
        return set("httpHeader." + name, value);
    }

    @Override
    public VO_OSMP_RETURN_CODE setRTSPConnectionType(VOOSMPType.VO_OSMP_RTSP_CONNECTION_TYPE type) {
        return set("rtspConnectionType", type);
    }

    @Override
    public VO_OSMP_RETURN_CODE enableRTSPOverHTTP(boolean enable) {
        return set("rtspOverHTTP", enable);
    }

    @Override
    public VO_OSMP_RETURN_CODE setRTSPOverHTTPConnectionPort(int port) {
        return set("rtspOverHTTPPort", port);
    }

    @Override
    public VO_OSMP_RETURN_CODE setRTSPMaxSocketErrorCount(int count) {
        return set("rtspMaxSocketErrorCount", count);
    }

    @Override
    public VO_OSMP_RETURN_CODE setRTSPConnectionTimeout(int timeout) {
        return set("rtspConnectionTimeout", timeout);
    }

    // ---------------------------------------------------------------- internals

    private VO_OSMP_RETURN_CODE set(String name, Object value) {
        m_settings.put(name, value);
        return OK;
    }

    private boolean isOpened() {
        return m_state == VO_OSMP_STATE.VO_OSMP_STATE_OPENED || m_state == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING
                || m_state == VO_OSMP_STATE.VO_OSMP_STATE_PAUSED || m_state == VO_OSMP_STATE.VO_OSMP_STATE_STOPPED;
    }

    /** Forgets the open source (a pending open too) and goes back to INITIALIZED. */
    private void resetSource() {
        m_generation++;
        m_handler.removeCallbacksAndMessages(null);
        if (m_state != VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED) {
            m_state = VO_OSMP_STATE.VO_OSMP_STATE_INITIALIZED;
        }
        m_openURL = null;
        m_duration = 0;
        m_basePosition = 0;
        m_resumeAfterSuspend = false;
        clearTracks();
    }

    private void scheduleCompletion() {
        m_handler.removeCallbacks(m_completion);
        long left = (long) Math.ceil((m_duration - getPosition()) / (double) m_speed);
        m_handler.postDelayed(m_completion, Math.max(0, left));
    }

    /** Calls the listener on a later main-looper turn, unless the source changes first. */
    private void post(final VO_OSMP_CB_EVENT_ID id, final int param1, final int param2, final Object obj) {
        final int generation = m_generation;
        m_handler.post(new Runnable() {
            @Override
            public void run() {
                if (generation == m_generation) {
                    notifyNow(id, param1, param2, obj);
                }
            }
        });
    }

    private void notifyNow(VO_OSMP_CB_EVENT_ID id, int param1, int param2, Object obj) {
        voLog.d(TAG, "event %s (%d, %d)", id, param1, param2);
        VOCommonPlayerListener listener = m_listener;
        if (listener != null) {
            listener.onVOEvent(id, param1, param2, obj);
        }
    }
}
