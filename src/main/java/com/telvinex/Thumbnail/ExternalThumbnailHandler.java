/*
 * Builds thumbnails by downloading full images by URI and cropping regions out of them. The base
 * class's onUpdated calls addThumbnail, which marks each new URI as in flight with a placeholder
 * bitmap, starts one Volley download per URI and queues the region descriptor under that URI. The
 * download callbacks swap the placeholder for the real bitmap, or remove the entry on error. On a
 * successful finish, a background thread waits for each URI's image, crops every queued region
 * into WEBP bytes in the shared m_thumbnails map, drops and recycles the full image, and only then
 * notifies listeners.
 */
package com.telvinex.Thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.NoCache;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOOSMPThumbnailURI;
import com.telvinex.OSMPUtils.voLog;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ExternalThumbnailHandler extends ThumbnailHandler {

    private static final String TAG = "@@@ExternalThumbnailHandler";

    /**
     * Sentinel compared by identity to mean "download started but not finished"; it is never
     * cropped or shown.
     */
    private static final Bitmap DUMMY_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    /**
     * URI to downloaded full image, or DUMMY_BITMAP while the download runs; a missing key means
     * never requested, failed, or already cleaned up.
     */
    private final ConcurrentHashMap<String, Bitmap> m_downloadedFullImages =
            new ConcurrentHashMap<String, Bitmap>();
    /**
     * URI to the regions still waiting to be cropped from that URI's image.
     */
    private final ConcurrentHashMap<String, ConcurrentLinkedQueue<VOOSMPThumbnailURI>>
            m_unprocessedThumbnailUri =
            new ConcurrentHashMap<String, ConcurrentLinkedQueue<VOOSMPThumbnailURI>>();
    private RequestQueue m_uriRequestQueue;
    private final Object m_processLock = new Object();
    private final Object m_queueLock = new Object();

    /**
     * The queue uses NoCache, so Volley keeps no copy of the downloaded images, and start()
     * launches its dispatcher threads, without which added requests would never run.
     */
    public ExternalThumbnailHandler(Context context) {
        super(context);

        NoCache cache = new NoCache();
        BasicNetwork network = new BasicNetwork(new HurlStack());
        m_uriRequestQueue = new RequestQueue(cache, network);
        m_uriRequestQueue.start();
    }

    @Override
    protected void finalize() throws Throwable {
        // The filter accepts every request, so all pending downloads are cancelled before the
        // dispatchers are stopped.
        m_uriRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        m_uriRequestQueue.stop();
        super.finalize();
    }

    @Override
    public void onFinished(VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT result,
                           int timestamp) {
        // On success, listeners are told only after the crops are stored, through
        // processImageQueue; any other result skips cropping and goes straight to them.
        if (result == VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT.VO_OSMP_THUMBNAILS_REQUEST_SUCCESS) {
            processImageQueue(result, timestamp);
        } else {
            // failed, notify the result to GUI directly
            super.onFinished(result, timestamp);
        }
    }

    private void processImageQueue(final VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT result, final int timestamp) {
        // Runs on a new thread because it may sleep while downloads finish; m_processLock keeps
        // two finish calls from draining the same queues at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (m_processLock) {
                    // Iterate over the queue of thumbnail regions
                    for (Map.Entry<String, ConcurrentLinkedQueue<VOOSMPThumbnailURI>> queue_entry :
                            m_unprocessedThumbnailUri.entrySet()) {
                        // Wait (busy wait) until the full image from which this thumbnail should be extracted is downloaded
                        final String key = queue_entry.getKey();
                        Bitmap fullImage = m_downloadedFullImages.get(key);
                        // Polls every 100 ms; the loop ends when onResponse stores the real bitmap
                        // or onErrorResponse removes the entry, which yields null.
                        while (fullImage == DUMMY_BITMAP) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            fullImage = m_downloadedFullImages.get(key);
                        }
                        // A failed or already removed download leaves this URI's regions in their
                        // queue, and no crop is attempted.
                        if (fullImage == null) {
                            continue;
                        }
                        // extract the thumbnail images from the full images in queue : queue_entry
                        ConcurrentLinkedQueue<VOOSMPThumbnailURI> thumbnail_uri_queue = queue_entry.getValue();
                        while (!thumbnail_uri_queue.isEmpty()) {
                            VOOSMPThumbnailURI vooThumbnailURI = thumbnail_uri_queue.poll();
                            addThumbnailRawBytes(vooThumbnailURI);
                        }
                        // Remove and recycle the full image once all its thumbnails are extracted
                        synchronized (m_queueLock) {
                            if (thumbnail_uri_queue.isEmpty()) {
                                m_unprocessedThumbnailUri.remove(key, thumbnail_uri_queue);
                                // The two-argument remove succeeds only if the key still maps to
                                // this exact bitmap, so a bitmap stored in its place is never
                                // recycled.
                                if (m_downloadedFullImages.remove(key, fullImage)) {
                                    fullImage.recycle();
                                }
                            }
                        }
                    }
                    // Listeners are notified once, after every URI has been handled, while the
                    // process lock is still held.
                    ExternalThumbnailHandler.super.onFinished(result, timestamp);
                }
            }
        }).start();
    }

    @Override
    protected void addThumbnail(Object _thumbnail) {
        VOOSMPThumbnailURI thumbnail = (VOOSMPThumbnailURI) _thumbnail;
        final String uri = thumbnail.getURI();
        synchronized (m_queueLock) {
            // Check if the uri is already downloaded and the bitmap can be reused
            final Bitmap full_image = m_downloadedFullImages.get(uri);
            // Example: two regions on the same URI. The first finds no entry, stores the
            // placeholder and starts the download. The second sees the placeholder and is only
            // queued, so each image is fetched once.
            if (full_image == null) {
                // We haven't started downloading this uri, so create the entry to indicate that we are starting it
                m_downloadedFullImages.put(uri, DUMMY_BITMAP);
                downloadImage(uri, m_context);
            }
            ConcurrentLinkedQueue<VOOSMPThumbnailURI> thumbnail_uri_queue =
                    m_unprocessedThumbnailUri.get(uri);
            if (thumbnail_uri_queue == null) {
                thumbnail_uri_queue = new ConcurrentLinkedQueue<VOOSMPThumbnailURI>();
                m_unprocessedThumbnailUri.put(uri, thumbnail_uri_queue);
            }
            boolean offerRC = thumbnail_uri_queue.offer(thumbnail);
            if (!offerRC) {
                voLog.w(TAG, String.format("Add thumbnail URI to process queue %s failed", uri));
            }
        }
    }

    /**
     * Width and height limits of 0 ask Volley for the image at its decoded size without
     * downscaling, so region rectangles stay in the full image's pixel space.
     */
    private void downloadImage(final String uri, final Context context) {
        ImageRequest request = new ImageRequest(uri,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        voLog.i(TAG,
                                String.format("Thumbnail image %s is downloaded", uri));
                        // Replacing the placeholder is what releases the wait loop in
                        // processImageQueue.
                        m_downloadedFullImages.put(uri, response);
                    }
                }, 0, 0, null,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String err_msg = "Download thumbnail image " + uri + " failed";
                        Toast.makeText(context, err_msg, Toast.LENGTH_SHORT).show();
                        voLog.w(TAG, err_msg);
                        // Removing the placeholder makes the wait loop read null and skip this
                        // URI.
                        m_downloadedFullImages.remove(uri);
                    }
                });
        voLog.i(TAG, String.format("Add %s to thumbnail download queue", uri));
        m_uriRequestQueue.add(request);
    }

    private void addThumbnailRawBytes(VOOSMPThumbnailURI _thumbnail) {
        // The key is a range built from the descriptor's timestamp and duration, which
        // findNearestThumbnail matches against the seek position.
        final ThumbnailTimestamp timestamp = new ThumbnailTimestamp(_thumbnail);
        final String uri = _thumbnail.getURI();
        if (m_thumbnails.contains(timestamp)) {
            voLog.w(TAG, "Image %s with timestamp: %d already exists",
                    uri, timestamp);
            return;
        }
        final Bitmap full_image = m_downloadedFullImages.get(uri);
        // Reads the full image from the map. processImageQueue calls this only after confirming a
        // real bitmap is stored there.
        final Bitmap image = cropBitmap(full_image, _thumbnail.getRect());
        if (image == null) {
            voLog.w(TAG, String.format("Adding image %s failed", uri));
            return;
        }

        voLog.i(TAG, "addThumbnailRawBytes " + timestamp);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 WEBP bytes are stored, and the display controller decodes them again on each
        // lookup.
        image.compress(Bitmap.CompressFormat.WEBP, 100, bos);
        m_thumbnails.put(timestamp, bos.toByteArray());
    }

    /**
     * Only the right and bottom edges are checked against the image size. Example: for a 320x180
     * image, rect (160,90,320,180) yields a 160x90 crop, while a right edge of 330 logs and
     * returns null.
     */
    private static Bitmap cropBitmap(Bitmap full_image, Rect rect) {
        int width = full_image.getWidth();
        int height = full_image.getHeight();
        if (rect.right <= width && rect.bottom <= height) {
            return Bitmap.createBitmap(full_image, rect.left, rect.top, rect.width(),
                    rect.height());
        }
        voLog.w(TAG, String.format(
                "Thumbnail cropped region is not correct: full image: %dx%d, cropped: %s",
                width, height, rect));
        return null;
    }

}
