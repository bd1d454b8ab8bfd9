// Stand-in for the player SDK's streaming downloader (the SDK is a video renderer not rebuilt
// here). It fetches nothing and contacts no server (no media, DRM or licence requests); it keeps
// the downloader's state and calls the app's listener as the downloader would:
//   init            -> INITIALIZED
//   open(url)       -> OPENED, (next main-looper turn) OPEN_COMPLETE
//   start           -> DOWNLOADING, MANIFEST_OK(local URL of the copy), START_DOWNLOADING; after
//                      DOWNLOAD_TIME_MS of downloading, END and back to OPENED
//   pause / resume  -> PAUSED / DOWNLOADING; stop -> OPENED; close -> INITIALIZED
//   renewDRMLicense -> DRM_FAIL (there is no licence server here)
// Progress (getDuration) grows with the time spent downloading, up to the stream's duration.
package com.telvinex.VOOSMPStreamingDownloaderImpl;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_DOWNLOADER_STATE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_DRM_KEY_EXPIRED_STATUS;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.telvinex.OSMPPlayer.VOOSMPVerificationInfo;
import com.telvinex.OSMPPlayerImpl.VOCommonPlayerAssetSelectionImpl;
import com.telvinex.OSMPPlayerImpl.VOCommonPlayerImpl;
import com.telvinex.OSMPUtils.voLog;
import com.telvinex.OSMPUtils.voOSUniqID;
import com.telvinex.VOOSMPStreamingDownloader.VOOSMPStreamingDownloader;
import com.telvinex.VOOSMPStreamingDownloader.VOOSMPStreamingDownloaderInitParam;
import com.telvinex.VOOSMPStreamingDownloader.VOOSMPStreamingDownloaderListener;
import com.telvinex.VOOSMPStreamingDownloader.VOOSMPStreamingDownloaderListener.VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID;
import com.telvinex.VOOSMPStreamingDownloader.VOOSMPStreamingDownloaderOpenParam;

import java.io.File;

