// Stand-in for com.jude.rollviewpager.adapter.LoopPagerAdapter (the roll view pager library is not served by the registry
// here): a PagerAdapter that repeats its real pages many times over, so the pager seems to loop. Subclasses give the real
// page count and build the view for a real position.
package com.jude.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    /**
     * Copies of the real pages on each side of the start page. Kept bounded so that page
     * offsets in pixels stay within an int.
     */
    private static final int HALF_LOOPS = 200;

    private final RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.mViewPager = viewPager;
    }

    /**
     * @param position the real position, from 0 to getRealCount() - 1
     */
    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    /**
     * The virtual position the pager starts at; it shows real page 0.
     */
    public int getStartPosition() {
        return getRealCount() > 1 ? getRealCount() * HALF_LOOPS : 0;
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount > 1 ? realCount * HALF_LOOPS * 2 : realCount;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mViewPager.onDataChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt whenever the data changes.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
