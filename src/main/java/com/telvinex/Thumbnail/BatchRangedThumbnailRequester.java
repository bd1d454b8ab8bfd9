/*
 * Splits thumbnail fetching into a queue of ranges that are requested one at a time. Each finished
 * result triggers the next range. Seek-bar drags on non-live content move the range containing the
 * dragged position to the queue head from a worker thread. Live streams use fixed 240000-wide
 * ranges over the DVR window and keep appending new ranges after the last requested end. The queue
 * is guarded by synchronizing on itself because the reorder thread and the result callback both
 * touch it.
 */
package com.telvinex.Thumbnail;

import android.widget.SeekBar;

import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPUtils.voLog;

import java.util.ArrayList;
import java.util.Collections;

public final class BatchRangedThumbnailRequester extends ThumbnailRequester implements SeekBar.OnSeekBarChangeListener
{
	private static final String TAG = "@@@BatchRangedThumbnailRequester";

	private static final long THUMBNAIL_DEFAULT_INTERVAL = -1;
	private static final int LIVE_RANGE_VALUE = 240 * 1000; //  4 min range

	private final long m_requestCount;										// number of ranges the whole duration is split into
	private final int m_thumbnailCountLimit;

	private long m_minInterval = THUMBNAIL_DEFAULT_INTERVAL;
	/**
	 * End of the most recently sent range. Live streams start the next appended range here.
	 */
	private long m_lastReqPos = 0;

	// request queue
	private final ArrayList<Range> m_requestQueue = new ArrayList<Range>();
	/**
	 * Set while a reorder thread is running, so further drags are dropped instead of spawning
	 * overlapping threads.
	 */
	private volatile boolean m_adjustingList = false;

	public BatchRangedThumbnailRequester(VOCommonPlayer player, int requestCount, int thumbnailCountLimit)
	{
		super(player);

		if (requestCount <= 0 || thumbnailCountLimit <= 0)
			throw new IllegalArgumentException();

		m_requestCount = requestCount;
		m_thumbnailCountLimit = thumbnailCountLimit;
	}

	@Override
	public long getSearchRange()
	{
		if (computeMinInterval())
			return m_minInterval;
		else
			return Long.MAX_VALUE;
	}

	@Override
	public boolean request()
	{
		State retState = getState();
		if (retState == State.REQUESTING || retState == State.FINISHED)
			return false;

		setState(State.REQUESTING);

		// Without a positive duration, non-live content stays in REQUESTING and no range is
		// queued.
		if (!computeMinInterval())
		{
			return false;
		}
		initRequestQueue();
		requestNext();

		return false;
	}

	/**
	 * Takes the queue head and sends it. For non-live content an empty queue ends the sequence.
	 * For live content an empty queue first gets one new range [m_lastReqPos, m_lastReqPos +
	 * 240000], so requests continue as long as results keep finishing.
	 */
	private void requestNext()
	{
		synchronized (m_requestQueue)
		{
			if (m_requestQueue.isEmpty())
			{
				voLog.i(TAG, "Thumbnail requests all done");

				if (!m_commonPlayer.isLiveStreaming())
					return;

				// live stream: keep requesting the next range
                final long drv_start = m_lastReqPos;
                final long drv_end = m_lastReqPos + LIVE_RANGE_VALUE;
                voLog.e(TAG, "Add new req for live content start " + drv_start + " drv_end " + drv_end );
				m_requestQueue.add(new Range(drv_start, drv_end));
			}

			// prepare request parameter
			Range range = m_requestQueue.remove(0);
			VOOSMPType.VO_OSMP_THUMBNAILS_PREFERENCE preference = VOOSMPType.VO_OSMP_THUMBNAILS_PREFERENCE.VO_OSMP_THUMBNAILS_LEFT_TO_RIGHT;

			// mark state to be requesting
			setState(ThumbnailRequester.State.REQUESTING);
			m_lastReqPos = range.m_end;

			voLog.i(TAG, "Req: range start " + range.m_start + " end " + range.m_end+ " interval " + m_minInterval);

			sendRequest(range, preference, m_minInterval);
		}
	}

