/*
 * Feeds a RollPagerView with image pages built from a generic item list, choosing the layout and
 * image loader by the runtime class of each item. setData replaces the list and notifies the
 * pager. getView inflates one page per position and wires taps on the image to the optional click
 * listener. getRealCount reports the list size to LoopPagerAdapter. VideoItem and BannerItem pages
 * share the video banner layout, while MarketItem pages switch to the ads layout.
 */
package com.quarania.streamview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.bean.BannerItem;
import com.quarania.streamview.data.bean.MarketItem;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;

import java.util.ArrayList;
import java.util.List;

public class BannerLoopAdapter<T> extends LoopPagerAdapter {

    private Context context;
    /**
     * Owned list that setData copies into; getData hands out this same list, so changes made
     * through it are not reported to the pager.
     */
    private List<T> data;

    private OnItemClickListener<T> mListener;

    public BannerLoopAdapter(RollPagerView viewPager) {
        super(viewPager);
        this.context = viewPager.getContext();
        this.data = new ArrayList<>();
    }

    /**
     * datas must not be null, since addAll would throw after the old items have already been
     * cleared.
     */
    public void setData(List<T> datas) {
        this.data.clear();
        this.data.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mListener = listener;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner_video, container, false);
        ImageView imageView = view.findViewById(R.id.image);
        T item = data.get(position);
        // Items that are none of the three checked types keep the video layout and get no image
        // loaded.
        if (item instanceof VideoItem) {
            Utils.showRadioPoster(((VideoItem) item).getDefaultImage(), imageView);
        } else if (item instanceof BannerItem) {
            Utils.showRadioPoster(((BannerItem) item).getImage(), imageView);
        } else if (item instanceof MarketItem) {
            // Ads use their own banner layout
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner_ads, container, false);
            imageView = view.findViewById(R.id.image);
            Utils.showAdsPoster(((MarketItem) item).getImage(), imageView);
        }
        // The tap is bound to the image only, and the item and position are captured for each page
        // when its view is built.
        imageView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(item, v, position);
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

}
