/*
 * Seek bar that draws a vertical line at each ad cue point across its progress track, and turns
 * D-pad left/right presses into tracking start and stop calls on its change listener. The ad flow
 * side supplies cue points and a min/max time window through the AdSeekBarListener setters. onDraw
 * then places each point in proportion to where it falls in that window.
 */
package com.telvinex.AppUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.telvinex.AppPlayerCommonFeatures.CAdFlowManager;

/**
 * SeekBar to draw cue points for ad start and end times. Also, get fast seek messages in
 * trickmode.
 */
public class CustomSeekBar extends AppCompatSeekBar implements CAdFlowManager.AdSeekBarListener {
    private static final String TAG = "CustomSeekBar";
    private static final int PAINT_COLOR = Color.parseColor("#A9A9F5");
    private static final int PAINT_STROKE_WIDTH = 5;
    /**
     * Paint for ad markers
     */
    private Paint mPaint;

    /**
     * Ad cue points
     */
    private float[] mCuePoints;

    private OnSeekBarChangeListener mOnSeekBarChangeListener;

    private long mMinTime;

    private long mMaxTime;

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        init();
    }

    public CustomSeekBar(Context context) {
        super(context);
        mPaint = new Paint();
        init();
    }

    /**
     * Each constructor calls this after creating mPaint, and it sets the marker colour and line
     * width on that paint.
     */
    void init() {
        mPaint.setColor(PAINT_COLOR);
        mPaint.setStrokeWidth(PAINT_STROKE_WIDTH);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width of the progress drawable, or 0 when there is none; markers are spread across this
        // width, not across the whole view.
        int newProgressWidth = getProgressDrawable() == null ? 0 : getProgressDrawable().getBounds()
                .width();
        // Treats the track as centred in the canvas, so the left margin is half of the leftover
        // width.
        int left = (canvas.getWidth() - newProgressWidth) / 2;
        long duration = mMaxTime - mMinTime;
        // No markers are drawn without cue points or with a window of zero or less, which also
        // keeps the division below from dividing by zero.
        if (mCuePoints != null && duration > 0) {
            int left1;
            for (float cuePoint : mCuePoints) {
                if ((cuePoint >= mMinTime) && (cuePoint <= mMaxTime)) {
                    // Linear mapping: for example, a canvas of 1000, a track of 900, a window of
                    // 0–60000 and a cue at 15000 give 900 × 0.25 + 50 = 275.
                    left1 = (int) (newProgressWidth * ((double) (cuePoint - mMinTime) / duration)) + left;
                    canvas.drawLine(left1, 0, left1, getHeight(), mPaint);
                } else if (Math.round(cuePoint) == -1) {
                    left1 = left + newProgressWidth;
                    canvas.drawLine(left1, 0, left1, getHeight(), mPaint);
                }
            }
        }
    }

    @Override
    public void setAdCuePoints(float[] cuePoints) {
        // None of these setters calls invalidate, so new values show only on the next redraw.
        mCuePoints = cuePoints;
    }

    @Override
    public void setMaxTime(long time) {
        mMaxTime = time;
    }

    @Override
    public void setMinTime(long time) {
        mMinTime = time;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(listener);
        // The listener is kept here so the key handlers can call it directly.
        mOnSeekBarChangeListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mOnSeekBarChangeListener != null) {
            // This fires on every key-down, auto-repeats included, before the base class moves the
            // thumb.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // fast seek (trick mode) in progress
                mOnSeekBarChangeListener.onStartTrackingTouch(this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mOnSeekBarChangeListener != null) {
            // Releasing left or right ends the tracking that onKeyDown started, before the base
            // class handles the key.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // move to target times after fast seek (trick mode)
                mOnSeekBarChangeListener.onStopTrackingTouch(this);
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
