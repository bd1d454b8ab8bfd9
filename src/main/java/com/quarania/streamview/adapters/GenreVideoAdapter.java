/*
 * Shows the videos of a genre in a RecyclerView through GenreVideoItemHolder, optionally passing a
 * theme style string to each holder. The list can be replaced, appended to or cleared, and each of
 * these reports the whole data set as changed.
 */
package com.quarania.streamview.adapters;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.viewholder.GenreVideoItemHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class GenreVideoAdapter extends BaseAdapter {

    private List<VideoItem> videoItems = new ArrayList<>();
    private OnItemClickListener<VideoItem> mClickListener;
    /**
     * Null until setThemeStyle is called; a null or empty value means no style is pushed to
     * holders.
     */
    private String themeStyle = null;

    private static int TYPE_ITEM = 1;

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM)
            return GenreVideoItemHolder.newInstance(parent);
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GenreVideoItemHolder) {
            GenreVideoItemHolder itemHolder = (GenreVideoItemHolder) holder;
            if (videoItems.get(position) != null) {
                // Setting the style back to null or empty makes binds skip setThemeStyle rather
                // than pass an empty value.
                if (!TextUtils.isEmpty(themeStyle))
                    itemHolder.setThemeStyle(themeStyle);
                itemHolder.onBindHolder(videoItems.get(position), position, mClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return videoItems.size();
    }

    public void setVideoItems(List<VideoItem> videos){
        this.videoItems.clear();
        this.videoItems.addAll(videos);
        notifyDataSetChanged();
    }

    /**
     * Appending reports the whole data set as changed instead of an inserted range, so every
     * visible row is rebound.
     */
    public void addVideoItems(List<VideoItem> videos) {
        this.videoItems.addAll(videos);
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemClickListener<VideoItem> mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The style is only read during binding, so rows already on screen pick it up once they are
     * rebound.
     */
    public void setThemeStyle(String themeStyle){
        this.themeStyle = themeStyle;
    }

    public void clear(){
        this.videoItems.clear();
        notifyDataSetChanged();
    }
}
