/*
 * Base for asking the player for thumbnails and tracking the request. sendRequest passes a time
 * range, preference and interval to the player's requestThumbnails and reports true only for
 * VO_OSMP_ERR_NONE. Subclasses decide when to request and what search range to report, and they
 * set REQUESTING through setState. As a result listener, this class moves itself to FINISHED and
 * records the result.
 */
package com.telvinex.Thumbnail;

import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPUtils.voLog;

public abstract class ThumbnailRequester implements ThumbnailRequestResultListener {
    private static final String TAG = "@@@ThumbnailRequester";

    /**
     * Bounds are treated as inclusive at both ends by findNearestThumbnail.
     */
    protected static final class Range {
        public long m_start;
        public long m_end;

        Range(long start, long end) {
            m_start = start;
            m_end = end;
        }

        @Override
        public String toString() {
            return String.format("%d ~ %d", m_start, m_end);
        }
    }

    public enum State {
        IDLE,
        REQUESTING,
        FINISHED
    }

    protected final VOCommonPlayer m_commonPlayer;
    private State m_state = State.IDLE;
    /**
     * Starts as the MAX value, which matches neither IGNORE nor FAILED, so display() does not hide
     * the preview before a result arrives.
     */
    private VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT m_result =
            VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT.VO_OSMP_THUMBNAILS_REQUEST_MAX;

    public ThumbnailRequester(VOCommonPlayer common_player) {
        m_commonPlayer = common_player;
    }

    public State getState() {
        return m_state;
    }

    protected void setState(State state) {
        this.m_state = state;
    }

    public VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT getResult() {
        return m_result;
    }

    public abstract boolean request();

    /**
     * Get the search range. Only valid after @onThumbnailRequestResultUpdated is called.
     *
     * @return the search range.
     */
    public abstract long getSearchRange();

    protected boolean sendRequest(Range timestamp,
                                  VOOSMPType.VO_OSMP_THUMBNAILS_PREFERENCE preference, long interval) {
        voLog.i(TAG, String.format("requestThumbnails: start %d end %d preference %s interval %d",
                timestamp.m_start, timestamp.m_end, preference, interval));
        VOOSMPType.VO_OSMP_RETURN_CODE return_code = m_commonPlayer.requestThumbnails(timestamp.m_start,
                timestamp.m_end, preference, interval);
        // Every return code other than VO_OSMP_ERR_NONE counts as failure and is logged with the
        // request arguments.
        boolean bRet = return_code == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        if (!bRet) {
            voLog.w(TAG, String.format(
                    "requestThumbnails failed %s: start %d end %d preference %s interval %d",
                    return_code, timestamp.m_start, timestamp.m_end, preference, interval));
        }
        return bRet;
    }

    @Override
    public void onThumbnailRequestResultUpdated() {
        voLog.d(TAG, "onThumbnailRequestResultUpdated");
    }

    @Override
    public void onThumbnailRequestResultFinished(VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT result) {
        voLog.i(TAG, "onThumbnailRequestResultFinished: " + result);
        // Any finish, including a failure, moves the state to FINISHED, which makes display() hide
        // the loading indicator.
        m_state = ThumbnailRequester.State.FINISHED;
        m_result = result;
    }
}
