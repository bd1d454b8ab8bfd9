/*
 * Renders paid-video records as cards inflated from view_paid_video, one per list entry, and opens
 * the video's detail screen when a card is tapped. The list is held by reference from the
 * constructor, so the caller owns it and must call the usual notify methods after changing it.
 * Binding copies each record's fields into views that are looked up once per holder, and it puts
 * the result of Utils.getCurrency for the record's currency in front of every money value.
 */
package com.quarania.streamview.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.models.PaidVideo;
import com.quarania.streamview.utils.Utils;
import com.quarania.streamview.views.activities.VideoDetailActivity;

import fj.com.walesi.cmsapp.R;

import java.util.List;

public class PaidVideoAdapter extends RecyclerView.Adapter<PaidVideoAdapter.ViewHolder> {

        private Context context;
        private List<PaidVideo> paidVideoList;
        LayoutInflater inflater;


        public PaidVideoAdapter(Context context, List<PaidVideo> paidVideoList) {
            this.context = context;
            this.paidVideoList = paidVideoList;

            // The inflater is fetched once from the context and reused for every card.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

            // attachToRoot is false because RecyclerView adds the row itself; parent is still
            // passed so the row gets the right layout params.
            View rootView = inflater.inflate(R.layout.view_paid_video, parent, false);
            return new PaidVideoAdapter.ViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(PaidVideoAdapter.ViewHolder holder, int position) {
            // With an empty list getItemCount is 0 and binding is not requested, so this check
            // only skips work.
            if (paidVideoList.size() > 0) {
                final PaidVideo video = paidVideoList.get(position);
                Utils.showImageWithGlide(video.getPicture(), video.getAdmin_video_id(), holder.picture);
                holder.title.setText(video.getTitle());
                // The text is plain concatenation: if Utils.getCurrency returned "X" and the
                // amount were 5, the text is "X5". Coupon and total use the same rule.
                holder.amount.setText(Utils.getCurrency(video.getCurrency()) + video.getAmount());
                holder.date.setText(video.getDate());
                holder.usertype.setText(video.getUsertype());
                holder.subtype.setText(video.getSubscriptiontype());

                // A fresh listener is set on every bind, so a recycled card opens the video it now
                // shows and not an earlier one.
                holder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, a detail activity already in the task is
                        // brought forward and the activities above it are finished, instead of
                        // stacking another copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The detail activity gets the id under the "videoID" key.
                        intent.putExtra("videoID", video.getAdmin_video_id());
                        context.startActivity(intent);
                    }
                });
                holder.coupon_amt.setText(Utils.getCurrency(video.getCurrency()) + video.getCoupon_amt());
                holder.total_amt.setText(Utils.getCurrency(video.getCurrency()) + video.getTotal_amt());
            }
        }

        @Override
        public int getItemCount() {
            return paidVideoList.size();
        }

        /**
         * Each child view is looked up once when the row is created, so binding only sets values.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {

            CardView card;
            ImageView picture;
            TextView title, date, amount, usertype, subtype, coupon_amt, total_amt;

            public ViewHolder(View rootView) {
                super(rootView);
                card = rootView.findViewById(R.id.card);
                picture = rootView.findViewById(R.id.picture);
                title = rootView.findViewById(R.id.title);
                date = rootView.findViewById(R.id.date);
                amount = rootView.findViewById(R.id.amount);
                usertype = rootView.findViewById(R.id.usertype);
                subtype = rootView.findViewById(R.id.subtype);
                coupon_amt = rootView.findViewById(R.id.coupon_amount);
                total_amt = rootView.findViewById(R.id.total_amt);
            }
        }
    }
