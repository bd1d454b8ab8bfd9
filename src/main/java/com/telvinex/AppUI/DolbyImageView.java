/*
 * An image view that toggles an audio effect on the player and shows an on or off drawable. Its
 * starting state comes from the behavior's option item for the Dolby ID. Each tap flips the local
 * flag, tells the player, swaps the drawable and saves the flag to default shared preferences.
 */
package com.telvinex.AppUI;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;

import fj.com.walesi.cmsapp.R;

public class DolbyImageView extends AppCompatImageView {
    private UIPlayer mUIPlayer;
    /**
     * Set true in the constructor and only read by isViewEnabled.
     */
    private boolean mViewEnable;
    private boolean mAudioEffectEnable;

    public DolbyImageView(Context context, UIPlayer player) {
        super(context);
        mViewEnable = true;
        mAudioEffectEnable = false;
        mUIPlayer = player;
        // Must run after mUIPlayer is assigned, because it reads the player's behavior.
        initLayout();
        setClickListener();
    }

    private void initLayout() {
        // Without a player, behavior or option item, no image is set and the effect flag stays
        // false.
        if(mUIPlayer == null){
            return;
        }
        if(null == mUIPlayer.getBehavior()){
            return;
        }
        OptionItem audioEffect = mUIPlayer.getBehavior().getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_ID.getValue());
        if(audioEffect == null){
            return;
        }

        // A select value of 1 means on; any other value is treated as off.
        if(audioEffect.getSelect() == 1){
            mAudioEffectEnable = true;
            setImageResource(R.drawable.btn_dolby_on);
        }else {
            mAudioEffectEnable = false;
            setImageResource(R.drawable.btn_dolby_off);
        }

    }

    private void setClickListener(){

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no player, a tap changes nothing, including the stored preference.
                if(mUIPlayer == null){
                    return;
                }
                if (mAudioEffectEnable) {
                    mAudioEffectEnable = false;
                    mUIPlayer.enableAudioEffect(false);
                    setImageResource(R.drawable.btn_dolby_off);
                } else {
                    mAudioEffectEnable = true;
                    mUIPlayer.enableAudioEffect(true);
                    setImageResource(R.drawable.btn_dolby_on);
                }
                // The key is the option ID written as text, so an ID of 5 becomes "5"; commit
                // writes synchronously on the UI thread.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor ed = prefs.edit();
                ed.putBoolean(String.valueOf(AppBehaviorManagerImpl.OPTION_ID.OPTION_DOLBY_ID.getValue()), mAudioEffectEnable);
                ed.commit();
            }

        });
    }

    public boolean isViewEnabled() {
        return mViewEnable;
    }
}
