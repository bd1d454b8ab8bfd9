/*
 * Receives Firebase Cloud Messaging events and turns each incoming data message's title and body
 * into a system notification that opens NotificationListActivity. When the token is refreshed, the
 * new token is stored, and it is handed to a RegisterDevicePresenter for server registration when
 * a session token exists. The service acts as the view for that presenter: onCreate builds the
 * presenter, onDestroy marks the service inactive and cancels any pending request, and the
 * registration callbacks log the outcome. Shared preferences are the state shared with the rest of
 * the app: "FCM_TOKEN" is written here, and "TOKEN", "ID" and "SUB_PROFILE" are read.
 */
package com.quarania.streamview.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.contact.RegisterDeviceContact;
import com.quarania.streamview.data.presenter.RegisterDevicePresenter;
import com.quarania.streamview.data.remote.RegisterDeviceRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.views.activities.NotificationListActivity;

import fj.com.walesi.cmsapp.R;

public class MessagingServices extends FirebaseMessagingService implements RegisterDeviceContact.View {

    private static final String LOG_TAG = MessagingServices.class.getSimpleName();
    private static final String TAG = "FCM Message";
    private RegisterDeviceContact.Presenter mPresenter;
    RemoteViews contentViewBig, contentViewSmall;
    String imgUrl="", appImgUrl="", notifTitle="", notifText="" ;

    /**
     * Flag indicating whether this service is currently active.
     */
    private boolean mPageActive = true;


    @Override
    public void onCreate() {
        super.onCreate();
        L.i(LOG_TAG + " === onCreate ===");
        initViews();

        // The service passes itself as the view, so registration results come back through
        // onSuccess and onFailed below. The presenter has to exist here before onNewToken can send
        // a token.
        setPresenter(new RegisterDevicePresenter(this, RegisterDeviceRemoteDataSource.newInstance(this)));
        mPageActive = true;

    }


    @Override
    public void onMessageReceived(RemoteMessage messageReceived) {

        //Title & Body will be here
        sendNotification(messageReceived.getData().get("title"),messageReceived.getData().get("body"));
    }

    /**
     * Builds and posts one notification from the message's data map. Title and body are read from
     * the "title" and "body" keys, so a message without those keys still posts, with Map.get
     * giving null for the missing parts.
     */
    private void sendNotification(String title, String body) {
        Intent intent = new Intent(this, NotificationListActivity.class);
        // If NotificationListActivity is already on the back stack, the activities above it are
        // closed instead of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
        // messages.
        PendingIntent pendingIntent = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_UPDATE_CURRENT |
                        PendingIntent.FLAG_IMMUTABLE) :
                PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        String ChannelID = "fcm_default_channel";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                this,ChannelID
        ).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Channels exist only from Android 8 (API 26). Creating a channel whose ID already
            // exists does not add a second one, so calling this for every message keeps a single
            // "fcm_default_channel".
            notificationManager.createNotificationChannel(new NotificationChannel(ChannelID, "Default channel", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed ID 0 makes each new message replace the notification already shown instead of
        // stacking beside it.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Called when a new FCM token is generated. The token is stored and, if the user
     * is logged in, registered with the server.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        L.i(LOG_TAG + " ==== onNewToken ====");
        L.i(LOG_TAG + " FCMToken received");

        // save device token in shared preference
        saveDeviceToken(s);

        // A non-empty "TOKEN" preference is the only condition checked. When it is empty, the new
        // FCM token is kept under "FCM_TOKEN" and not sent.
        if (!TextUtils.isEmpty(SharedPref.getKey(this, "TOKEN"))) {
            sendRegistrationToServer(s);
        } else {
            L.w(LOG_TAG + " token is null");
        }
    }

    private void saveDeviceToken(String token) {
        L.i(LOG_TAG + " ==== save device token ====");
        SharedPref.putKey(getApplicationContext(), "FCM_TOKEN", token);
    }

    private void sendRegistrationToServer(String token) {
        L.i(LOG_TAG + " ==== send device token ====");
        if (mPresenter != null) {
            // Sends the user ID, the session token, the sub-profile, the platform "android" and
            // the new FCM token. When mPresenter is null, nothing is sent.
            mPresenter.registerDevice(SharedPref.getKey(this, "ID"),
                    SharedPref.getKey(this, "TOKEN"),
                    SharedPref.getKey(this, "SUB_PROFILE"),
                    "android",
                    token);
        }
    }

    @Override
    public void registerDRMSuccess(BaseData baseData) {

    }

    @Override
    public void onSuccess() {
        L.i(LOG_TAG + " >>registerDevice.onSuccess");
    }

    @Override
    public void onFailed() {
        L.e(LOG_TAG + " !!registerDevice.onFailed");
    }

    @Override
    public void registerDRMFailed() {

    }

    @Override
    public void setPresenter(RegisterDeviceContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {

    }

    /**
     * Reports the flag that onCreate sets to true and onDestroy sets to false.
     */
    @Override
    public boolean isActive() {
        return mPageActive;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i(LOG_TAG + " >>onDestroy");
        // The flag is lowered first, and then cancelRequest is invoked on any registration request
        // still pending.
        mPageActive = false;
        if (mPresenter != null)
            mPresenter.cancelRequest();
    }
}
