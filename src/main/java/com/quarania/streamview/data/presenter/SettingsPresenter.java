/*
 * Adds credit from a voucher on the settings screen. addCredits checks that the view is active,
 * then forwards the call to the remote data source, which reports back through an anonymous
 * callback. The callback reports success with the response, or failure, through the view. No
 * loading indicator is shown around this request. cancelRequest forwards to the same data source.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.contact.SettingsContact;
import com.quarania.streamview.data.datasource.SettingsDataSource;
import com.quarania.streamview.data.remote.SettingsRemoteDataSource;
import com.quarania.streamview.utils.L;

/**
 * Listens to user actions from the UI
 */
public class SettingsPresenter implements SettingsContact.Presenter {
    private static String LOG_TAG = "SettingsPresenter";

    private SettingsContact.View mView;

    private SettingsRemoteDataSource mRemoteDataSource;

    public SettingsPresenter(SettingsContact.View view,
                             SettingsRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * The id, token, voucherCode and password are forwarded unchanged. The voucherCode is not
     * checked here.
     */
    @Override
    public void addCredits(int id, String token, String voucherCode,
                           String password) {
        // A request from an inactive page is logged and dropped, so no credit request is sent.
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!addCredits, page not active");
            return;
        }

        // The data source method is named addCredit, singular, while this presenter method is
        // addCredits.
        mRemoteDataSource.addCredit(id, token, voucherCode, password, new SettingsDataSource.AddCreditCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                // A reply that arrives after the page has gone inactive is discarded without
                // reaching the view.
                if(!mView.isActive()) {
                    return;
                }

                mView.addCreditSuccess(response);
            }

            @Override
            public void onFailed() {
                if(!mView.isActive()) {
                    return;
                }

                mView.addCreditFailed();
            }
        });
    }

    @Override
    public void cancelRequest() {
        mRemoteDataSource.cancelRequest();
    }
}
