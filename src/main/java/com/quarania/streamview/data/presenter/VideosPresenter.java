/*
 * Forwards video-list requests from a screen to a remote source and routes each outcome back to
 * that screen. Each load method first checks that the view is still active, turns the loading
 * indicator on, and hands the remote source an anonymous callback. That callback checks the view
 * again, turns the indicator off, and then either shows the response or reports failure. The view
 * and the remote source are set at construction and shared by all three load methods, and
 * cancelRequest passes straight through to the remote source.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.contact.VideosContact;
import com.quarania.streamview.data.datasource.VideosDataSource;
import com.quarania.streamview.data.remote.VideosRemoteDataSource;
import com.quarania.streamview.utils.L;

public class VideosPresenter implements VideosContact.Presenter
{
    /**
     * Prefix for the error lines logged when a load is skipped because the view is inactive.
     */
    private static String LOG_TAG = VideosPresenter.class.getSimpleName();


    private VideosContact.View mView;
    private VideosRemoteDataSource mRemoteDataSource;

    /**
     * Links the pair both ways by calling setPresenter, so listener must be non-null and able to
     * accept a presenter while this constructor is still running.
     */
    public VideosPresenter(VideosContact.View listener, VideosRemoteDataSource dataSource)
    {
        mView = listener;
        mRemoteDataSource = dataSource;
        mView.setPresenter(this);
    }

    /**
     * Nothing loads here; data is fetched only when the view calls one of the load methods.
     */
    @Override
    public void start()
    {

    }

    @Override
    public void loadVideosBySubCategoryId(String id, String token, String subCategoryId, String skip)
    {
        // A request made while the view is inactive is dropped after a log line, so the indicator
        // is never shown and no callback is registered.
        if (!mView.isActive())
        {
            L.e(LOG_TAG + " !!loadVideosBySubCategoryId, page not active");
            return;
        }

        mView.showLoadingIndicator(true);

        mRemoteDataSource.getVideosBySubCategoryId(id, token, subCategoryId,
                skip, new VideosDataSource.LoadVideosCallback()
        {
            @Override
            public void onLoadContent(CommonResponse<VideoItem> response)
            {
                // Checked again because the response can arrive after the view has gone inactive;
                // then the result is thrown away and the indicator is left as it was.
                if (mView.isActive())
                {
                    // The indicator is turned off before the data is handed over, so the view
                    // renders in a settled state.
                    mView.showLoadingIndicator(false);

                    mView.showVideos(response);
                }
            }

            @Override
            public void onDataNotAvailable()
            {
                // The failure path follows the same order as the success path: skip if inactive,
                // hide the indicator, then notify.
                if (mView.isActive())
                {
                    mView.showLoadingIndicator(false);

                    mView.failedToShowVideos();
                }
            }
        });
    }

    /**
     * Same flow as the sub-category load, differing only in the remote method and its extra
     * profile, VOD and device-type arguments.
     */
    @Override
    public void loadVideosByVODId(String id, String token, String subProfileId, String vodId, String skip, String deviceType)
    {
        if (!mView.isActive())
        {
            L.e(LOG_TAG + " !!loadVideosByVODId, page not active");
            return;
        }

        mView.showLoadingIndicator(true);

        mRemoteDataSource.getVideosByVODId(id, token,
                 subProfileId, vodId, skip, deviceType, new VideosDataSource.LoadVideosCallback()
                {
                    @Override
                    public void onLoadContent(CommonResponse<VideoItem> response)
                    {
                        if (mView.isActive())
                        {
                            mView.showLoadingIndicator(false);

                            mView.showVideos(response);
                        }
                    }

                    @Override
                    public void onDataNotAvailable()
                    {
                        if (mView.isActive())
                        {
                            mView.showLoadingIndicator(false);

                            mView.failedToShowVideos();
                        }
                    }
                });
    }

    /**
     * Same pattern again for the videos of one collection; vodOnly is forwarded as the string it
     * was given.
     */
    @Override
    public void loadVideosOfVODItem(String id, String token, String subProfileId, String collectionId, String deviceType, String vodOnly)
    {
        if (!mView.isActive())
        {
            L.e(LOG_TAG + " !!loadVideosOfVODItem, page not active");
            return;
        }

        mView.showLoadingIndicator(true);

        mRemoteDataSource.getVideosOfVODItem(id, token,
                subProfileId, collectionId, deviceType, vodOnly, new VideosDataSource.LoadVideosCallback()
                {
                    @Override
                    public void onLoadContent(CommonResponse<VideoItem> response)
                    {
                        if (mView.isActive())
                        {
                            mView.showLoadingIndicator(false);

                            mView.showVideos(response);
                        }
                    }

                    @Override
                    public void onDataNotAvailable()
                    {
                        if (mView.isActive())
                        {
                            mView.showLoadingIndicator(false);

                            mView.failedToShowVideos();
                        }
                    }
                });
    }

    /**
     * Delegates directly, so what actually gets cancelled depends on which call the remote source
     * is tracking.
     */
    @Override
    public void cancelRequest()
    {
        mRemoteDataSource.cancelRequest();
    }
}
