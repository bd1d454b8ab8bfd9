/*
 * Callback interface through which handlers report each added thumbnail and the final result.
 */
package com.telvinex.Thumbnail;

import com.telvinex.OSMPPlayer.VOCommonPlayerListener;

public interface ThumbnailRequestResultListener {
    void onThumbnailRequestResultUpdated();
    void onThumbnailRequestResultFinished(VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT result);
}
