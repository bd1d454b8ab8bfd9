/*
 * Shows a thumbnail preview while the user drags a seek bar. Seek bar callbacks record the
 * position and whether the bar is being touched, then call display(), which hides the preview
 * unless the thumbnail request is usable and the bar is held. Otherwise display() finds the
 * closest stored thumbnail in the map it shares with the handler and decodes it. It shows a
 * progress bar instead while the requester is still requesting. Requester callbacks fix the search
 * range once and redraw on the UI thread when the request finishes.
 */
package com.telvinex.Thumbnail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPUtils.voLog;

import fj.com.walesi.cmsapp.R;

import java.util.concurrent.ConcurrentHashMap;

public final class ThumbnailDisplayController implements SeekBar.OnSeekBarChangeListener, ThumbnailRequestResultListener {
    private static final String TAG = "@@@ThumbnailDisplayController";

    /**
     * Lower bound on the match tolerance, in the same units as seek bar progress and thumbnail
     * timestamps.
     */
    private static final long MINIMUN_SEARCH_RANGE = 5000L;

    private final Activity m_activity;
    private final ConcurrentHashMap<ThumbnailHandler.ThumbnailTimestamp, byte[]> m_thumbnails;
    private final ThumbnailRequester m_thumbnailRequester;
    private ImageView m_imageView;
    private ProgressBar m_progressBar;
    private RelativeLayout m_relativeLayout;

    /**
     * MAX_VALUE means "not yet known"; until the first update replaces it, any point thumbnail is
     * close enough to match.
     */
    private long m_searchRange = Long.MAX_VALUE;
    private long currentImg = 0L; // timestamp of the thumbnail last found
    private long m_currentPosition = 0L;
    private boolean m_isSeekBarTouched = false;

    public ThumbnailDisplayController(Context context,
                                      ConcurrentHashMap<ThumbnailHandler.ThumbnailTimestamp, byte[]> thumbnails,
                                      ThumbnailRequester thumbnailRequester) {
        // The context must be an Activity, since runOnUiThread is needed later; any other Context
        // makes this cast throw.
        m_activity = (Activity) context;
        m_thumbnails = thumbnails;
        m_thumbnailRequester = thumbnailRequester;
    }

    public void setThumbnailView(View view) {
        // The view must be a RelativeLayout holding the image and progress children that display()
        // needs.
        m_relativeLayout = (RelativeLayout) view;
        if (m_relativeLayout != null) {
            m_imageView = m_relativeLayout.findViewById(R.id.ivDisplay);
            m_progressBar = m_relativeLayout.findViewById(R.id.progrssbar);
        }
    }

    public void resignActive() {
        setLayoutVisibility(View.GONE);
        setLoadingViewVisibility(View.GONE);
        setThumbnailViewVisibility(View.GONE);
    }

    private void setLayoutVisibility(int visibility) {
        if (m_relativeLayout == null) {
            return;
        }
        if (m_relativeLayout.getVisibility() != visibility) {
            m_relativeLayout.setVisibility(visibility);
        }
    }

    private void setLoadingViewVisibility(int visibility) {
        if (m_progressBar == null) {
            return;
        }
        if (m_progressBar.getVisibility() != visibility) {
            m_progressBar.setVisibility(visibility);
        }
    }

    private void setThumbnailViewVisibility(int visibility) {
        if (m_imageView == null) {
            return;
        }
        if (m_imageView.getVisibility() != visibility) {
            // Hiding also drops the bitmap so a stale preview cannot flash when the view is shown
            // again.
            if (visibility != View.VISIBLE) {
                m_imageView.setImageBitmap(null);
            }
            m_imageView.setVisibility(visibility);
        }
    }

    public long getCurrentImgTime() {
       return currentImg;
    }
    private void display() {
        if (m_imageView == null || m_progressBar == null) {
            return;
        }

        VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT result = m_thumbnailRequester.getResult();
        // IGNORE or FAILED means no thumbnails will come, so the whole preview is hidden.
        if (result == VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT.VO_OSMP_THUMBNAILS_REQUEST_IGNORE ||
                result == VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT.VO_OSMP_THUMBNAILS_REQUEST_FAILED) {
            resignActive();
            return;
        }

        if (!m_isSeekBarTouched) {
            resignActive();
            return;
        }

        setLayoutVisibility(View.VISIBLE);
        // The image view stays in its current visibility until a thumbnail is found, while the
        // surrounding layout is shown.
        final Bitmap bitmap = findNearestThumbnail(m_currentPosition);
        if (bitmap == null) {
            voLog.d(TAG, "Failed to find thumbnail with timestamp " + m_currentPosition);
            m_imageView.setImageBitmap(null);
            ThumbnailRequester.State requesterState = m_thumbnailRequester.getState();
            // In IDLE state the progress bar is left as it was.
            if (requesterState == ThumbnailRequester.State.REQUESTING) {
                setLoadingViewVisibility(View.VISIBLE);
            } else if (requesterState == ThumbnailRequester.State.FINISHED) {
                setLoadingViewVisibility(View.GONE);
            }
            return;
        }
        m_imageView.setImageBitmap(bitmap);
        setLoadingViewVisibility(View.GONE);
        setThumbnailViewVisibility(View.VISIBLE);
    }

    private Bitmap findNearestThumbnail(long timestamp) {
        // We search closest with delta value MINIMUN_SEARCH_RANGE if m_searchRange is less than
        // MINIMUN_SEARCH_RANGE
        long smallest_delta = Math.max(MINIMUN_SEARCH_RANGE, m_searchRange);
        ThumbnailHandler.ThumbnailTimestamp retTimestamp = null;
        for (ThumbnailHandler.ThumbnailTimestamp item : m_thumbnails.keySet()) {
            if (!item.isExternalType()) {
                long delta = Math.abs(timestamp - item.getTimestamp());
                // Each match narrows the tolerance to its delta, so the closest point remains; on
                // equal deltas the later one in the map's iteration order wins.
                if (delta <= smallest_delta) {
                    smallest_delta = delta;
                    retTimestamp = item;
                }
            } else {
                ThumbnailRequester.Range range = item.getRange();
                // Range keys match inclusively at both ends, and the first matching range found
                // ends the search.
                if (range.m_start <= timestamp && timestamp <= range.m_end) {
                    retTimestamp = item;
                    break;
                }
            }
        }

        if (retTimestamp == null) {
            // currentImg is reset to 0 when nothing is found.
            currentImg = 0L;
            return null;
        } else {
            currentImg = retTimestamp.getTimestamp();
        }
        byte[] bytes = m_thumbnails.get(retTimestamp);
        voLog.d(TAG, "input "+timestamp+" find "+currentImg);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags move the preview; the progress value is used directly as the position.
        if (!fromUser) {
            return;
        }
        m_currentPosition = progress;
        display();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        m_isSeekBarTouched = true;
        display();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        m_isSeekBarTouched = false;
        resignActive();
    }

    @Override
    public void onThumbnailRequestResultUpdated() {
        // Only the first update sets the range; later updates keep it.
        if (m_searchRange == Long.MAX_VALUE) {
            m_searchRange = m_thumbnailRequester.getSearchRange();
            voLog.i(TAG, "update actual search range to " + m_searchRange);
        }
    }

    @Override
    public void onThumbnailRequestResultFinished(VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT result) {
        voLog.i(TAG, "onThumbnailRequestResultFinished: " + result);
        // In external type this might be called from the image processing thread, so we have to
        // switch to the main thread before we call display().
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                display();
            }
        });
    }
}
