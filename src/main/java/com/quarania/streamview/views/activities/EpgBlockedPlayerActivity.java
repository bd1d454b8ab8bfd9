/*
 * Plays a live stream and checks once per second whether the current job is blocked by the fetched
 * EPG data, switching between a blocked video and live playback. loadEpgBlocked builds the
 * presenter, requests the block list and prepares the handler. The presenter answers through one
 * of two methods: showEpgBlocked stores the list and starts the one-second loop, while
 * showEpgBlockedNext just starts live playback. Each tick reads isBlocked, and onDestroy clears
 * the handler so the loop stops.
 */
package com.quarania.streamview.views.activities;

import android.os.Handler;
import android.view.View;

import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.EpgBlockedItem;
import com.quarania.streamview.data.contact.EpgBlockedPlayerContact;
import com.quarania.streamview.data.presenter.EpgBlockedPresenter;
import com.quarania.streamview.data.remote.EpgBlockedRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.telvinex.AppUI.VOSamPlayerActivity;

import java.util.List;

public class EpgBlockedPlayerActivity extends VOSamPlayerActivity implements EpgBlockedPlayerContact.View {

    private static final String LOG_TAG = "EpgBlockedPlayerActivity";

    private EpgBlockedPlayerContact.Presenter mPresenter;
    private boolean mPageActive = true;
    private List<EpgBlockedItem> mBlocks;
    private Handler mHandler;
    /**
     * Each tick switches playback only when the state changes: mBlockVideo and mRealVideo record
     * which stream is playing, so a steady state does not restart the player every second.
     */
    private Runnable mCheckLiveStartStatus = new Runnable() {
        @Override
        public void run() {
            // execute timer logic
            if (isBlocked()) {
                L.w(LOG_TAG + " blocked is true, mBlocked=" + mBlockVideo);
                mBlockedUrl = "https://cdn.example/vod/testfolder/1517/1/3/108/manifest.m3u8";
                if (!mBlockVideo) {
                    L.w(LOG_TAG + " startPlayBlockedVideo");
                    startPlayBlockedVideo();
                    mBlockVideo = true;
                    mRealVideo = false;
                }
            } else {
                L.i(LOG_TAG + " blocked is false, mRealVideo=" + mRealVideo);
                if (!mRealVideo) {
                    startPlayLive();
                    mRealVideo = true;
                    mBlockVideo = false;
                }
            }
            // loop
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void loadEpgBlocked() {
        L.i(LOG_TAG + " === loadEpgBlocked ===");

        super.loadEpgBlocked();

        setPresenter(new EpgBlockedPresenter(this, EpgBlockedRemoteDataSource.newInstance(this)));

        //-- If the presenter is set
        if (mPresenter != null) {

            showLoading(true);
            //-- Run the method to load the epg data from the presenter
            mPresenter.loadEpgBlocked();
        }

        // The handler is kept across calls, so repeated loads reuse it.
        if (mHandler == null) {
            mHandler = new Handler();
        }
    }

    @Override
    public boolean isBlocked() {
        // A null or empty list counts as not blocked, so live playback continues.
        if (mBlocks != null && mBlocks.size() != 0) {
            // check if blocked
            boolean blocked = false;
            for (EpgBlockedItem item : mBlocks) {
                if (item == null) continue;
                // A match needs a nonzero lmsJobId equal to the item's id with getIsBlocked()
                // equal to 1. For example, with lmsJobId 0 no item can match and the result is
                // false.
                if (lmsJobId != 0 && item.getLmsId() == lmsJobId) {
                    if (item.getIsBlocked() == 1) {
                        blocked = true;
                        break;
                    }
                }
            }
            L.i(LOG_TAG + " >>isBlocked: " + blocked);
            return blocked;
        }
        return false;
    }

    @Override
    public void showEpgBlocked(CommonResponse<EpgBlockedItem> response) {
        L.i(LOG_TAG + " >>showEpgBlocked");
        L.i(LOG_TAG + " " + response.toString());
        showLoading(false);
        // On a failed response no block list is stored and no loop starts; live playback begins
        // directly.
        if (!response.isSuccess()) {
            super.startPlayLive();
            return;
        }
        // Removing any pending tick first stops a second response from starting a second loop that
        // runs in parallel.
        mHandler.removeCallbacks(mCheckLiveStartStatus);
        mHandler.postDelayed(mCheckLiveStartStatus, 1000);
        mBlocks = response.getDataList();
    }

    @Override
    public void showEpgBlockedNext() {
        L.e(LOG_TAG + " !!showEpgBlockedNext");
        showLoading(false);
        super.startPlayLive();
    }

    @Override
    public void setPresenter(EpgBlockedPlayerContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        return !isDestroyed() && !isFinishing() && mPageActive;
    }

    @Override
    public void initViews() {
    }

    private void showLoading(boolean visible) {
        if (visible) {
            // Visibility is changed only when it differs. Hiding uses INVISIBLE, so the view keeps
            // its layout space.
            if (mBufferLoading.getVisibility() != View.VISIBLE) {
                mBufferLoading.setVisibility(View.VISIBLE);
            }
        } else {
            if (mBufferLoading.getVisibility() == View.VISIBLE) {
                mBufferLoading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.i(LOG_TAG + " >>onDestroy");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mPageActive = false;
    }
}
