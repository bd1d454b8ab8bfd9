/*
 * Lists plan entries in one row type built by PlanItemHolder, with an optional click listener
 * handed to every holder when it binds. Replacing or clearing the list is reported to the view as
 * ranged removals and insertions rather than a full refresh.
 */
package com.quarania.streamview.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.viewholder.PlanItemHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.PlanItem;

import java.util.ArrayList;
import java.util.List;

public class PlansAdapter extends BaseAdapter {

    private static int TYPE_ITEM = 1;
    /**
     * getPlanItems returns this same list, so edits made through it are not reported to the
     * RecyclerView.
     */
    private List<PlanItem> planItems = new ArrayList<>();
    private OnItemClickListener<PlanItem> mClickListener;


    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return PlanItemHolder.newInstance(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlanItemHolder) {
            PlanItemHolder planItemHolder = (PlanItemHolder) holder;
            // A null entry is skipped, which leaves the holder's earlier contents in place.
            if (planItems.get(position) != null) {
                planItemHolder.onBindHolder(planItems.get(position), position, mClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return planItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setPlanItems(List<PlanItem> items) {
        // The old size must be read before clear because the removal notice needs it. For example,
        // 4 old and 6 new plans give a removal of positions 0 to 3, then an insertion of positions
        // 0 to 5.
        int previousCount = planItems.size();
        planItems.clear();
        // Removal is reported before the new items go in, so the view never sees a count that
        // disagrees with the list.
        notifyItemRangeRemoved(0, previousCount);
        planItems.addAll(items);
        notifyItemRangeInserted(0, planItems.size());
    }

    public void clear() {
        int previousCount = planItems.size();
        planItems.clear();
        notifyItemRangeRemoved(0, previousCount);
    }

    public List<PlanItem> getPlanItems() {
        return planItems;
    }


    public void setOnClickListener(OnItemClickListener<PlanItem> listener) {
        this.mClickListener = listener;
    }
}
