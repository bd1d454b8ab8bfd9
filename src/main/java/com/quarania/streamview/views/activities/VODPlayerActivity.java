/*
 * Adapts the VOSamPlayerActivity player screen to the PlayerContact view role. Saving watch
 * history goes through a presenter backed by PlayerRemoteDataSource, and success or failure of a
 * save is only logged.
 */
package com.quarania.streamview.views.activities;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.contact.PlayerContact;
import com.quarania.streamview.data.presenter.PlayerPresenter;
import com.quarania.streamview.data.remote.PlayerRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.telvinex.AppUI.VOSamPlayerActivity;

public class VODPlayerActivity extends VOSamPlayerActivity implements PlayerContact.View {

    private static String LOG_TAG = VODPlayerActivity.class.getSimpleName();
    private boolean mPageActive = true;
    private PlayerContact.Presenter mPresenter;

    @Override
    public void initViews() {

    }

    @Override
    public void setPresenter(PlayerContact.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Returns false once the activity is finishing or destroyed. Otherwise it returns mPageActive,
     * which nothing here changes from true.
     */
    @Override
    public boolean isActive() {
        if(isDestroyed() || isFinishing()) {
            return false;
        }
        return mPageActive;
    }

    @Override
    public void saveSuccess(BaseData response) {
        L.i(LOG_TAG + " >>saveSuccess");
    }

    @Override
    public void failedToSave() {
        L.e(LOG_TAG + " !!failedToSave");
    }

    /**
     * The presenter is created on the first save if none was set. setPresenter assigns it, so the
     * second check passes and the duration is sent.
     */
    @Override
    public void saveHistory(String id, String token, String subProfileId, String deviceType, String videoId, String duration) {
        if (mPresenter == null) {
            setPresenter(new PlayerPresenter(this,
                    PlayerRemoteDataSource.newInstance(this)));
        }
        if (mPresenter != null) {
            mPresenter.saveWatchingDuration(id, token, subProfileId, deviceType, videoId, duration);
        }
    }
}
