// Stand-in for com.jude.rollviewpager.RollPagerView (the roll view pager library is not served by the registry here): a
// looping banner, a FrameLayout holding a ViewPager that moves to the next page every few seconds while playing, with an
// optional row of page dots at its bottom.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

public class RollPagerView extends FrameLayout {

    private static final long PLAY_DELAY_MS = 3000;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            showNextPage();
            mHandler.postDelayed(this, PLAY_DELAY_MS);
        }
    };

    private LoopPagerAdapter mAdapter;
    private ColorPointHintView mHintView;
    private int mHintPaddingLeft, mHintPaddingTop, mHintPaddingRight, mHintPaddingBottom;
    private boolean mPlaying;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateHint();
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        onDataChanged();
    }

    /**
     * Puts the given dots at the bottom of the banner, replacing any earlier ones; null shows no
     * dots.
     */
    public void setHintView(ColorPointHintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView;
        if (hintView != null) {
            hintView.setPadding(mHintPaddingLeft, mHintPaddingTop, mHintPaddingRight, mHintPaddingBottom);
            addView(hintView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM));
            initHint();
        }
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        mHintPaddingLeft = left;
        mHintPaddingTop = top;
        mHintPaddingRight = right;
        mHintPaddingBottom = bottom;
        if (mHintView != null) {
            mHintView.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Stops moving to the next page.
     */
    public void pause() {
        mPlaying = false;
        mHandler.removeCallbacks(mPlayTask);
    }

    /**
     * Moves to the next page every few seconds.
     */
    public void resume() {
        mPlaying = true;
        mHandler.removeCallbacks(mPlayTask);
        mHandler.postDelayed(mPlayTask, PLAY_DELAY_MS);
    }

    /**
     * Called by the adapter after its data changed: goes back to the first real page and redraws
     * the dots.
     */
    public void onDataChanged() {
        if (mAdapter != null) {
            mViewPager.setCurrentItem(mAdapter.getStartPosition(), false);
        }
        initHint();
    }

    /**
     * A finger on the banner holds the autoplay until it is lifted.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mPlayTask);
        } else if (mPlaying && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            mHandler.removeCallbacks(mPlayTask);
            mHandler.postDelayed(mPlayTask, PLAY_DELAY_MS);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    private void showNextPage() {
        if (mAdapter == null || mAdapter.getCount() <= 1) {
            return;
        }
        int next = mViewPager.getCurrentItem() + 1;
        if (next >= mAdapter.getCount()) {
            mViewPager.setCurrentItem(mAdapter.getStartPosition(), false);
        } else {
            mViewPager.setCurrentItem(next, true);
        }
    }

    private void initHint() {
        if (mHintView != null) {
            mHintView.initView(mAdapter == null ? 0 : mAdapter.getRealCount());
            updateHint();
        }
    }

    private void updateHint() {
        if (mHintView != null && mAdapter != null && mAdapter.getRealCount() > 0) {
            mHintView.setCurrent(mViewPager.getCurrentItem() % mAdapter.getRealCount());
        }
    }
}
