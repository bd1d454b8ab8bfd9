/*
 * Demo launcher that sets up the shared player stack and lets the user start playback of a typed
 * URL. onCreate runs initPlayer first, which loads the behaviour configuration, may create the ad
 * flow manager, and stores a new UIPlayer in CommonFunc; the activity then reads those back and
 * builds the input view. The play button sends the URL to BasePlayer as a one-element channel
 * list. Lifecycle callbacks forward resume and pause to the ad manager, and onDestroy, reached
 * directly or through finish on an ACTION_EXIT broadcast, tears the player down.
 */
package com.telvinex.Demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.AppPlayerCommonFeatures.CAdFlowManager;
import com.telvinex.AppPlayerCommonFeatures.CDownloader;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;
import com.telvinex.AppPlayerCommonFeatures.voLog;
import com.telvinex.AppUI.BasePlayer;

import fj.com.walesi.cmsapp.R;

import java.util.ArrayList;

public class MainDemoActivity extends AppCompatActivity {

    /**
     * Used only for the ad flow log line in initPlayer; TAG below marks the lifecycle logs.
     */
    private static String LOG_TAG = "MainDemoActivity";
    private BroadcastReceiver mReceiver = null;
    public UIPlayer m_UIPlayer = null;
    public CDownloader m_cDownloader = null;

    private EditText editView;
    private Button playBtn;
    private ImageView clearBtn;
    private static final String TAG = "@@@OSMP+MainDemoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_test);
        // Must come before the getter below, since initPlayer is what stores the UIPlayer in
        // CommonFunc.
        initPlayer();
        m_UIPlayer = CommonFunc.getUIPlayer();
        m_cDownloader = CommonFunc.getCDownloader();

        initView();
        registerReceiver();
    }

    private void initView() {
        editView = findViewById(R.id.edit_play_url);
        playBtn = findViewById(R.id.play_btn);
        clearBtn = findViewById(R.id.clear_btn);
        editView.setText("https://devstreaming-cdn.apple.com/videos/streaming/examples/bipbop_4x3/bipbop_4x3_variant.m3u8");
        editView.setSelection(editView.getText().length());
        // Starts visible because the field is prefilled; after that, the watcher below keeps it in
        // step with the text.
        clearBtn.setVisibility(View.VISIBLE);
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE, unlike GONE, keeps the button's space in the layout.
                    clearBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        playBtn.setOnClickListener(view -> {
            String playUrl = editView.getText().toString();
            // isEmpty rejects only an empty string; a URL made of spaces is passed on as typed.
            if (TextUtils.isEmpty(playUrl)) {
                Toast.makeText(this, "Please input play url", Toast.LENGTH_SHORT).show();

            } else {
                Intent intent = new Intent();
                // BasePlayer receives a list holding one URL and index 0, which points at that
                // single entry.
                intent.putStringArrayListExtra("fastChannelUrlList", new ArrayList<String>() {
                    {
                        add(playUrl);
                    }
                });
                intent.putExtra("fastChannelUrlIndex", 0);
                intent.setClass(this.getApplicationContext(), BasePlayer.class);
                startActivity(intent);
            }

        });
        clearBtn.setOnClickListener(view -> {
            editView.setText("");
            clearBtn.setVisibility(View.INVISIBLE);
        });

    }

    private void initPlayer() {
        CommonFunc.copyfile(this, "cap.xml", "cap.xml");
        // The default preferences are handed to CommonFunc ahead of the two saves that follow.
        CommonFunc.setApplicationSharedPreference(PreferenceManager.getDefaultSharedPreferences(this));
        // Same IP and port as API.SERVER, repeated here as literals.
        CommonFunc.saveStringPreferenceValue("Verimatrix_VCAS_Server_IP", "203.0.113.10");
        CommonFunc.saveStringPreferenceValue("Verimatrix_VCAS_Server_Port", "8042");
        AppBehaviorManager appBehaviorManager = CommonFunc.getAppBehaviorManager();
        // A manager stored by an earlier onCreate is reused, so the configuration file is loaded
        // only when none exists yet.
        if (appBehaviorManager == null) {
            appBehaviorManager = new AppBehaviorManagerImpl(this);
            CommonFunc.setAppBehaviorManager(appBehaviorManager);
            appBehaviorManager.loadCfgFile();
        }
        OptionItem item = appBehaviorManager.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_AD_FLOW.getValue());
        if (item != null) {
            // The ad flow manager is created only when the option exists and its select value is
            // 1; otherwise none is stored, and onResume and onPause skip it.
            if ((item.getSelect() == 1)) {
                voLog.d(LOG_TAG, "[CAdFlow] MainActivity adsMgr init because ad Manager is enabled");
                CAdFlowManager adsMgr = new CAdFlowManager(this, appBehaviorManager);
                CommonFunc.setCAdFlowManager(adsMgr);
            }
        }
        // Each onCreate creates a new UIPlayer that replaces any stored one; it gets its behaviour
        // and is stored before createPlayer runs.
        UIPlayer uiPlayer = new UIPlayer(this);
        uiPlayer.setBehavior(appBehaviorManager);
        CommonFunc.setUIPlayer(uiPlayer);//store the uiplayer
        uiPlayer.createPlayer();
    }

    public boolean isDownloadEnable() {
        // Needs a stored UIPlayer, so call it only after onCreate; it also expects the download
        // option to exist, since getSelect is called without a null check.
        AppBehaviorManager appBehaviroManager = CommonFunc.getUIPlayer().getBehavior();
        OptionItem item = appBehaviroManager.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOWNLOAD_ID.getValue());
        int iselect = item.getSelect();
        return (iselect == 1) ? true : false;
    }

    protected void setDRM() {

    }

    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Any ACTION_EXIT broadcast closes this activity, which leads to onDestroy and the
                // player teardown.
                if (CommonFunc.ACTION_EXIT.equals(action)) {
                    finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(CommonFunc.ACTION_EXIT);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onResume() {
        voLog.i(TAG, "onResume()");
        if (CommonFunc.getCAdFlowManager() != null) {
            CommonFunc.getCAdFlowManager().onResume(this);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        voLog.i(TAG, "onPause()");
        if (CommonFunc.getCAdFlowManager() != null) {
            CommonFunc.getCAdFlowManager().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        voLog.i(TAG, "onStart()");
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        voLog.i(TAG, "+++ [onDestroy()] +++");
        // Unregistered first, pairing the registration made in onCreate.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        voLog.i(TAG, "+++ [onDestroy()] CommonFunc.destroyPlayer(this) +++");
        // The player is destroyed before super.onDestroy; LifeCycleHandlingService makes the same
        // call when the task is removed.
        CommonFunc.destroyPlayer(this);
        voLog.i(TAG, "--- [onDestroy()] CommonFunc.destroyPlayer(this) ---");
        voLog.i(TAG, "+++ [onDestroy()] super.onDestroy() +++");
        super.onDestroy();
        voLog.i(TAG, "--- [onDestroy()] super.onDestroy() ---");
        voLog.i(TAG, "--- [onDestroy()] ---");
    }

}
