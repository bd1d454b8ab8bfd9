/*
 * Draws a one-day programme guide straight onto a Canvas, with no child views. setEpg copies the
 * channels and parses every event's start and end into mTimes. recalculateAndRedraw then derives
 * the pixels-per-millisecond scale and the scroll limits from the view size. onDraw maps times to
 * x through mDayStart, mPxPerMs and mOffsetX, and maps rows to y through mOffsetY. A
 * GestureDetector handles touches: drags move the offsets directly, flings hand them to a Scroller
 * that computeScroll steps each frame, and taps are mapped back to the reset button, a channel or
 * an event.
 */
package com.quarania.streamview.utils.epg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarania.streamview.data.bean.EpgChannel;
import com.quarania.streamview.data.bean.EpgCluster;
import com.quarania.streamview.data.bean.EpgEvent;
import com.quarania.streamview.utils.L;

import fj.com.walesi.cmsapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Program guide for one day: a time bar on top, a channel column on the left, and one row of
 * programme blocks per channel over the day's time axis. The grid scrolls both ways, a "now" line
 * marks the current time on today's guide, and a reset button at the bottom right reports
 * onResetButtonClicked. Taps on a channel or a programme go to the EpgClickListener.
 */
public class Epg extends View {
    private static final String LOG_TAG = "Epg";

    /**
     * Plain millisecond units; DAY is 86,400,000 ms and bounds both the horizontal scroll range
     * and the time-bar label loop.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;
    /** Time shown across the visible width of the programme area. */
    private static final long VISIBLE_TIME = 2 * HOUR;
    /** Time-bar labels are written every half hour. */
    private static final long LABEL_STEP = HOUR / 2;

    /**
     * mChannels and mTimes are parallel lists: entry c of mTimes holds the parsed times of channel
     * c's events, in getEvents order, so onDraw and onTap pair them by index.
     */
    private final List<EpgChannel> mChannels = new ArrayList<>();
    /** Per channel, per event: {start, end} in epoch milliseconds. */
    private final List<long[][]> mTimes = new ArrayList<>();
    /**
     * An entry appears only once a load finishes, so until then onDraw writes the channel name in
     * place of the logo.
     */
    private final Map<String, Bitmap> mImageCache = new HashMap<>();

    private EpgClickListener mClickListener;
    private boolean mIsCurrentDay = true;
    /**
     * Origin of the time axis: with mOffsetX at 0, timeToX(mDayStart) is the right edge of the
     * channel column.
     */
    private long mDayStart;

    /**
     * Stays 0 until the first recalculateAndRedraw on a sized view; onDraw and onSizeChanged treat
     * 0 as "not laid out yet".
     */
    private float mPxPerMs;
    /**
     * Scroll offsets in pixels, kept in 0..mMaxX and 0..mMaxY by clamp wherever they are changed.
     */
    private int mOffsetX, mOffsetY, mMaxX, mMaxY;

    private final int mChannelWidth, mRowHeight, mRowMargin, mPadding, mTimeBarHeight, mLineWidth;
    private final int mResetSize, mResetMargin;
    private final int mBackgroundColor, mChannelColor, mEventColor, mCurrentEventColor, mTimeBarColor;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTimePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mRect = new Rect();
    private final Rect mResetRect = new Rect();
    private final Drawable mResetDrawable;

    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;

    public Epg(Context context) {
        this(context, null);
    }

    public Epg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Epg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mChannelWidth = getResources().getDimensionPixelSize(R.dimen.epg_channel_layout_width);
        mRowHeight = getResources().getDimensionPixelSize(R.dimen.epg_channel_layout_height);
        mRowMargin = getResources().getDimensionPixelSize(R.dimen.epg_channel_layout_margin);
        mPadding = getResources().getDimensionPixelSize(R.dimen.epg_channel_layout_padding);
        mTimeBarHeight = getResources().getDimensionPixelSize(R.dimen.epg_time_bar_height);
        mLineWidth = getResources().getDimensionPixelSize(R.dimen.epg_time_bar_line_width);
        mResetSize = getResources().getDimensionPixelSize(R.dimen.epg_reset_button_size);
        mResetMargin = getResources().getDimensionPixelSize(R.dimen.epg_reset_button_margin);

