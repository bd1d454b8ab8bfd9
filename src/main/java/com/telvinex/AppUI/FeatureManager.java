/*
 * Feature manager that routes each DRM call to whichever DRM option DRMFactory currently holds,
 * passing the context stored by the base class. The static getInstance first lets the base refresh
 * the context of an existing instance, then creates this subclass if none exists yet. Both classes
 * use the base's static slot, so later calls return that same object. Stop and destroy run the
 * base player step first and then the DRM's matching teardown.
 */
package com.telvinex.AppUI;

import android.content.Context;

import com.telvinex.AppPlayerCommonFeatures.CDownloaderBase;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPDrmLicenseManager;

public class FeatureManager extends FeatureManagerBase {

    private static final String TAG = "FeatureMgr";

    private FeatureManager(Context context){
        super(context);
    }
    /**
     * Hides the base getInstance(Context); callers must use this version to get an instance
     * created, since the base version never creates one.
     */
    public static FeatureManagerBase getInstance(Context context)
    {
        // Refreshes the context of an existing instance; on the first call it returns null and
        // changes nothing.
        FeatureManagerBase.getInstance(context);

        if (null == sInstance){
            sInstance = new FeatureManager(context);
        }
        return sInstance;
    }

    @Override
    public String getDRMType() {
        return DRMFactory.getInstance().getCurrentDRMType();
    }

    @Override
    public void setupDRM(VOCommonPlayer commonPlayer, CDownloaderBase downloader) {
        // mContext holds whatever the latest getInstance(Context) or setContext call stored.
        DRMFactory.getInstance().getDRM().setupDRM(mContext, commonPlayer, downloader);
    }

    @Override
    public VOOSMPDrmLicenseManager getLicenseManager() {
        return DRMFactory.getInstance().getDRM().getLicenseManager();
    }

    @Override
    public String initDRM() {
        return DRMFactory.getInstance().getDRM().initDRM(mContext);
    }

    @Override
    public Object setupOptions(Object drmInfoObj, boolean isPlayer) {
        return DRMFactory.getInstance().getDRM().setupOptions(drmInfoObj, isPlayer);
    }

    @Override
    public Object setupOptionsInternal(Object contentSrcObj, boolean isPlayer, String drmServer) {
        return DRMFactory.getInstance().getDRM().setupOptionsInternal(contentSrcObj, isPlayer, drmServer);
    }

    @Override
    public VOCommonPlayer createDRMPlayer() {
        return DRMFactory.getInstance().getDRM().createDRMPlayer(mContext);
    }

    @Override
    public boolean isCommonPlayer() {
        return DRMFactory.getInstance().getDRM().isCommonPlayer();
    }

    @Override
    public boolean isCommonDRM() {
        return DRMFactory.getInstance().getDRM().isCommonDRM();
    }
    @Override
    public boolean isDifferentDRM(Object obj){
        // Compares the given source against the factory's current DRM type string.
        return DRMFactory.getInstance().isDifferentDRM(obj,getDRMType());
    }

    @Override
    public void destroyPlayer(UIPlayer uiPlayer) {
        // The player is destroyed first and the DRM after it; stopPlayer below keeps the same
        // order.
        super.destroyPlayer(uiPlayer);
        DRMFactory.getInstance().getDRM().destroyDRM();
    }

    @Override
    public void stopPlayer(UIPlayer uiPlayer) {
        super.stopPlayer(uiPlayer);
        DRMFactory.getInstance().getDRM().stopDRM();
    }



}
