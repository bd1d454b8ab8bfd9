/*
 * Defines the ad-flow calls a player makes for ad playback, UI events, lifecycle and preferences,
 * but keeps no state. The constructor discards its arguments, every void method has an empty body,
 * and each getter returns a fixed value. A caller therefore gets the same results whatever it
 * passes and in whatever order it calls.
 */
package com.telvinex.AppPlayerCommonFeatures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.preference.Preference;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPType;

public class CAdFlowManager{
    private static final String TAG = "@@@CAdFlowManager";

    public CAdFlowManager(Context context, AppBehaviorManager appBehaviorManager) {
    }

    /**
     * Returns VO_OSMP_ERR_IMPLEMENT every time, and vocp is not kept.
     */
    public VOOSMPType.VO_OSMP_RETURN_CODE setSDKPlayer(VOCommonPlayer vocp){
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
    }

    public void setBasePlayerContext(Context context) {

    }

    public void unInit() {
    }

    /**
     * Returns VO_OSMP_ERR_NONE without using player or szMediaID, so a caller sees success for any
     * input.
     */
    public VOOSMPType.VO_OSMP_RETURN_CODE start(final UIPlayer player, String szMediaID){
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;

    }

    public VOOSMPType.VO_OSMP_RETURN_CODE notifyConfigurationChanged(final Configuration config) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    public void setSurfaceChangeFinished() {
    }


    public void setAdSeekBarListener(AdSeekBarListener listener) {
    }

    /**
     * Seek-bar callback taking a minimum time, a maximum time and cue-point positions as floats;
     * within this class nothing calls it, because setAdSeekBarListener discards its argument.
     */
    public interface AdSeekBarListener {
        void setMinTime(long min);

        void setMaxTime(long max);

        void setAdCuePoints(float[] cp);
    }

    public long getAdDuration() {
        return 0;
    }

    /**
     * Fixed at -1, which is below any valid position, while getAdDuration is fixed at 0.
     */
    public long getAdPosition() {
        return -1;
    }

    public void skipAd(){

    }

    /**
     * Returns an empty string rather than null, so callers can display or concatenate it without a
     * null check.
     */
    public String getDisplayMessage() {
        return "";
    }

    /*
     * Listener for UI event changes
     */
    public void notifyClickThrough(){

    }

    public void notifyMute(){

    }

    public void notifyFullscreen() {

    }

    public void notifyExitFullscreen(){

    }

    public void notifyUnmute(){

    }

    public void setUIListener(UIPlayer.APPUIEventListener listener){

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    /**************************** UI Lifecycle events */
    public void onResume(Activity activity) {

    }

    public void onPause() {

    }

    public void onStop() {

    }


    /**************************** Preferences */
    public void onPreferenceChange(Preference preference, Object newValue) {

    }

    public void NielsenOptOut(Activity activity) {

    }

}