        mBackgroundColor = ContextCompat.getColor(context, R.color.epg_background);
        mChannelColor = ContextCompat.getColor(context, R.color.epg_channel_layout_background);
        mEventColor = ContextCompat.getColor(context, R.color.epg_event_layout_background);
        mCurrentEventColor = ContextCompat.getColor(context, R.color.epg_event_layout_background_current);
        mTimeBarColor = ContextCompat.getColor(context, R.color.epg_time_bar);

        mTitlePaint.setColor(ContextCompat.getColor(context, R.color.epg_event_layout_text));
        mTitlePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.epg_event_layout_text));
        mTimePaint.setColor(ContextCompat.getColor(context, R.color.epg_event_time_layout_text));
        mTimePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.epg_event_time_layout_text));

        mResetDrawable = ContextCompat.getDrawable(context, R.drawable.reset);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        // Rounds the current time down to a multiple of DAY, which is midnight UTC in epoch terms;
        // setStartDate replaces it.
        mDayStart = System.currentTimeMillis() - System.currentTimeMillis() % DAY;
    }

    public void setEpgClickListener(EpgClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Replaces the channels and their programmes. Channel logos load in the background and are
     * drawn once they arrive.
     */
    public void setEpg(EpgCluster epgCluster) {
        // Both lists are cleared together so they stay index-aligned; a null cluster or null data
        // leaves the guide empty. Neither the scroll limits nor the drawing change here, so mMaxY
        // keeps the old channel count until recalculateAndRedraw runs.
        mChannels.clear();
        mTimes.clear();
        if (epgCluster != null && epgCluster.getData() != null) {
            mChannels.addAll(epgCluster.getData());
        }
        for (EpgChannel channel : mChannels) {
            List<EpgEvent> events = channel.getEvents();
            long[][] times = new long[events.size()][];
            for (int i = 0; i < events.size(); i++) {
                times[i] = new long[]{toMillis(events.get(i).getStart()), toMillis(events.get(i).getEnd())};
            }
            mTimes.add(times);
            // loadChannelImage skips empty URLs and URLs already in the cache, so a logo that has
            // arrived is not fetched again on a later setEpg.
            loadChannelImage(channel.getThumbnail());
        }
        L.i(LOG_TAG + " setEpg, channels: " + mChannels.size());
    }

    /**
     * @param isCurrentDay whether the guide shows today, which draws the "now" line and scrolls to
     *                     the current time on reset
     * @param dayStamp     start of the shown day in epoch milliseconds
     */
    public void setStartDate(boolean isCurrentDay, long dayStamp) {
        // Only stores the values; the scroll target and the now line follow on the next
        // recalculateAndRedraw and draw.
        mIsCurrentDay = isCurrentDay;
        mDayStart = dayStamp;
    }

    public boolean isCurrentDay() {
        return mIsCurrentDay;
    }

    public EpgChannel getEpgChannel(int position) {
        return mChannels.get(position);
    }

    /**
     * Recomputes the scale and scroll limits for the current size and data, scrolls to the current
     * time (today) or to the start of the day, and redraws. Before the first layout this runs
     * again once the view has a size.
     */
    public void recalculateAndRedraw(boolean withAnimation) {
        if (getWidth() == 0 || getHeight() == 0) {
            // Without a size the scale would be wrong, so the call is queued on the view's message
            // queue and retried until layout has given a width and height.
            post(() -> recalculateAndRedraw(withAnimation));
            return;
        }
        int areaWidth = getWidth() - mChannelWidth;
        // Two hours fill the programme area: with a 1080 px view and a 280 px channel column,
        // areaWidth is 800 and mPxPerMs is 800 / 7,200,000 ≈ 0.000111.
        mPxPerMs = areaWidth / (float) VISIBLE_TIME;
        // The whole day is 86,400,000 × 0.000111 ≈ 9600 px wide, so with the numbers above mMaxX
        // is 9600 − 800 = 8800.
        mMaxX = Math.max(0, Math.round(DAY * mPxPerMs) - areaWidth);
        // For example, 20 channels with 100 px rows and 10 px margins are 2200 px tall; in a 1920
        // px view with an 80 px time bar, 1840 px are visible, so mMaxY is 360.
        mMaxY = Math.max(0, mChannels.size() * (mRowHeight + mRowMargin) - (getHeight() - mTimeBarHeight));

        // Today starts half an hour before now, so the current programme is in view.
        int targetX = 0;
        if (mIsCurrentDay) {
            // At 14:00 into the day, 13.5 h is 48,600,000 ms, which gives x ≈ 5400 px; this is
            // within 8800, so it stays unchanged.
            targetX = Math.round((System.currentTimeMillis() - mDayStart - HOUR / 2) * mPxPerMs);
        }
        targetX = clamp(targetX, mMaxX);
        mOffsetY = clamp(mOffsetY, mMaxY);
        // Stops any running fling, so that computeScroll does not overwrite the new target on its
        // next frame.
        mScroller.forceFinished(true);
        if (withAnimation) {
            // Only x animates, because dy is 0; the invalidate below starts the draw pass in which
            // computeScroll copies the Scroller's positions into the offsets.
            mScroller.startScroll(mOffsetX, mOffsetY, targetX - mOffsetX, 0);
        } else {
            mOffsetX = targetX;
        }
        invalidate();
    }

    public void clearEPGImageCache() {
        mImageCache.clear();
    }

    private void loadChannelImage(final String url) {
        if (TextUtils.isEmpty(url) || mImageCache.containsKey(url)) {
            return;
        }
        try {
            // The target size is the channel cell minus padding on both sides, the same rect the
            // logo is drawn into in onDraw.
            EpgUtil.loadImageInto(getContext(), url, new SimpleTarget<Bitmap>(mChannelWidth - 2 * mPadding, mRowHeight - 2 * mPadding) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The view redraws as soon as a logo arrives, so it shows without waiting for
                    // the next scroll.
                    mImageCache.put(url, resource);
                    invalidate();
                }
            });
        } catch (Exception e) {
            // Glide refuses a destroyed activity; the channel name is drawn instead.
            L.e(LOG_TAG + " loadChannelImage, " + e.getMessage());
        }
    }

    /** Start and end are "yyyy-MM-dd HH:mm:ss" or epoch milliseconds; 0 when neither parses. */
    private static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // A string of digits alone is taken as epoch milliseconds; anything else is parsed as a
        // date.
        if (TextUtils.isDigitsOnly(time)) {
            return Long.parseLong(time);
        }
        return EpgUtil.dateToStamp(time, "yyyy-MM-dd HH:mm:ss");
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    private int rowTop(int channelPosition) {
        // Row c's top edge sits below the time bar and c full rows down, shifted up by the scroll:
        // for c = 3, 100 px rows, 10 px margins, an 80 px bar and offset 50, the top is 80 + 330 −
        // 50 = 360.
        return mTimeBarHeight + channelPosition * (mRowHeight + mRowMargin) - mOffsetY;
    }

    private int timeToX(long time) {
        // Inverse of the tap mapping in onTap: at 0.000111 px/ms, 1 h after mDayStart with
        // mOffsetX 400 gives 280 + 400 − 400 = 280, the column edge.
        return mChannelWidth + Math.round((time - mDayStart) * mPxPerMs) - mOffsetX;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Size changes before the first recalculateAndRedraw are ignored, because that call waits
        // for a size itself.
        if (mPxPerMs > 0) {
            recalculateAndRedraw(false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mBackgroundColor);
        if (mChannels.isEmpty() || mPxPerMs <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        // Only rows that overlap the screen are drawn; last can be one row past the bottom edge,
        // and the clip trims that row.
        int first = Math.max(0, mOffsetY / (mRowHeight + mRowMargin));
        int last = Math.min(mChannels.size() - 1, (mOffsetY + getHeight()) / (mRowHeight + mRowMargin));

        // Programme blocks
        canvas.save();
        // The clip keeps blocks that scroll left from painting over the channel column or the time
        // bar.
        canvas.clipRect(mChannelWidth, mTimeBarHeight, getWidth(), getHeight());
        for (int c = first; c <= last; c++) {
            int top = rowTop(c);
            long[][] times = mTimes.get(c);
            List<EpgEvent> events = mChannels.get(c).getEvents();
            for (int e = 0; e < times.length; e++) {
                int left = timeToX(times[e][0]);
                int right = timeToX(times[e][1]);
                // Skips blocks that lie entirely off either side, which keeps long days cheap to
                // draw.
                if (right < mChannelWidth || left > getWidth()) {
                    continue;
                }
                // Subtracting mRowMargin from the right edge leaves a gap between back-to-back
                // events.
                mRect.set(left, top, right - mRowMargin, top + mRowHeight);
                // Start is inclusive and end is exclusive, so at an exact boundary only the next
                // event is highlighted.
                mPaint.setColor(times[e][0] <= now && now < times[e][1] ? mCurrentEventColor : mEventColor);
                canvas.drawRect(mRect, mPaint);

                // The text starts at the visible left edge of a block that began earlier.
                int textLeft = Math.max(left, mChannelWidth) + mPadding;
                // Measured from the visible left edge: a block that runs from x = 100 to 600 with
                // a 280 px column, 8 px padding and 10 px margin gets 600 − 10 − 8 − 288 = 294 px
                // for text.
                int textWidth = right - mRowMargin - mPadding - textLeft;
                if (textWidth > 0) {
                    canvas.save();
                    canvas.clipRect(mRect);
                    // The title is cut with an ellipsis to the free width; the clip to mRect below
                    // still trims any tall glyphs.
                    CharSequence title = TextUtils.ellipsize(events.get(e).getTitle(), mTitlePaint, textWidth, TextUtils.TruncateAt.END);
                    canvas.drawText(title, 0, title.length(), textLeft, top + mRowHeight / 2f, mTitlePaint);
                    String period = EpgUtil.getShortTime(times[e][0]) + " - " + EpgUtil.getShortTime(times[e][1]);
                    // The time range sits one text line plus the margin below the title, which is
                    // drawn at mid-row.
                    canvas.drawText(period, textLeft, top + mRowHeight / 2f + mTimePaint.getTextSize() + mRowMargin, mTimePaint);
                    canvas.restore();
                }
            }
        }
        canvas.restore();

        // Channel column
        canvas.save();
        canvas.clipRect(0, mTimeBarHeight, mChannelWidth, getHeight());
        for (int c = first; c <= last; c++) {
            int top = rowTop(c);
            mRect.set(0, top, mChannelWidth - mRowMargin, top + mRowHeight);
            mPaint.setColor(mChannelColor);
            canvas.drawRect(mRect, mPaint);
            EpgChannel channel = mChannels.get(c);
            Bitmap logo = mImageCache.get(channel.getThumbnail());
            if (logo != null) {
                // Insetting by mPadding matches the size requested from the image loader, so the
                // logo is not scaled much.
                mRect.inset(mPadding, mPadding);
                canvas.drawBitmap(logo, null, mRect, mPaint);
            } else {
                CharSequence name = TextUtils.ellipsize(channel.getChannelName(), mTimePaint, mChannelWidth - 2 * mPadding, TextUtils.TruncateAt.END);
                canvas.drawText(name, 0, name.length(), mPadding, top + mRowHeight / 2f, mTimePaint);
            }
        }
        canvas.restore();

        // Time bar, with the weekday above the channel column
        canvas.drawText(EpgUtil.getWeekdayName(mDayStart), mPadding, mTimeBarHeight / 2f + mTimePaint.getTextSize() / 2, mTimePaint);
        canvas.save();
        canvas.clipRect(mChannelWidth, 0, getWidth(), mTimeBarHeight);
        // Writes up to 48 half-hour labels across the day; the clip below hides any that fall left
        // of the programme area.
        for (long t = mDayStart; t < mDayStart + DAY; t += LABEL_STEP) {
            int x = timeToX(t);
            if (x > -mChannelWidth && x < getWidth()) {
                canvas.drawText(EpgUtil.getShortTime(t), x + mPadding, mTimeBarHeight / 2f + mTimePaint.getTextSize() / 2, mTimePaint);
            }
        }
        canvas.restore();

        // "Now" line on today's guide
        if (mIsCurrentDay) {
            int x = timeToX(now);
            // The line is drawn only while now is within the visible programme area; on other days
            // it is not drawn at all.
            if (x >= mChannelWidth && x <= getWidth()) {
                mPaint.setColor(mTimeBarColor);
                canvas.drawRect(x, mTimeBarHeight, x + mLineWidth, getHeight(), mPaint);
            }
        }

        // Reset button
        mResetRect.set(getWidth() - mResetMargin - mResetSize, getHeight() - mResetMargin - mResetSize,
                getWidth() - mResetMargin, getHeight() - mResetMargin);
        if (mResetDrawable != null) {
            mResetDrawable.setBounds(mResetRect);
            mResetDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because onDown returns true, the detector claims each gesture and receives the rest of
        // it.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing; as long as the Scroller is still moving, its
        // position is clamped into the offsets and another frame is requested.
        if (mScroller.computeScrollOffset()) {
            mOffsetX = clamp(mScroller.getCurrX(), mMaxX);
            mOffsetY = clamp(mScroller.getCurrY(), mMaxY);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Reports a tap on the reset button, a channel, or a programme block, in that order.
     */
    private void onTap(float x, float y) {
        if (mClickListener == null) {
            return;
        }
        // The reset button is tested first because it is drawn over the grid.
        if (mResetRect.contains((int) x, (int) y)) {
            mClickListener.onResetButtonClicked();
            return;
        }
        if (y < mTimeBarHeight || mChannels.isEmpty()) {
            return;
        }
        // Inverse of rowTop: y = 360 with an 80 px bar, offset 50 and 110 px per row gives (360 −
        // 80 + 50) / 110 = 3.
        int channelPosition = (int) ((y - mTimeBarHeight + mOffsetY) / (mRowHeight + mRowMargin));
        if (channelPosition < 0 || channelPosition >= mChannels.size()) {
            return;
        }
        if (x < mChannelWidth) {
            mClickListener.onChannelClicked(channelPosition, mChannels.get(channelPosition));
            return;
        }
        // Inverse of timeToX: converts the pixel back to epoch milliseconds on the shown day.
        long time = mDayStart + (long) ((x - mChannelWidth + mOffsetX) / mPxPerMs);
        long[][] times = mTimes.get(channelPosition);
        for (int e = 0; e < times.length; e++) {
            // Matches rows by start-inclusive and end-exclusive times; a tap in a gap between
            // events reports nothing.
            if (times[e][0] <= time && time < times[e][1]) {
                // The channel position goes first; EpgFragment reads the channel from it.
                mClickListener.onEventClicked(channelPosition, e, mChannels.get(channelPosition).getEvents().get(e));
                return;
            }
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops an ongoing fling or reset animation, so the content stops under
            // the finger.
            mScroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onTap(e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is the old x minus the new x, so dragging left gives a positive value,
            // raises the offset and moves content left.
            mOffsetX = clamp(mOffsetX + (int) distanceX, mMaxX);
            mOffsetY = clamp(mOffsetY + (int) distanceY, mMaxY);
            invalidate();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Velocities are negated because the offset moves opposite to the finger; the min and
            // max arguments keep the fling inside the scroll limits.
            mScroller.fling(mOffsetX, mOffsetY, (int) -velocityX, (int) -velocityY, 0, mMaxX, 0, mMaxY);
            postInvalidateOnAnimation();
            return true;
        }
    }
}
