/*
 * Requests thumbnails for the whole content in one left-to-right request from 0 to the player's
 * duration. It uses the default interval of -1, and a second call while requesting or after
 * finishing is refused.
 */
package com.telvinex.Thumbnail;

import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPType;

public final class AllThumbnailRequester extends ThumbnailRequester
{
	private static final String TAG = "@@@AllThumbnailRequester";

	private static final long THUMBNAIL_INTERVAL_DEFAULT = -1;

	public AllThumbnailRequester(VOCommonPlayer player)
	{
		super(player);
	}

	@Override
	public boolean request()
	{
		State retState = getState();
		if (retState == State.REQUESTING || retState == State.FINISHED)
			return false;

		setState(State.REQUESTING);

		// create full range request
		Range rangeObject = new Range(0, m_commonPlayer.getDuration());
		return sendRequest(rangeObject, VOOSMPType.VO_OSMP_THUMBNAILS_PREFERENCE.VO_OSMP_THUMBNAILS_LEFT_TO_RIGHT, THUMBNAIL_INTERVAL_DEFAULT);
	}

	/**
	 * Always reports the largest long, regardless of content.
	 */
	@Override
	public long getSearchRange()
	{
		return Long.MAX_VALUE;
	}
}
