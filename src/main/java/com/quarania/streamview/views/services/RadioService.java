/*
 * Runs a bound foreground service that streams one audio URL through a MediaPlayer and mirrors its
 * state in an ongoing custom notification. Clients bind, take the instance from RadioBinder and
 * call play, which stores the stream details, prepares asynchronously and starts playback in
 * onPrepared; completion or error replays the same stored details. Commands arrive from the
 * notification buttons as "PLAY"/"STOP" broadcasts and as strings on the "notification_control"
 * LiveDataBus channel, and both feed into controlPlayerAndUI. State changes go back to the UI as
 * strings on the "activity_control" channel, while mHandler runs a one-second loop that refreshes
 * the position text and re-posts the notification. The notification pieces are static fields, so
 * onCreate must build the RemoteViews before the Notification that embeds them.
 */
package com.quarania.streamview.views.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.views.broadcast.NotificationClickReceiver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import fj.com.walesi.cmsapp.R;

public class RadioService extends LifecycleService implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener {
    /**
     * Delay in milliseconds between progress ticks; updateProgress schedules message 1 with it,
     * giving one refresh per second.
     */
    private static final int INTERNAL_TIME = 1000;

    private final String LOG_TAG = RadioService.class.getSimpleName();

    /**
     * One id is shared by startForeground, every notify and cancel, so each refresh replaces the
     * same notification instead of adding another.
     */
    private int NOTIFICATION_ID = 1;
    /**
     * These three are static and built together in onCreate; notification holds remoteViews as its
     * custom content, so changing remoteViews and then calling manager.notify with the same
     * notification redraws it.
     */
    private static NotificationManager manager;
    private static Notification notification;
    private static RemoteViews remoteViews;
    private RadioReceiver radioReceiver;
    public MediaPlayer mediaPlayer;
    private LiveDataBus.BusMutableLiveData<String> activityLiveData;
    private LiveDataBus.BusMutableLiveData<String> notificationLiveData;
    private PowerManager.WakeLock mWakeLock;
    private String radioTitle;
    private String radioUrl;
    /**
     * A value at or below zero means no drawable resource, which sends updateNotificationShow down
     * the URL loading path; -1 is the starting value.
     */
    private int radioCoverId = -1;
    private String radioCoverUrl;

    /**
     * Message 0 carries a scaled cover Bitmap to put in the notification; message 1 is the
     * progress tick. Handling both here keeps RemoteViews edits and notify calls on this handler's
     * looper, not on the loader thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    L.i(LOG_TAG + " message, show notification poster");
                    Bitmap bmp = (Bitmap) msg.obj;
                    L.i(LOG_TAG + " bmp," + bmp.getWidth() + "x" + bmp.getHeight() + "," + bmp.getByteCount());

                    remoteViews.setImageViewBitmap(R.id.iv_album_cover, bmp);
                    manager.notify(NOTIFICATION_ID, notification);
                    break;
                case 1:
                    activityLiveData.postValue("PROGRESS");
                    // updateProgress sends message 1 again, so this case and updateProgress form a
                    // self-rescheduling loop that stops only when message 1 is removed, as play,
                    // STOP, onDestroy and onTaskRemoved do.
                    updateProgress();
                    break;
            }
            return true;
        }
    });

    public RadioService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.i(LOG_TAG + " >> onCreate");

        // Order matters: initNotification passes remoteViews to the builder and calls
        // startForeground, so remoteViews must exist first.
        initRemoteViews();
        initNotification();

        activityObserver();
        registerRadioReceiver();
        activityLiveData = LiveDataBus.getInstance().with("activity_control", String.class);
        acquireWakeLock();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        L.i(LOG_TAG + " >>onStartCommand");
        // Not sticky: if the system kills the service it is not recreated on its own, so playback
        // resumes only when a client binds again and calls play.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        L.i(LOG_TAG + " >>onBind");
        // The super call lets LifecycleService advance its lifecycle, which the LiveData observer
        // registered in onCreate is tied to.
        super.onBind(intent);
        // A new binder is made for each bind; each one hands out this same instance so callers can
        // invoke play and the other public methods.
        return new RadioBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        L.i(LOG_TAG + " >>onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i(LOG_TAG + " >>onDestroy");
        // Pending ticks are dropped before closeRadio so no queued updateProgress runs after the
        // player is released.
        mHandler.removeCallbacksAndMessages(null);
        closeRadio();
        if (radioReceiver != null) {
            unregisterReceiver(radioReceiver);
        }
        releaseWakeLock();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        L.e(LOG_TAG + " onCompletion, then replay radio");
        // Reaching the end of the stream is treated like a drop: the same title, URL and cover are
        // replayed from the stored fields.
        play(radioTitle, radioUrl, radioCoverId, radioCoverUrl);
    }

    @Override
    public boolean onError(MediaPlayer player, int arg1, int arg2) {
        L.e(LOG_TAG + " onError, then replay radio");
        play(radioTitle, radioUrl, radioCoverId, radioCoverUrl);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion and play runs once per failure rather than twice.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int buffering) {
        L.i(LOG_TAG + " onBufferingUpdate: " + buffering);
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        L.i(LOG_TAG + " onPrepared: ");
        activityLiveData.postValue("PREPARED");
        // PREPARED is posted before start and PLAY after; updateNotificationShow runs after start
        // so isPlaying is true and the pause icon is shown.
        mediaPlayer.start();

        updateNotificationShow();
        activityLiveData.postValue("PLAY");

        // Starts the one-second tick; play removed any earlier pending tick, so only one loop
        // runs.
        updateProgress();
    }

    /*Radio Receiver*/
    public class RadioReceiver extends BroadcastReceiver {
        public static final String TAG = "RadioReceiver";