	/**
	 * Live content always gets 24000. Otherwise the interval is duration divided by the thumbnail
	 * limit, for example 600000 / 100 = 6000. A zero or negative duration makes it fail.
	 */
	private boolean computeMinInterval()
	{
		if (m_commonPlayer.isLiveStreaming())
		{
			// live stream case, set it to 24 seconds
			m_minInterval = 24 * 1000;
			return true;
		}

		// update interval
		long duration = m_commonPlayer.getDuration();
		if (duration <= 0)
		{
			voLog.e(TAG, "Cannot get duration " + duration + " to compute min interval");
			return false;
		}

		if (m_thumbnailCountLimit <= 0)
		{
			voLog.e(TAG, "Invalid thumbnailCountLimit: "+m_thumbnailCountLimit);
			return false;
		}

		m_minInterval = duration / m_thumbnailCountLimit;

		voLog.i(TAG, "Min interval " + m_minInterval);

		return true;
	}

	private void initRequestQueue()
	{
		m_requestQueue.clear();

		if (m_commonPlayer.isLiveStreaming())
		{
			// live stream case, handle it separately
			long dvr_start = m_commonPlayer.getMinPosition();
			long dvr_end = m_commonPlayer.getMaxPosition();
            // A DVR window shorter than one live range shrinks the range to the window. For
            // example, a window of 100000 yields a single range [start, start + 100000]. A zero
            // window still queues one empty range because the do-while runs once.
            long a_range = LIVE_RANGE_VALUE;
            long dvr_range = (dvr_end - dvr_start);
            if(dvr_range <= a_range)
                a_range = dvr_range;
			voLog.i(TAG, "live dvr start " + dvr_start + " end " + dvr_end);

			Range requestRange ;

			// With a window of 0 to 600000 this queues 0-240000, 240000-480000 and 480000-720000.
			// The last range may extend past dvr_end.
			do
			{
				requestRange = new Range(dvr_start, dvr_start + a_range);
				m_requestQueue.add(requestRange);
				voLog.i(TAG, "Add req_range start " + requestRange.m_start + " end " + requestRange.m_end + " to the arrayList");
				dvr_start = dvr_start + a_range;
			}while(requestRange.m_end < dvr_end);

		}
		else
		{
			long index = 0;
			long duration = m_commonPlayer.getDuration();
            // Range length is the duration divided by requestCount, rounded up. For example, 10000
            // / 3 gives 3334 and ranges 0-3334, 3334-6668 and 6668-10002. When the duration is an
            // exact multiple, such as 9000 / 3, the <= test also queues 9000-12000 past the end.
            int thumbnails_interval = (int) Math.ceil((double) duration / m_requestCount);	// length of each request range

            do
			{
                index +=thumbnails_interval;
				m_requestQueue.add(new Range(index - thumbnails_interval, index));
			} while (index <= duration);
		}
	}

    @Override
    public void onThumbnailRequestResultFinished(VOCommonPlayerListener.VO_OSMP_THUMBNAILS_REQUEST_RESULT result)
    {
        // The base class handles the result first, then the next range is sent, so only one
        // request is outstanding at a time.
        super.onThumbnailRequestResultFinished(result);

		voLog.i(TAG, "receive req_finished event");
		requestNext();
    }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Only user drags reorder. progress is compared directly against range bounds, so it must
		// be on the same position scale.
		if (!fromUser)
			return;

		if (!m_commonPlayer.isLiveStreaming())
			adjustRequestPriority(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		// do nothing
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// do nothing
	}

	private void adjustRequestPriority(final int targetPosition)
	{
		synchronized (m_requestQueue)
		{
			if (m_requestQueue.isEmpty())
				return;
		}

		// adjust is under way
		if (m_adjustingList)
			return;

		// mark the adjusting tag
		m_adjustingList = true;

		// The rotate moves the matching range to the head and shifts earlier ones back by one. For
		// example, [A,B,C,D] with the target in C becomes [C,A,B,D]. If no range contains the
		// target, index equals the size and the queue is left unchanged.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (m_requestQueue)
				{
					int index = 0;

					// walk through the arraylist to find the range containing the target position
					for (Range it : m_requestQueue)
					{
						// check range
						if (targetPosition >= it.m_start && targetPosition <= it.m_end) {
							voLog.d(TAG,String.format("seek to %d, move request range (%d-%d) to head of list", targetPosition, it.m_start, it.m_end));
							break;
						}
						index++;
					}

					if (index != m_requestQueue.size())
						Collections.rotate(m_requestQueue.subList(0, index + 1), 1);
				}

				// adjust finished
				m_adjustingList = false;
			}
		}).start();
	}
}
