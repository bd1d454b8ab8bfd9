/*
 * Stores embedded VOOSMPThumbnail images in m_thumbnails, keyed by a ThumbnailTimestamp built from
 * each thumbnail. An item is skipped when the contains check reports it already present. The first
 * thumbnail's dimensions are logged once.
 */
package com.telvinex.Thumbnail;

import android.content.Context;

import com.telvinex.OSMPPlayer.VOOSMPThumbnail;
import com.telvinex.OSMPUtils.voLog;

public final class EmbeddedThumbnailHandler extends ThumbnailHandler
{
	private static final String TAG = "@@@EmbeddedThumbnailHandler";
	private boolean sizePrinted = false;

	public EmbeddedThumbnailHandler(Context context)
	{
		super(context);
	}

	@Override
	protected void addThumbnail(Object object)
	{
		// The cast assumes callers pass only VOOSMPThumbnail objects. Anything else throws
		// ClassCastException.
		VOOSMPThumbnail thumbnail = (VOOSMPThumbnail)object;

		if (!sizePrinted)
		{
			voLog.i(TAG, String.format("Thumbnail size: %dx%d", thumbnail.getWidth(), thumbnail.getHeight()));
			sizePrinted = true;
		}

		ThumbnailTimestamp timestamp = new ThumbnailTimestamp(thumbnail);
		if (m_thumbnails.contains(timestamp)) 
			return;

		voLog.i(TAG, "addThumbnail " + timestamp);
		m_thumbnails.put(timestamp, thumbnail.getThumbnailData());
	}
}
