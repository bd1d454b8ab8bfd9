/*
 * Default feature manager holding one static instance and a context. Its DRM methods return fixed
 * defaults (null, true, false or a success code), and a subclass such as FeatureManager overrides
 * them. Only player creation, start, stop and destroy do real work. The fragment overload of
 * setupDRM picks the player, plus the downloader when downloads are enabled, then calls the
 * two-argument form.
 */
package com.telvinex.AppUI;

import android.content.Context;

import com.telvinex.AppPlayerCommonFeatures.CDownloaderBase;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPDrmLicenseManager;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayerImpl.VOCommonPlayerImpl;

public class FeatureManagerBase {
    /**
     * Shared slot filled by subclasses; the base class never assigns it.
     */
    protected static FeatureManagerBase sInstance = null;
    protected Context mContext = null;
    protected String m_sConfigJSON = null;
    private static final String TAG = "FeatureMgrBase";

    protected FeatureManagerBase(Context context)
    {
        mContext = context;
        // Called from the constructor, so an override runs before the subclass's field
        // initializers and constructor body.
        withExtraInfo();
    }
    protected FeatureManagerBase()
    {
    }
    public void setContext(Context context)
    {
        mContext = context;
    }

    /**
     * Returns the shared instance without changing the context it holds.
     */
    public static FeatureManagerBase getInstance() {
        return sInstance;
    }

    public static FeatureManagerBase getInstance(Context context)
    {
        // Returns null until a subclass has created the instance.
        if (null != sInstance) {
            sInstance.setContext(context);
        }
        return sInstance;
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE start(VOCommonPlayer player) {
        // Passes the player's return code through unchanged; a null player throws.
        return player.start();
    }

    public VOCommonPlayer createDRMPlayer()
    {
        // Default plain player; FeatureManager replaces it with the current DRM option's player.
        return new VOCommonPlayerImpl();

    }

    public void destroyPlayer(UIPlayer uiPlayer){
        uiPlayer.destroyPlayer();
    }

    public void stopPlayer(UIPlayer uiPlayer){
        uiPlayer.stop();
    }

    public void setDrmType(int drmType){}
    public String getDRMType(){
        return null;
    }

    /**
     * This setter and the two below ignore their argument and always report success.
     */
    public VOOSMPType.VO_OSMP_RETURN_CODE setPlayerExtraURL(String uri)
    {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }
    public VOOSMPType.VO_OSMP_RETURN_CODE setCustomData(String uri)
    {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }
    public VOOSMPType.VO_OSMP_RETURN_CODE setWebInitiator(String uri)
    {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }
    public VOOSMPDrmLicenseManager getLicenseManager(){
        return null;
    }
    public String initDRM() {
        return null;
    }
    public boolean isCommonPlayer() {
        return true;
    }
    public boolean isCommonDRM() {
        return true;
    }
    public boolean isDifferentDRM(Object sourceObj){
        return false;
    }

    public void setupDRM(VOCommonPlayer commonPlayer, CDownloaderBase downloader) {}
    public void setupDRM(InputBaseFragment fragment) {
        // When downloads are disabled the downloader argument is null, so DRM is set on the player
        // only; m_UIPlayer must be non-null.
        setupDRM(fragment.m_UIPlayer.getCommplayer(), fragment.isDownloadEnable() ? fragment.m_cDownloader : null);
    }
    public Object setupOptions(Object drmInfo, boolean isPlayer) {
        return null;
    }
    public Object setupOptionsInternal(Object contentSource, boolean isPlayer, String drmServer) {
        return null;
    }
    protected void withExtraInfo(){
    }
}
