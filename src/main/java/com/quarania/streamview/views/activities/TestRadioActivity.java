/*
 * Runs a one-button radio test screen that binds to RadioService and plays a single fixed stream.
 * Pressing the button first checks whether the app is exempt from battery optimization, and sends
 * the user to system settings if it is not. Playback starts once that check passes or the settings
 * screen returns. The activity and the service exchange plain strings over two LiveDataBus
 * channels. The activity observes "activity_control" for button state and progress ticks, and
 * posts to "notification_control" to resume an existing player. A cover image is loaded with
 * Glide, scaled to fit a 24dp box with its aspect ratio kept, and handed to the view through a
 * Handler.
 */
package com.quarania.streamview.views.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.views.services.LiveDataBus;
import com.quarania.streamview.views.services.RadioService;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityTestRadioBinding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TestRadioActivity extends BaseActivity {

    private final String LOG_TAG = TestRadioActivity.class.getSimpleName();
    /**
     * Both settings screens started by intentToBattery use this code, so onActivityResult can
     * recognise either result.
     */
    private final int REQUEST_CODE = 10012;

    private Activity context;
    private ActivityTestRadioBinding binding;

    private RadioService.RadioBinder radioBinder;
    /**
     * Stays null until onServiceConnected runs, so playRadio and update_ui test it before any use.
     */
    private RadioService radioService;

    private Button playBtn;
    private TextView progressTv;
    private LiveDataBus.BusMutableLiveData<String> activityLiveData;
    /**
     * Assigned at the end of onCreate and used only by playRadio, after the service already holds
     * a player.
     */
    private LiveDataBus.BusMutableLiveData<String> notificationLiveData;

    /**
     * Built lazily on the first showIBODialog call and reused after that.
     */
    private MaterialDialog mBatteryDialog;

    /**
     * Set when playback is asked for before the service has connected, as after a recreation.
     */
    private boolean playWhenConnected = false;

    /**
     * What 0 carries the scaled cover bitmap in obj. Other codes fall through the switch, but
     * returning true still marks them as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    L.i(LOG_TAG + " message, show notification poster");
                    Bitmap bitmap = (Bitmap)msg.obj;
                    binding.ivCover.setImageBitmap(bitmap);
                    break;
            }
            return true;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must be set before initViews, which reads playBtn and tvProgress from it, and before any
        // cover message reaches the handler.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test_radio);

        initViews();
        Intent intent = new Intent(context, RadioService.class);
        // Binding with BIND_AUTO_CREATE creates the service if needed, but the connection callback
        // arrives later. A play request made before then is held in playWhenConnected.
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
        notificationObserver();
        notificationLiveData = LiveDataBus.getInstance().with("notification_control", String.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in onCreate.
        unbindService(connection);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.i(LOG_TAG + " >>onActivityResult, requestCode:" + requestCode + ", resultCode:" + resultCode);
        // Both the direct exemption request and the fallback settings list return here. Playback
        // starts whatever the outcome: the exemption state and resultCode are only logged.
        if (requestCode == REQUEST_CODE) {
            PowerManager manager = (PowerManager)getSystemService(Context.POWER_SERVICE);
            boolean hasIgnored = false;
            // isIgnoringBatteryOptimizations exists from API 23 on. Below that, hasIgnored stays
            // false and only feeds the log line.
            if (Build.VERSION.SDK_INT >= 23) {
                hasIgnored = manager.isIgnoringBatteryOptimizations(getPackageName());
            }
            L.i(LOG_TAG + " onActivityResult, ignore battery optimizations: " + hasIgnored);
            playRadio();
        }
    }

    private void initViews() {
        playBtn = binding.playBtn;
        progressTv = binding.tvProgress;

        playBtn.setOnClickListener(mClickListener);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.with(TestRadioActivity.this)
                        .asBitmap()
                        .load("https://media-cdn.example/uploads/radio_jobs/thumbnails/GOLD%20FM%20TV%20BG.jpg")
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                                L.i(LOG_TAG + " >>onResourceReady");
                                if (null == resource) {
                                    L.e(LOG_TAG + " resource == null");
                                    return;
                                }
                                int imgW = resource.getWidth();
                                int imgH = resource.getHeight();
                                // Both sides start at the 24dp box size, and the shorter side is
                                // then shrunk to keep the image's proportions.
                                int x = getResources().getDimensionPixelSize(R.dimen.dp_24);
                                int y = getResources().getDimensionPixelSize(R.dimen.dp_24);

                                // For example, with a 72 px box, a 1280x720 image keeps x = 72 and
                                // gets y = 72*720/1280 = 40. A 720x1280 image gets x = 40 and y =
                                // 72. Integer division truncates the result.
                                if (imgW >= imgH) {
                                    y = x * imgH / imgW;
                                } else {
                                    x = y * imgW / imgH;
                                }
                                Bitmap scaledCover = zoomImg2(resource, x, y);

                                // The bitmap goes through mHandler so that the ImageView is
                                // updated on the handler's thread, not inside this callback.
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = scaledCover;
                                mHandler.sendMessage(msg);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                L.e(LOG_TAG + " >>onLoadFailed");
                            }

                        });
            }
        });
        thread.start();
    }

    /**
     * PLAY, PAUSE and STOP set the button label to that word. PROGRESS either starts the stream or
     * shows the player's current position.
     */
    private void update_ui(String key) {
        switch (key) {
            case "PLAY":
                playBtn.setText("PLAY");
                break;
            case "PAUSE":
                playBtn.setText("PAUSE");
                break;
            case "STOP":
                playBtn.setText("STOP");
                break;
            case "PROGRESS":
                // A PROGRESS tick that arrives while the bound service has no player starts the
                // stream instead of reading a position.
                if (radioService != null && radioService.mediaPlayer == null) {
                    radioService.play("Gold FM", "https://radio-stream.example/GoldFM/GoldFM-0xad-0xad-manifest.m3u8", R.mipmap.static_radio_1, "");
                    break;
                }

                // If reading the position throws, the label falls back to a placeholder instead of
                // showing a stale time.
                try {
                    if (radioService != null) {
                        int position = radioService.mediaPlayer.getCurrentPosition();
                        progressTv.setText(millisecondsConvertToHMS(position));
                    }
                } catch (Exception e) {
                    progressTv.setText("--:--:--");
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Before the service has connected, playback waits for it. The first call starts the stream.
     * Later calls ask the service to resume through the notification_control bus.
     */
    private void playRadio() {
        L.i(LOG_TAG + " >>playRadio");
        if (radioService == null) {
            // onServiceConnected checks this flag and calls playRadio again once radioService is
            // available.
            playWhenConnected = true;
        } else if (radioService.mediaPlayer == null) {
            radioService.play("Gold FM", "https://radio-stream.example/GoldFM/GoldFM-0xad-0xad-manifest.m3u8", R.mipmap.static_radio_1, "");
        } else {
            // An existing player is resumed by posting PLAY to the service's control channel, not
            // by calling play again, so the stream is not restarted.
            notificationLiveData.postValue("PLAY");
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.play_btn) {
                // The button always goes through the battery check first. Playback is reached from
                // there, from onActivityResult or from a dialog button.
                ignoreBatteryOptimization(TestRadioActivity.this);
            }
        }
    };

    private void notificationObserver() {
        activityLiveData = LiveDataBus.getInstance().with("activity_control", String.class);
        // The observer is tied to this activity's lifecycle. Strings other than the four listed
        // are ignored.
        activityLiveData.observe(this, true, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                switch (s) {
                    case "PROGRESS":
                        L.i(LOG_TAG + " status: PROGRESS - " + s);
                        update_ui(s);
                        break;

                    case "PLAY":
                        L.i(LOG_TAG + " status: PLAY - " + s);
                        update_ui(s);
                        break;

                    case "PAUSE":
                    case "STOP":
                        L.i(LOG_TAG + " status: PAUSE/STOP - " + s);
                        update_ui(s);
                        break;
                }
            }
        });
    }

    /**
     * Each field is zero-padded to at least two digits, and hours have no upper limit. For
     * example, 3725000 ms is 3725 s, which gives hour 1, minutes 125/60 = 2 and seconds 5, so the
     * result is "01:02:05".
     */
    private String millisecondsConvertToHMS(long milliseconds) {
        long totalSeconds = milliseconds / 1000L;
        long hour = totalSeconds / 3600L;

        String hh = hour < 10 ? "0" + hour : hour + "";
        String mm = (totalSeconds % 3600L / 60L) < 10 ? "0" + (totalSeconds % 3600L / 60L) : "" + (totalSeconds % 3600L / 60L);
        String ss = (totalSeconds % 60L) < 10 ? "0" + (totalSeconds % 60L) : "" + (totalSeconds % 60L);

        return hh + ":" + mm + ":" + ss;
    }

    /**
     * On API 23 and later, a missing exemption opens settings and leaves playback to
     * onActivityResult. In every other case playback starts at once. The parameter is used only to
     * supply the package name.
     */
    public void ignoreBatteryOptimization(Activity activity) {
        L.i(LOG_TAG + " >>ignoreBatteryOptimization");
        PowerManager manager = (PowerManager)getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            boolean hasIgnored = manager.isIgnoringBatteryOptimizations(activity.getPackageName());
            L.i(LOG_TAG + " hasIgnored, " + hasIgnored);

            if (!hasIgnored) {
                intentToBattery();
            } else {
                playRadio();
            }
        } else {
            playRadio();
        }
    }

    /**
     * Both buttons lead on to playback: OK goes through the settings screen first, and deny plays
     * directly. Dismissing the dialog by cancelling triggers neither.
     */
    private void showIBODialog() {
        L.i(LOG_TAG + " >>show IgnoringBatteryOptimizations dialog");
        if (mBatteryDialog == null) {
            mBatteryDialog = new MaterialDialog.Builder(this)
                    .iconRes(R.mipmap.ic_launcher)
                    .title(R.string.dialog_ignore_battery_optimize_title)
                    .content(R.string.dialog_ignore_battery_optimize_content)
                    .cancelable(true)
                    .positiveText(R.string.dialog_ok)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        intentToBattery();
                    })
                    .negativeText(R.string.dialog_ignore_battery_optimize_deny)
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                        playRadio();
                    })
                    .build();
        }

        if (!mBatteryDialog.isShowing()) {
            mBatteryDialog.show();
        }
    }

    /**
     * First tries the direct per-app exemption request. If starting it throws, it falls back to
     * the system's high-power applications list. If that also throws, it plays without the
     * exemption, so a press of the button never ends without playback being attempted.
     */
    private void intentToBattery() {
        L.i(LOG_TAG + " >>intentToBattery");
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = ComponentName.unflattenFromString("com.android.settings/.Settings$HighPowerApplicationsActivity");
                intent.setComponent(cn);
                startActivityForResult(intent, REQUEST_CODE);
            } catch (Exception e1) {
                L.e(LOG_TAG + " error, " + e1.getMessage());
                playRadio();
            }
        }
    }

    /**
     * Performs blocking network I/O, so it must run off the main thread. It returns null when
     * connecting or decoding fails, and uses a 6 s connect timeout.
     */
    public Bitmap getUrlImage(String urlImage) {
        Bitmap img = null;
        try {
            URL url = new URL(urlImage);
            HttpURLConnection httpConn = (HttpURLConnection)url.openConnection();

            httpConn.setConnectTimeout(6000);
            httpConn.setDoInput(true);
            httpConn.setUseCaches(true);
            httpConn.connect();

            InputStream stream = httpConn.getInputStream();
            img = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            L.e(LOG_TAG + " getUrlImage, " + e.getMessage());
        }
        return img;
    }

    /**
     * Only a 200 response is read and decoded. Any other status, a read or decode failure, or an
     * IOException returns null. Connect and read timeouts are both 10 s.
     */
    public static Bitmap getImage(String path) {
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            InputStream inStream = null;
            if (conn.getResponseCode() == 200) {
                inStream = conn.getInputStream();
            }
            if (inStream == null) {
                return null;
            } else {
                try {
                    byte[] data = readStream(inStream);
                    if (data != null) {
                        return BitmapFactory.decodeByteArray(data, 0, data.length);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                inStream.close();
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads in 1 KB chunks until end of stream, then closes the input stream, so callers must not
     * rely on it staying open.
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte buffer[] = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        outputStream.close();
        inStream.close();
        return outputStream.toByteArray();
    }

    /**
     * The result is a new bitmap of exactly newWidth x newHeight. Scaling from the origin makes
     * the source fill it completely, and the RGB_565 config drops any alpha channel.
     */
    private static Bitmap zoomImg2(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float)newWidth) / width;
        float scaleHeight = ((float)newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight, 0, 0);
        // 得到新的图片
        Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bm, matrix, new Paint());
        return bitmap;
    }

    /**
     * The cast in onServiceConnected expects the binder to be the service's local RadioBinder,
     * which exposes the service instance directly.
     */
    private ServiceConnection connection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            radioBinder = (RadioService.RadioBinder)service;
            radioService = radioBinder.getService();
            L.i(LOG_TAG + " TestRadioActivity connected RadioService");
            // Replays a play request that was made before the connection existed.
            if (playWhenConnected) playRadio();
        }

        //Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName className) {
            radioBinder = null;
            L.i(LOG_TAG + " TestRadioActivity disconnected RadioService");
        }
    };
}
