/*
 * Shows the account's sub-profiles as a three-column grid and opens the profile editor for one of
 * them or for a new one. onCreate binds the views, sets up the toolbar and attaches an adapter
 * that starts empty. Each onResume posts the stored ID and TOKEN to the sub-profiles endpoint on a
 * background task and, on success, replaces the adapter's list with the parsed entries. The
 * adapter shows one more cell than there are profiles, and a click builds the Intent for
 * EditProfileActivity, with the profile's fields or with no extras. A failed reply shows a toast,
 * and the screen closes when Utils.isReLogin accepts the reply's error_code.
 */
package com.quarania.streamview.views.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.PostHelper;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.UIUtils;
import com.quarania.streamview.utils.URLUtils;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityManageProfileBinding;
import fj.com.walesi.cmsapp.databinding.ViewGridUserBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the account's sub-profiles in a grid, with a last cell that adds one. A profile cell opens
 * EditProfileActivity in edit mode, the add cell opens it in add mode.
 *
 * The list comes from URLUtils.subProfiles through PostHelper, like the other account pages.
 */
public class ManageProfileActivity extends BaseActivity {

    private static final String LOG_TAG = ManageProfileActivity.class.getSimpleName();

    /**
     * The view fields are copied from the binding in initBinding and are null until then.
     */
    ActivityManageProfileBinding binding;
    Toolbar toolbar;
    RecyclerView recyclerView;
    ProgressBarIndeterminate bottomLoading;

    /**
     * Created once in initViews and refilled by every successful loadProfiles.
     */
    private ProfileAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");

        binding = ActivityManageProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initBinding must run before initViews, which dereferences toolbar, recyclerView and
        // bottomLoading; swapped, initViews throws a NullPointerException.
        initBinding();

        sendPageInfo(LOG_TAG, "activity_manage_profile");

        initViews();
    }

    private void initBinding() {
        toolbar = binding.toolbar;
        recyclerView = binding.recyclerView;
        bottomLoading = binding.bottomLineLoading;
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar on the line
        // above.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.manage_profile);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.setTitleTextColor(getResources().getColor(R.color.logoBlue));
        // Set after setDisplayHomeAsUpEnabled, so this icon replaces the default up arrow.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_blue_24dp));

        bottomLoading.setVisibility(View.GONE);

        // Three columns: with two profiles the two cells and the add cell fill exactly one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts with no profiles, so until the first load finishes the grid holds
        // only the add cell.
        mAdapter = new ProfileAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so a profile added, edited or deleted meanwhile shows here.
        loadProfiles();
    }

    /**
     * Each call starts a new AsyncTask. onPreExecute and onPostExecute run on the main thread and
     * doInBackground runs off it, so only the latter does network work.
     */
    private void loadProfiles() {
        new AsyncTask<JSONObject, JSONObject, JSONObject>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                bottomLoading.setVisibility(View.VISIBLE);
            }

            @Override
            protected JSONObject doInBackground(JSONObject... params) {
                try {
                    JSONObject postOb = new JSONObject();
                    postOb.put("id", SharedPref.getKey(ManageProfileActivity.this, "ID"));
                    postOb.put("token", SharedPref.getKey(ManageProfileActivity.this, "TOKEN"));
                    // The reply is returned as a JSONObject and handled in onPostExecute.
                    return new PostHelper(ManageProfileActivity.this).Post(URLUtils.subProfiles, postOb.toString());
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
                // A JSON or IO failure both end here as null, which onPostExecute reports as a
                // connection timeout.
                return null;
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                super.onPostExecute(json);
                bottomLoading.setVisibility(View.GONE);
                if (json == null) {
                    UIUtils.showToast(ManageProfileActivity.this, R.string.con_timeout);
                } else if (json.optString("success").equalsIgnoreCase("true")) {
                    List<Profile> profiles = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    // A missing or non-array "data" leaves the list empty, so only the add cell is
                    // shown.
                    for (int i = 0; data != null && i < data.length(); i++) {
                        JSONObject item = data.optJSONObject(i);
                        // optString gives empty strings for missing fields, so a Profile never
                        // holds null.
                        profiles.add(new Profile(item.optString("id"), item.optString("name"), item.optString("picture")));
                    }
                    // Replaces the previous list rather than appending, so a profile deleted
                    // elsewhere disappears after the reload.
                    mAdapter.setProfiles(profiles);
                } else {
                    UIUtils.showToastMsg(ManageProfileActivity.this, json.optString("error_messages"));
                    if (Utils.isReLogin(ManageProfileActivity.this, json.optInt("error_code"))) {
                        finish();
                    }
                }
            }
        }.execute();
    }

    /**
     * No extras are set, so EditProfileActivity receives no "edit" value.
     */
    private void intentToAddProfile() {
        Intent intent = new Intent(this, EditProfileActivity.class);
        startActivity(intent);
    }

    /**
     * "count" is the number of profiles listed; EditProfileActivity refuses to delete the last one.
     */
    private void intentToEditProfile(Profile profile, int count) {
        Intent intent = new Intent(this, EditProfileActivity.class);
        // "edit" is sent as the string "1", not as a boolean.
        intent.putExtra("edit", "1");
        intent.putExtra("id", profile.id);
        intent.putExtra("name", profile.name);
        intent.putExtra("picture", profile.picture);
        intent.putExtra("count", count);
        startActivity(intent);
    }

    private static class Profile {
        final String id;
        final String name;
        final String picture;

        Profile(String id, String name, String picture) {
            this.id = id;
            this.name = name;
            this.picture = picture;
        }
    }

    /**
     * One cell per profile, then the add cell at the end.
     */
    private class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.Holder> {
        /**
         * The adapter keeps its own list: setProfiles copies the caller's items into it.
         */
        private final List<Profile> profiles = new ArrayList<>();

        void setProfiles(List<Profile> items) {
            profiles.clear();
            profiles.addAll(items);
            // Rebinds every cell, the add cell included.
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both cell kinds use the same layout; onBindViewHolder decides what it shows.
            return new Holder(ViewGridUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Positions 0 to size-1 are profiles and position size is the add cell; with 2
            // profiles, positions 0 and 1 are profiles and 2 is add.
            if (position < profiles.size()) {
                Profile profile = profiles.get(position);
                holder.binding.name.setText(profile.name);
                Utils.showAvatarWithGlide(profile.picture, holder.binding.image);
                // The listener is set again on every bind because holders are recycled.
                // profiles.size() is read when the click happens.
                holder.binding.getRoot().setOnClickListener(view -> intentToEditProfile(profile, profiles.size()));
            } else {
                holder.binding.name.setText(R.string.add);
                // Overwrites the image and listener a recycled holder may still have from a
                // profile cell.
                holder.binding.image.setImageResource(R.drawable.ic_add_circle_gray_24dp);
                holder.binding.getRoot().setOnClickListener(view -> intentToAddProfile());
            }
        }

        @Override
        public int getItemCount() {
            // Never zero: an empty list still yields the add cell.
            return profiles.size() + 1;
        }

        class Holder extends RecyclerView.ViewHolder {
            final ViewGridUserBinding binding;

            Holder(ViewGridUserBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
