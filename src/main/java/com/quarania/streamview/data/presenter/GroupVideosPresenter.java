/*
 * Presenter that loads the group videos for a given lmsJobId and hands them to the view as a
 * CommonResponse of VideoCluster. A load is skipped when the view is inactive; otherwise the
 * loading indicator is shown. A reply while the view is active hides the indicator, then shows the
 * videos or calls failedToShowGroupVideos.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoCluster;
import com.quarania.streamview.data.contact.GroupVideosContact;
import com.quarania.streamview.data.datasource.GroupVideosDataSource;
import com.quarania.streamview.data.remote.GroupVideosRemoteDataSource;
import com.quarania.streamview.utils.L;

public class GroupVideosPresenter implements GroupVideosContact.Presenter {
    private static String LOG_TAG = "GroupVideosPresenter";

    private GroupVideosContact.View mView;
    private GroupVideosRemoteDataSource mRemoteDataSource;

    public GroupVideosPresenter(GroupVideosContact.View view, GroupVideosRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * All five values are strings passed through unchanged; deviceType is not parsed here.
     */
    @Override
    public void loadGroupVideos(String id, String token, String subProfileId, String deviceType, String lmsJobId) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!loadGroupVideos, page not active");
            return;
        }

        // Shown only after the active check passes, and the two callbacks below are the only
        // places where it is hidden.
        mView.showLoadingIndicator(true);

        mRemoteDataSource.loadGroupVideos(id, token, subProfileId, deviceType, lmsJobId, new GroupVideosDataSource.LoadGroupVideosCallback() {
            @Override
            public void onLoadContent(CommonResponse<VideoCluster> response) {
                if (mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    mView.showGroupVideos(response);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    // Unlike CollectionPresenter, an unavailable result is reported to the view as
                    // a failure through failedToShowGroupVideos.
                    mView.failedToShowGroupVideos();
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Delegates to the data source and leaves the view untouched.
        mRemoteDataSource.cancelRequest();
    }
}
