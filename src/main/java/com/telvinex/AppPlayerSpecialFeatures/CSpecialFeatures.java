package com.telvinex.AppPlayerSpecialFeatures;

import android.content.Context;

import com.telvinex.AppPlayerCommonFeatures.UIPlayer;

/**
 * Extra player features bound to one UIPlayer. It keeps the UI context they show in; screens clear
 * it with setContext(null) when they close, so the player does not hold a finished activity.
 */
public class CSpecialFeatures {
    private final UIPlayer m_uiPlayer;
    private Context m_context = null;
    private int m_videoWidth = 0;
    private int m_videoHeight = 0;

    public CSpecialFeatures(UIPlayer player) {
        m_uiPlayer = player;
    }

    public void setContext(Context context) {
        m_context = context;
    }

    /**
     * Size of the video now playing, as the player last reported it.
     */
    public void setVideoWidth(int width) {
        m_videoWidth = width;
    }

    public void setVideoHeight(int height) {
        m_videoHeight = height;
    }
}
