/*
 * Base for collecting thumbnails as encoded bytes in a concurrent map keyed by ThumbnailTimestamp
 * and telling listeners about progress. Subclasses decide how a thumbnail object becomes bytes
 * through addThumbnail. onUpdated stores a thumbnail and then signals "updated", and onFinished
 * signals the final result. The map is exposed live, so the display controller reads what this
 * class and its subclasses write.
 */
package com.telvinex.Thumbnail;

import android.content.Context;

import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOOSMPThumbnail;
import com.telvinex.OSMPPlayer.VOOSMPThumbnailURI;
import com.telvinex.OSMPUtils.voLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ThumbnailHandler {
    private static final String TAG = "@@@ThumbnailHandler";

    protected final Context m_context;
    /**
     * Listeners are called in registration order for both kinds of event.
     */
    private final ArrayList<ThumbnailRequestResultListener> m_listener = new ArrayList<ThumbnailRequestResultListener>();
    protected final ConcurrentHashMap<ThumbnailTimestamp, byte[]> m_thumbnails = new ConcurrentHashMap<ThumbnailTimestamp, byte[]>();

    /**
     * A key is either a single point timestamp or a range from timestamp to timestamp plus
     * duration; for example, timestamp 30000 with duration 10000 gives range 30000 ~ 40000, and
     * getTimestamp returns 30000.
     */
    public static final class ThumbnailTimestamp {
        private boolean b_external_type = false;
        private long m_timestamp;
        private ThumbnailRequester.Range m_timestampRange;

        public ThumbnailTimestamp(VOOSMPThumbnail thumbnail) {
            m_timestamp = thumbnail.getTimestamp();
        }

        public ThumbnailTimestamp(VOOSMPThumbnailURI thumbnailURI) {
            this.m_timestampRange = new ThumbnailRequester.Range(thumbnailURI.getTimestamp(),
                    thumbnailURI.getTimestamp() + thumbnailURI.getDuration());
            b_external_type = true;
        }

        public long getTimestamp() {
            if (b_external_type) {
                if (m_timestampRange != null) {
                    return m_timestampRange.m_start;
                } else {
                    // A range key whose range is null reports 0.
                    return 0;
                }
            } else {
                return m_timestamp;
            }
        }

        /**
         * Point keys have no range and throw, so callers test isExternalType first, as
         * findNearestThumbnail does.
         */
        public ThumbnailRequester.Range getRange() {
            if (!b_external_type) {
                throw new IllegalStateException();
            } else {
                return m_timestampRange;
            }
        }

        public boolean isExternalType() {
            return b_external_type;
        }

        @Override
        public String toString() {
            if (b_external_type) {
                return m_timestampRange.toString();
            } else {
                return String.valueOf(m_timestamp);
            }
        }
    }

    public ThumbnailHandler(Context context) {
        m_context = context;
    }

    public void addRequestFinishListener(ThumbnailRequestResultListener listener) {
        m_listener.add(listener);
    }

    /**
     * Returns the live map itself, which the display controller searches while it is being filled.
     */
    public ConcurrentHashMap<ThumbnailTimestamp, byte[]> getThumbnails() {
        return m_thumbnails;
    }

    protected abstract void addThumbnail(Object _thumbnail);

    public void onFinished(VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT result, int playerTimestamp) {
        voLog.i(TAG, "timestamp: %d, request result: %s", playerTimestamp, result);
        Iterator<ThumbnailRequestResultListener> iterator = m_listener.iterator();
        while (iterator.hasNext()) {
            iterator.next().onThumbnailRequestResultFinished(result);
        }
    }

    public void onUpdated(Object _thumbnail) {
        // A null thumbnail is dropped without notifying listeners.
        if (_thumbnail == null) {
            return;
        }
        addThumbnail(_thumbnail);
        Iterator<ThumbnailRequestResultListener> iterator = m_listener.iterator();
        while (iterator.hasNext()) {
            iterator.next().onThumbnailRequestResultUpdated();
        }
    }
}
