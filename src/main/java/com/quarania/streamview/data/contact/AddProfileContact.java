/*
 * Declares the View and Presenter pair for adding, editing and deleting sub-profiles. The View has
 * a success and a failure callback for each of the three actions, and the Presenter methods return
 * void, so outcomes can only come back by other routes such as those callbacks.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface AddProfileContact {
    interface View extends BaseView<Presenter> {
        /**
         * The success callbacks receive the BaseData result, while the failure callbacks take no
         * arguments.
         */
        void onAddSuccess(BaseData result);
        void onAddFailed();

        void onEditSuccess(BaseData result);
        void onEditFailed();

        void onDeleteSuccess(BaseData result);
        void onDeleteFailed();
    }

    interface Presenter extends BasePresenter {
        /**
         * All arguments are multipart parts. editSubProfile takes the same parts plus
         * subProfileId, which comes just after token.
         */
        void addProfile(MultipartBody.Part file, RequestBody id, RequestBody token
                , RequestBody name, RequestBody deviceType, RequestBody spId);

        void editSubProfile(MultipartBody.Part file, RequestBody id, RequestBody token
                , RequestBody subProfileId, RequestBody name, RequestBody deviceType, RequestBody spId);

        /**
         * Unlike add and edit, delete takes plain Strings rather than multipart parts and sends no
         * file.
         */
        void deleteSubProfile(String id, String token, String subProfileId,
                              String deviceType, String spId);
    }
}
