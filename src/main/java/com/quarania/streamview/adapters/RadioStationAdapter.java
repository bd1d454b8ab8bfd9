/*
 * Lists radio stations with an optional loading footer, which is stored as a null entry at the end
 * of the list and drawn by RadioStationFooterHolder. Each station row gets the shared cover layout
 * params, the selected position, the playing status and the click listener every time it binds.
 * Changing any of these needs a rebind: setPlayingStatus triggers one itself, but setCoverParams
 * does not. removeFooter should come before addRadioStations, because new stations are appended
 * after whatever is last, footer included.
 */
package com.quarania.streamview.adapters;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.viewholder.RadioStationFooterHolder;
import com.quarania.streamview.adapters.viewholder.RadioStationItemHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.RadioStationItem;

import java.util.ArrayList;
import java.util.List;

public class RadioStationAdapter extends BaseAdapter {

    private static int TYPE_ITEM = 1;
    private static int TYPE_FOOTER = 2;
    private final String LOG_TAG = RadioStationAdapter.class.getSimpleName();
    /**
     * -1 means no station is selected; this value and the status are passed to every row.
     */
    private int mSelectedPosition = -1;
    private int mPlayingStatus = 0;
    private boolean enabledFooter = false;
    private List<RadioStationItem> radioStationItems;
    private OnItemClickListener<RadioStationItem> mClickListener;
    private LinearLayout.LayoutParams mCoverParentParams;
    private FrameLayout.LayoutParams mCoverParams;

    public RadioStationAdapter() {
        radioStationItems = new ArrayList<>();
    }

    public void setCoverParams(LinearLayout.LayoutParams coverParentParams,
                               FrameLayout.LayoutParams coverParams) {
        this.mCoverParentParams = coverParentParams;
        this.mCoverParams = coverParams;
    }

    @Override
    public int getItemViewType(int position) {
        // Null marks the footer, and any null in the list, not only the last one, is drawn as a
        // footer.
        if (radioStationItems.get(position) == null) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return RadioStationItemHolder.newInstance(parent);
        } else if (viewType == TYPE_FOOTER) {
            return RadioStationFooterHolder.newInstance(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RadioStationItemHolder) {
            RadioStationItemHolder radioStationItemHolder = (RadioStationItemHolder) holder;
            // The params reach the holder before the null check, so they apply even when the entry
            // is skipped.
            radioStationItemHolder.setCoverParams(mCoverParentParams, mCoverParams);
            if (radioStationItems.get(position) != null) {
                radioStationItemHolder.setPlayingStatus(mSelectedPosition, mPlayingStatus);
                radioStationItemHolder.onBindHolder(radioStationItems.get(position), position, mClickListener);
            }
        }
    }


    @Override
    public int getItemCount() {
        return radioStationItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setRadioStationItems(List<RadioStationItem> items) {
        enabledFooter = false;
        radioStationItems.clear();
        radioStationItems.addAll(items);
        notifyDataSetChanged();
    }

    public void addRadioStations(List<RadioStationItem> items) {
        radioStationItems.addAll(items);
        // The start index is the old size. For example, 5 stations plus 3 new ones give a size of
        // 8 and an insertion of 3 rows at position 5.
        notifyItemRangeInserted(radioStationItems.size() - items.size(), items.size());
    }

    public List<RadioStationItem> getRadioStationItems() {
        return radioStationItems;
    }


    public void setOnClickListener(OnItemClickListener<RadioStationItem> listener) {
        this.mClickListener = listener;
    }

    public void updateUI() {
        if (radioStationItems != null) {
            // Every row is redrawn, footer included, without changing the count.
            notifyItemRangeChanged(0, radioStationItems.size());
        }
    }

    public void setPlayingStatus(int selectedPosition, int playingStatus) {
        this.mSelectedPosition = selectedPosition;
        this.mPlayingStatus = playingStatus;
        // A full refresh is used so that both the old and the newly selected rows redraw.
        notifyDataSetChanged();
    }

    public int getPlayingPosition() {
        return mSelectedPosition;
    }

    public int getPlayingStatus() {
        return mPlayingStatus;
    }

    public void addFooter() {
        enabledFooter = true;
        // The footer takes a real slot in the list, so getItemCount and getRadioStationItems
        // include it.
        radioStationItems.add(null);
        notifyDataSetChanged();
    }

    public void removeFooter() {
        enabledFooter = false;
        // Only a trailing null is removed; if the last entry is a station, only the flag changes.
        if (radioStationItems.size() >= 1 && radioStationItems.get(radioStationItems.size() - 1) == null) {
            radioStationItems.remove(radioStationItems.size() - 1);
        }
        notifyDataSetChanged();
    }

    public boolean isEnabledFooter() {
        return enabledFooter;
    }

    /**
     * Only the flag changes here; the list and any footer entry stay as they are.
     */
    public void setEnabledFooter(boolean enabledFooter) {
        this.enabledFooter = enabledFooter;
    }
}
