/*
 * Connects the wish-list screen to a remote source for three operations: loading the list,
 * deleting one entry, and deleting all entries. Each operation checks that the view is active,
 * shows the loading indicator, and passes the remote source a callback. When the result arrives,
 * the callback checks the view again, hides the indicator, and calls the matching success or
 * failure method on the view. The view and the data source are set once in the constructor and
 * shared by every operation.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.WishListCluster;
import com.quarania.streamview.data.contact.WishListContact;
import com.quarania.streamview.data.datasource.WishListDataSource;
import com.quarania.streamview.data.remote.WishListRemoteDataSource;
import com.quarania.streamview.utils.L;

public class WishListPresenter implements WishListContact.Presenter
{
    private static String LOG_TAG = WishListPresenter.class.getSimpleName();


    private WishListContact.View mView;
    private WishListRemoteDataSource mRemoteDataSource;

    /**
     * Registers this presenter with the view straight away, so the view must already be usable
     * when this constructor runs.
     */
    public WishListPresenter(WishListContact.View listener, WishListRemoteDataSource dataSource)
    {
        mView = listener;
        mRemoteDataSource = dataSource;
        mView.setPresenter(this);
    }


    /**
     * Left empty; the view starts loading by calling loadWishList itself.
     */
    @Override
    public void start()
    {

    }

    @Override
    public void loadWishList(String id, String token, String subProfileId, String deviceType, String skip)
    {
        // An inactive view means no request is sent at all; only a log line records the skip.
        if (!mView.isActive())
        {
            L.e(LOG_TAG + " !!loadWishList, page not active");
            return;
        }

        // Shown before the call is enqueued, so the view must expect the indicator to turn off
        // later through one of the two callback paths.
        mView.showLoadingIndicator(true);

        mRemoteDataSource.getWishList(id, token, subProfileId, deviceType, skip,
                new WishListDataSource.LoadWishListCallback()
                {
                    @Override
                    public void onLoadContent(WishListCluster cluster)
                    {
                        // Results that arrive after the view has become inactive are discarded
                        // without touching the indicator.
                        if (mView.isActive())
                        {
                            mView.showLoadingIndicator(false);

                            mView.showWishList(cluster);
                        }
                    }

                    @Override
                    public void onDataNotAvailable()
                    {
                        if (mView.isActive())
                        {
                            mView.showLoadingIndicator(false);

                            mView.failedToShowWishList();
                        }
                    }
                });
    }

    /**
     * Removes a single entry identified by wishListId. The server returns a WishListCluster, which
     * is passed on so the view can redraw from the list the server sends back.
     */
    @Override
    public void deleteWishListItem(String id, String token, String subProfileId,
                                   String deviceType, String wishListId, String status)
    {
        if (!mView.isActive())
        {
            L.e(LOG_TAG + " !!deleteWishListItem, page not active");
            return;
        }

        mView.showLoadingIndicator(true);

        mRemoteDataSource.deleteWishListItem(id, token, subProfileId, deviceType, wishListId,
                status, new WishListDataSource.DeleteWishListItemCallback()
                {
                    @Override
                    public void onSuccess(WishListCluster cluster)
                    {
                        // Same active-view check as the load path, so a deletion that finishes
                        // after the screen has closed is silently ignored.
                        if (mView.isActive())
                        {
                            mView.showLoadingIndicator(false);

                            mView.deleteItemSuccess(cluster);
                        }
                    }

                    @Override
                    public void onFailed()
                    {
                        if (mView.isActive())
                        {
                            mView.showLoadingIndicator(false);

                            mView.failedToDeleteItem();
                        }
                    }
                });
    }

    /**
     * Bulk delete, keyed by videoId rather than wishListId. On success, deleteAll receives the
     * cluster returned by the server.
     */
    @Override
    public void deleteAllWishList(String id, String token, String subProfileId,
                                  String deviceType, String videoId, String status)
    {
        if (!mView.isActive())
        {
            L.e(LOG_TAG + " !!deleteAllWishList, page not active");
            return;
        }

        mView.showLoadingIndicator(true);

        mRemoteDataSource.deleteAllWishList(id, token, subProfileId, deviceType, videoId,
                status, new WishListDataSource.DeleteAllWishListCallback()
                {
                    @Override
                    public void onSuccess(WishListCluster cluster)
                    {
                        if (mView.isActive())
                        {
                            mView.showLoadingIndicator(false);

                            mView.deleteAll(cluster);
                        }
                    }

                    @Override
                    public void onFailed()
                    {
                        if (mView.isActive())
                        {
                            mView.showLoadingIndicator(false);

                            mView.failedToDeleteAll();
                        }
                    }
                });
    }

    /**
     * Delegates to the remote source, which decides which of its in-flight requests is cancelled.
     */
    @Override
    public void cancelRequest()
    {
        mRemoteDataSource.cancelRequest();
    }
}