public class VOOSMPStreamingDownloaderImpl extends VOCommonPlayerAssetSelectionImpl
        implements VOOSMPStreamingDownloader {
    private static final String TAG = "@@@VOOSMPStreamingDownloaderImpl";

    /** Time a whole stream takes to "download" here. */
    public static final long DOWNLOAD_TIME_MS = 3000;

    private static final VO_OSMP_RETURN_CODE OK = VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;

    private final Handler m_handler = new Handler(Looper.getMainLooper());

    private VO_OSMP_DOWNLOADER_STATE m_state = VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_UNINITIALIZED;
    private VOOSMPStreamingDownloaderListener m_listener = null;
    private Context m_context = null;
    private String m_url = null;
    private String m_downloadDir = null;
    private String m_drmUniqueIdentifier = null;
    /** Download time spent before m_downloadStartClock; while not downloading, all of it. */
    private long m_downloadedTime = 0;
    private long m_downloadStartClock = 0;
    /** Bumped on close and destroy, so callbacks queued for an older stream are dropped. */
    private int m_generation = 0;

    private final Runnable m_finish = new Runnable() {
        @Override
        public void run() {
            if (m_state != VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_DOWNLOADING) {
                return;
            }
            m_downloadedTime = DOWNLOAD_TIME_MS;
            m_state = VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_OPENED;
            notifyNow(VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_END, 100, 0, m_url);
        }
    };

    private final class ProgressInfo implements VOOSMPStreamingDownloaderListener.VOOSMPStreamingDownloaderProgressInfo {
        private final long m_downloaded;

        ProgressInfo(long downloaded) {
            m_downloaded = downloaded;
        }

        @Override
        public long getDownloadedStreamDuration() {
            return m_downloaded;
        }

        @Override
        public long getTotalStreamDuration() {
            return VOCommonPlayerImpl.OPEN_DURATION_MS;
        }
    }

    @Override
    public VO_OSMP_RETURN_CODE init(VOOSMPStreamingDownloaderListener listener, VOOSMPStreamingDownloaderInitParam param) {
        m_listener = listener;
        m_context = param != null ? param.getContext() : null;
        m_state = VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_INITIALIZED;
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE open(String url, int flag, String token, VOOSMPStreamingDownloaderOpenParam param) {
        if (m_state != VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_INITIALIZED) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        if (url == null || url.isEmpty()) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_ARGUMENT;
        }
        m_url = url;
        m_downloadDir = param != null ? param.getDownloadDir() : null;
        m_downloadedTime = 0;
        m_state = VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_OPENED;
        loadTracks();
        voLog.i(TAG, "open %s (flag %d) into %s", url, flag, m_downloadDir);
        post(VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_OPEN_COMPLETE, 0, 0, null);
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE start() {
        if (m_state != VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_OPENED
                && m_state != VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_PAUSED) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        boolean first = m_state == VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_OPENED;
        startClock();
        if (first) {
            post(VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_MANIFEST_OK, 0, 0, localURL());
            post(VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_START_DOWNLOADING, 0, 0, null);
        }
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE pause() {
        if (m_state != VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_DOWNLOADING) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        stopClock(VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_PAUSED);
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE resume() {
        if (m_state != VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_PAUSED) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        startClock();
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE stop() {
        if (m_state != VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_DOWNLOADING
                && m_state != VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_PAUSED) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        stopClock(VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_OPENED);
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE close() {
        if (m_state == VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_UNINITIALIZED) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE;
        }
        forget();
        m_state = VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_INITIALIZED;
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE destroy() {
        forget();
        m_state = VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_UNINITIALIZED;
        m_listener = null;
        return OK;
    }

    @Override
    public VO_OSMP_DOWNLOADER_STATE getCurrentState() {
        return m_state;
    }

    @Override
    public VOOSMPStreamingDownloaderListener.VOOSMPStreamingDownloaderProgressInfo getDuration() {
        if (m_url == null) {
            return null;
        }
        long time = downloadTime();
        return new ProgressInfo(VOCommonPlayerImpl.OPEN_DURATION_MS * time / DOWNLOAD_TIME_MS);
    }

    @Override
    public VO_OSMP_RETURN_CODE deleteContent(String contentId) {
        return contentId != null ? OK : VO_OSMP_RETURN_CODE.VO_OSMP_ERR_ARGUMENT;
    }

    @Override
    public VO_OSMP_RETURN_CODE addConfiguration(String config) {
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setHttpHeader(String name, String value) {
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setMaxDownloadSpeed(int speed) {
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setThreadNumber(int number) {
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMLibrary(String libName, String apiName) {
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMFilePath(String filePath) {
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMVerificationInfo(VOOSMPVerificationInfo info) {
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMUniqueIdentifier(String identifier) {
        m_drmUniqueIdentifier = identifier;
        return OK;
    }

    /** The identifier set, else the device's stable id. */
    @Override
    public String getDRMUniqueIdentifier() {
        if (m_drmUniqueIdentifier != null) {
            return m_drmUniqueIdentifier;
        }
        return m_context != null ? new voOSUniqID(m_context).getDeviceUUIDString() : null;
    }

    /** Clear content has no key to expire. */
    @Override
    public VO_OSMP_DRM_KEY_EXPIRED_STATUS getDRMKeyExpiredStatus() {
        return VO_OSMP_DRM_KEY_EXPIRED_STATUS.VO_OSMP_DRM_KEY_EXPIRED_NO;
    }

    @Override
    public String getDRMLicenseInfo() {
        return "no DRM licence";
    }

    @Override
    public VO_OSMP_RETURN_CODE renewDRMLicense() {
        if (m_url == null) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        post(VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_DRM_FAIL,
                VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT.getValue(), 0, null);
        return OK;
    }

    // ---------------------------------------------------------------- internals

    private long downloadTime() {
        long time = m_downloadedTime;
        if (m_state == VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_DOWNLOADING) {
            time += SystemClock.uptimeMillis() - m_downloadStartClock;
        }
        return Math.min(time, DOWNLOAD_TIME_MS);
    }

    private void startClock() {
        m_downloadStartClock = SystemClock.uptimeMillis();
        m_state = VO_OSMP_DOWNLOADER_STATE.VO_OSMP_DOWNLOADER_STATE_DOWNLOADING;
        m_handler.removeCallbacks(m_finish);
        m_handler.postDelayed(m_finish, DOWNLOAD_TIME_MS - m_downloadedTime);
    }

    private void stopClock(VO_OSMP_DOWNLOADER_STATE state) {
        m_downloadedTime = downloadTime();
        m_handler.removeCallbacks(m_finish);
        m_state = state;
    }

    private void forget() {
        m_generation++;
        m_handler.removeCallbacksAndMessages(null);
        m_url = null;
        m_downloadedTime = 0;
        clearTracks();
    }

    /** Where the copy of the stream would be kept: the download folder (or app files) + its name. */
    private String localURL() {
        String dir = m_downloadDir;
        if ((dir == null || dir.isEmpty() || "0".equals(dir)) && m_context != null) {
            File files = m_context.getExternalFilesDir(null);
            dir = (files != null ? files : m_context.getFilesDir()).getAbsolutePath();
        }
        String name = Uri.parse(m_url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "download";
        }
        return (dir != null ? dir : "") + "/" + name;
    }

    private void post(final VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID id, final int param1, final int param2, final Object obj) {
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

    private void notifyNow(VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID id, int param1, int param2, Object obj) {
        voLog.d(TAG, "event %s (%d, %d)", id, param1, param2);
        VOOSMPStreamingDownloaderListener listener = m_listener;
        if (listener != null) {
            listener.onVOStreamingDownloaderEvent(id, param1, param2, obj);
        }
    }
}