        //This method is called when the BroadcastReceiver is receiving
        //Intent broadcast
        @Override
        public void onReceive(Context context, Intent intent) {
            L.i(LOG_TAG + " >>onReceive:" + intent.getAction());
            // The action is passed straight on, so "PLAY" toggles pause and "STOP" tears playback
            // down, the same as the LiveData commands.
            controlPlayerAndUI(intent.getAction());
        }
    }

    /*Radio Binder*/
    public class RadioBinder extends Binder {
        public RadioService getService() {
            // Returns the enclosing service itself, so callers share its player and state.
            return RadioService.this;
        }
    }

    private void initRemoteViews() {
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_radio);

        // Both PendingIntents use request code 0 but differ in action, so the system keeps them as
        // two separate intents; they are delivered to the RadioReceiver registered for these
        // actions.
        Intent playIntent = new Intent("PLAY");
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(this, 0, playIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_play, playPendingIntent);

        Intent closeIntent = new Intent("STOP");
        PendingIntent stopPendingIntent = PendingIntent.getBroadcast(this, 0, closeIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_close, stopPendingIntent);
    }

    public void updateNotificationShow() {
        L.i(LOG_TAG + " >>updateNotificationShow");
        // The button shows pause while playing and play otherwise, so after a toggle the icon
        // reflects the state just entered.
        if (mediaPlayer.isPlaying()) {
            remoteViews.setImageViewResource(R.id.btn_notification_play, R.drawable.ic_pause_black_24dp);
        } else {
            remoteViews.setImageViewResource(R.id.btn_notification_play, R.drawable.ic_play_black_24dp);
        }

        // A positive resource id wins over the URL; otherwise the cover is fetched again on every
        // call, including each PROGRESS command.
        if (radioCoverId > 0) {
            L.i(LOG_TAG + " show notification poster, " + radioCoverId);
            remoteViews.setImageViewResource(R.id.iv_album_cover, radioCoverId);
        } else {
            L.i(LOG_TAG + " show notification poster, " + radioCoverUrl);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.with(RadioService.this)
                            .asBitmap()
                            .load(radioCoverUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    L.i(LOG_TAG + " >>onResourceReady");
                                    if (resource == null) {
                                        L.e(LOG_TAG + " resource == null");
                                        return;
                                    }
                                    int w = resource.getWidth();
                                    int h = resource.getHeight();

                                    // Keeps the aspect ratio inside a square of the dp_24 size:
                                    // with a 400x200 image and a size of 72 px, width stays 72 and
                                    // height becomes 72*200/400 = 36; a 200x400 image gives 36x72.
                                    int targetSize = RadioService.this.getResources().getDimensionPixelSize(R.dimen.dp_24);
                                    int targetWidth = targetSize;
                                    int targetHeight = targetSize;
                                    if (w >= h) {
                                        targetHeight = targetSize * h / w;
                                    } else {
                                        targetWidth = targetSize * w / h;
                                    }
                                    Bitmap bitmap = zoomImg2(resource, targetWidth, targetHeight);

                                    Message msg = new Message();
                                    msg.what = 0;
                                    msg.obj = bitmap;
                                    // The scaled bitmap goes through mHandler as message 0, where
                                    // it is put into the notification and re-posted.
                                    mHandler.sendMessage(msg);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    L.e(LOG_TAG + " >>onLoadFailed");
                                }
                            });
                }
            }).start();

        }

        // Title and position are written now and take effect on the notify below; a cover that
        // arrives later triggers its own notify.
        remoteViews.setTextViewText(R.id.tv_notification_radio_name, radioTitle);

        try {
            // getCurrentPosition can throw while the player is not in a valid state, for example
            // just after reset; the catch shows a placeholder instead.
            int playPositionMs = mediaPlayer.getCurrentPosition();
            remoteViews.setTextViewText(R.id.tv_current_position, millisecondsConvertToHMS(playPositionMs)); // current position
        } catch (Exception e) {
            remoteViews.setTextViewText(R.id.tv_current_position, "--:--:--");
            L.e(LOG_TAG + " remoteViews.setTextViewText, e: " + e.getMessage());
        }

        try {
            manager.notify(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            L.e(LOG_TAG + " manager.notify, e:" + e.getMessage());
        }
    }

    private void updateProgress() {
        if (mediaPlayer != null) {
            try {
                L.i(LOG_TAG + " updateProgress, isPlaying: " + mediaPlayer.isPlaying());
            } catch (Exception e) {
                e.printStackTrace();
                L.e(LOG_TAG + " updateProgress,e: " + e.getMessage());
            }
        } else {
            L.i(LOG_TAG + " updateProgress");
        }

        // Message.obtain takes a pooled message; it is filled and sent at the end whatever
        // happened above, so the loop continues even when the position read fails or the player is
        // null.
        Message msg = Message.obtain();

        int playPositionMs = 0;
        try {
            if (mediaPlayer == null) {
                L.e(LOG_TAG + " mediaPlayer is null");
                // A null player means closeRadio has released it; the position text falls back to
                // the placeholder.
                remoteViews.setTextViewText(R.id.tv_current_position, "--:--:--");
            } else {
                playPositionMs = mediaPlayer.getCurrentPosition();
                remoteViews.setTextViewText(R.id.tv_current_position, millisecondsConvertToHMS(playPositionMs)); // current position
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(LOG_TAG + " updateProgress,e: " + e.getMessage());
            remoteViews.setTextViewText(R.id.tv_current_position, "--:--:--");
        }
        try {
            manager.notify(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            L.e(LOG_TAG + " notify,e: " + e.getMessage());
        }

        msg.what = 1;
        msg.arg1 = playPositionMs;
        // Reschedules the tick; after INTERNAL_TIME ms mHandler posts PROGRESS and calls this
        // method again.
        mHandler.sendMessageDelayed(msg, INTERNAL_TIME);
    }

    private void initNotification() {
        L.i(LOG_TAG + " initNotification");
        // manager must be set before createNotificationChannel runs, because that method registers
        // the channel through it.
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String id = "play_control";
        // Android8.0以上需要重新定义渠道用于跳转, 否则无法显示notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "play control name";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The channel is created with no sound, lights or vibration, so its high importance
            // brings no alert, and setOnlyAlertOnce keeps later notify calls quiet too.
            createNotificationChannel(id, name, importance);
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(getApplicationContext(), NotificationClickReceiver.class), PendingIntent.FLAG_IMMUTABLE);

        notification = new NotificationCompat.Builder(this, id)

                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))  // set service icon
                .setCustomContentView(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true) // 只有刚开始第一次显示提醒
                .setOngoing(true) // 常驻
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build();

        // Moves the service into the foreground with this ongoing notification as soon as it is
        // created; closeNotification undoes it with stopForeground.
        startForeground(NOTIFICATION_ID, notification);
    }

    /*LiveData*/
    private void activityObserver() {
        // The observer is bound to this service's lifecycle, so delivery stops once the service is
        // destroyed. PLAY and STOP go to controlPlayerAndUI, CLOSE_SERVICE does STOP and then
        // stopSelf, PROGRESS refreshes the notification, and any other string is ignored.
        notificationLiveData = LiveDataBus.getInstance().with("notification_control", String.class);
        notificationLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String string) {
                L.i(LOG_TAG + " >>notificationLiveData.observe:" + string);
                switch (string) {
                    case "PLAY":
                    case "STOP":
                        controlPlayerAndUI(string);
                        break;
                    case "CLOSE_SERVICE":
                        controlPlayerAndUI("STOP");
                        stopSelf();
                        break;
                    case "PROGRESS":
                        updateNotificationShow();
                        break;
                }
            }
        });
    }

    private void controlPlayerAndUI(String ev) {

        L.i(LOG_TAG + " controlPlayerAndUI: " + ev);
        switch (ev) {
            case "PLAY":
                pauseOrContinueMusic();
                break;
            case "STOP":
                // STOP clears every pending message, both the progress tick and any cover bitmap,
                // before releasing the player; it then removes the notification, leaves the
                // foreground and cancels every notification of the app.
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                closeRadio();
                closeNotification();
                if (manager != null) {
                    manager.cancelAll();
                }
                break;
            case "PROGRESS":
                updateNotificationShow();
                break;

        }
    }

    public void play(String radioTitle, String radioUrl, int radioCoverId, String radioCoverUrl) {
        L.i(LOG_TAG + " play, title: " + radioTitle + ", url: " + radioUrl);
        acquireWakeLock();
        // Stored so onCompletion and onError can restart the same stream.
        this.radioTitle = radioTitle;
        this.radioUrl = radioUrl;
        this.radioCoverId = radioCoverId;
        this.radioCoverUrl = radioCoverUrl;

        // The player and its four listeners are set up once; later calls reuse it until closeRadio
        // releases it and sets the field to null.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
        }

        // Drops the pending tick from the previous stream so that onPrepared starts a single loop
        // rather than a second one.
        mHandler.removeMessages(1);
        try {
            // reset returns the player to the idle state, which setDataSource requires whether the
            // player was playing, paused or never used.
            mediaPlayer.reset();
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setDataSource(radioUrl);
            // prepareAsync returns at once; playback starts in onPrepared once the stream is
            // ready. Only IOException is caught here.
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
            // On IOException the stream never prepares; the notification is refreshed and STOP is
            // posted so the UI shows the stopped state.
            updateNotificationShow();
            activityLiveData.postValue("STOP");
        }

    }

    public void pauseOrContinueMusic() {
        L.i(LOG_TAG + " pauseOrContinueMusic");
        // After STOP or closeRadio the player is null, so a toggle does nothing until play is
        // called again.
        if (mediaPlayer == null) {
            L.e(LOG_TAG + " mediaPlayer is null");
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // The UI receives PAUSE or PLAY to match the new state, and updateNotificationShow
            // below switches the notification icon.
            activityLiveData.postValue("PAUSE");
        } else {
            mediaPlayer.start();
            activityLiveData.postValue("PLAY");
        }

        updateNotificationShow();
    }

    public void closeRadio() {
        L.i(LOG_TAG + " closeMusic");
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // reset then release frees the native player; setting the field to null makes the next
            // play build a new one and makes updateProgress show the placeholder.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void closeNotification() {
        L.i(LOG_TAG + " closeNotification");
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // Cancelling by id and stopForeground(true) together remove the foreground notification;
        // STOP is then posted so the activity shows its play button.
        manager.cancel(NOTIFICATION_ID);
        stopForeground(true);//true, to combine with startForeground(), that will allow dismiss foreground Notification
        activityLiveData.postValue("STOP"); // update view pause -> play
    }

    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.enableLights(false);
        channel.enableVibration(false); // 震动
        // A single-zero vibration pattern, disabled vibration and a null sound together keep the
        // channel silent.
        channel.setVibrationPattern(new long[]{0});
        channel.setSound(null, null);  // 无声音
        manager.createNotificationChannel(channel);
    }

    private void registerRadioReceiver() {
        radioReceiver = new RadioReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only these two actions, which the notification buttons send, reach the receiver; on
        // Android O and later it is registered as not exported.
        intentFilter.addAction("PLAY");
        intentFilter.addAction("STOP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(radioReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(radioReceiver, intentFilter);
        }
    }

    private void acquireWakeLock() {
        L.i(LOG_TAG + " >>acquireWakeLock");
        // A lock is created and acquired only while the field is null, so repeated play calls do
        // not stack acquisitions; releaseWakeLock clears the field so a later play acquires again.
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // PARTIAL_WAKE_LOCK keeps the CPU running with the screen off; the class name serves
            // as the tag.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, this.getClass().getCanonicalName());
            if (mWakeLock != null) {
                L.i(LOG_TAG + " call acquireWakeLock");
                try {
                    // The timed acquire lets the system release the lock after that many
                    // milliseconds even if releaseWakeLock is never called.
                    mWakeLock.acquire(300000000);
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e(LOG_TAG + " " + e.getMessage());
                }
            }
        }
    }

    private void releaseWakeLock() {
        // Releases only while the lock is still held; a lock already dropped by its timeout is
        // left in the field.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            L.i(LOG_TAG + " call releaseWakeLock");
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Example: 3,725,000 ms gives 3725 s, so h = 1, m = 125 / 60 = 2 and s = 5, returned as
     * "01:02:05". Each part is padded only when under 10, so 100 hours prints as "100:00:00";
     * leftover milliseconds are dropped.
     */
    private String millisecondsConvertToHMS(long milliseconds) {
        String hour = "";
        String min = "";
        String sec = "";

        long totalSeconds = milliseconds / 1000;
        long h = totalSeconds / 3600;
        long m = totalSeconds % 3600 / 60;
        long s = totalSeconds % 60;

        if (h < 10) {
            hour = "0" + h;
        } else {
            hour = h + "";
        }

        if (m < 10) {
            min = "0" + m;
        } else {
            min = m + "";
        }

        if (s < 10) {
            sec = "0" + s;
        } else {
            sec = s + "";
        }
        return (hour + ":" + min + ":" + sec);
    }

    /**
     * Connects and decodes on the calling thread, so it must run off the main thread; any
     * exception is logged and null returned.
     */
    public Bitmap getUrlImage(String imageUrl) {
        Bitmap img = null;
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setConnectTimeout(6000);//设置超时
            conn.setDoInput(true);
            conn.setUseCaches(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            img = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();

            // Unlike the Glide path, this scales to a dp_24 square without keeping the aspect
            // ratio.
            img = zoomImg2(img, getResources().getDimensionPixelSize(R.dimen.dp_24)
                    , getResources().getDimensionPixelSize(R.dimen.dp_24));
        } catch (Exception e) {
            e.printStackTrace();
            L.e(LOG_TAG + " getUrlImage, " + e.getMessage());
        }
        return img;
    }

    /*zoom image*/
    private static Bitmap zoomImg2(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        // Scales by separate x and y factors; for a 400x200 source and a 72x36 target both are
        // 0.18. The result is drawn into a new RGB_565 bitmap, which has no alpha channel, so
        // transparent areas lose their transparency.
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight, 0, 0);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newbm);
        canvas.drawBitmap(bm, matrix, new Paint());
        return newbm;
    }

    /**
     * Uses 10-second connect and read timeouts; a non-200 response leaves the stream null and ends
     * in a RuntimeException, while a failure during reading or decoding is printed and null is
     * returned.
     */
    public Bitmap getImage(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(10 * 1000);
        conn.setConnectTimeout(10 * 1000);
        conn.setRequestMethod("GET");
        InputStream inputStream = null;
        int code = conn.getResponseCode();
        if (code == HttpURLConnection.HTTP_OK) {
            inputStream = conn.getInputStream();
        }
        if (inputStream == null) {
            throw new RuntimeException("stream is null");
        } else {
            try {
                byte[] data = readStream(inputStream);
                if (data != null) {
                    // decodeByteArray returns null when the bytes are not a decodable image, so a
                    // null result can also mean bad content.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    return bitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            inputStream.close();
            return null;
        }
    }

    /*inputStream to byte array*/
    public static byte[] readStream(InputStream inStream) throws Exception {
        // Copies 1024-byte chunks until read returns -1, then closes both streams, including the
        // caller's; an empty stream yields an empty array.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }

    /**
     * 此方法会在清除任务时触发.
     *
     * @param rootIntent
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Called when the app's task is removed; runs the same teardown as the STOP command but
        // does not call stopSelf.
        L.i(LOG_TAG + " onTaskRemoved");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        closeRadio();
        closeNotification();
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
