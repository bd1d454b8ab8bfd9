/*
 * Abstract contract for a selectable DRM scheme: each subclass supplies a type string, a display
 * name, a configuration input view and the player/downloader setup. The other hooks default to
 * returning null or true, or to doing nothing. select() makes the instance the current choice in
 * the DRMFactory singleton.
 */
package com.telvinex.AppUI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvinex.AppPlayerCommonFeatures.CDownloaderBase;
import com.telvinex.AppPlayerCommonFeatures.voLog;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPDrmLicenseManager;

abstract class DRMBase {
    private static final String TAG = "@@@DRMBase";
    /**
     * DRMTelviNexPlayready passes this as LA_TIMEOUT.
     */
    protected static final int DEFAULT_TIMEOUT = 120;
    /*
     * user should override type, readable type and createInputView and setupDRM
     */
    abstract String getType();

    abstract String getReadableType();

    abstract View createInputView(Context context, LayoutInflater inflater,
                                  ViewGroup container);

    abstract void setupDRM(Context context, VOCommonPlayer player, CDownloaderBase downloader);


    /* user may override following functions */
    String initDRM(Context context) {
        return null;
    }

    void stopDRM() {
    }

    void destroyDRM() {
    }

    public boolean isCommonPlayer() {
        return true;
    }

    boolean isCommonDRM() {
        return true;
    }

    /**
     * By default no dedicated player is created unless a subclass overrides this.
     */
    public VOCommonPlayer createDRMPlayer(Context context) {
        return null;
    }

    public VOOSMPDrmLicenseManager getLicenseManager() {
        return null;
    }

    Object setupOptions(Object currentPlayerObject, boolean async) {
        return null;
    }

    Object setupOptionsInternal(Object currentPlayerObject, boolean existDRM, String drmFilePath) {
        return null;
    }

    /*
     * common function for user to call
     */
    void select() {
        voLog.v(TAG, "DRM selected " + getReadableType());
        // The factory stores only the type string; DRMFactory.getDRM() later resolves it back to
        // the registered instance with the same type.
        DRMFactory.getInstance().setCurrentDRMType(getType());
    }
}
