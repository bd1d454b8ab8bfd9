/*
 * Creates and initialises a player. It takes the DRM player from FeatureManager, or the plain
 * VOCommonPlayerImpl when that is null, records the DRM type for it with DRMFactory, and then
 * calls init with the chosen engine and an init parameter holding the context and native library
 * path. The player is returned even if init fails; the failure code is only logged, so callers
 * can't tell from the return value.
 */
package com.telvinex.AppPlayerCommonFeatures;

import android.content.Context;

import com.telvinex.AppUI.DRMFactory;
import com.telvinex.AppUI.FeatureManager;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPInitParam;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayerImpl.VOCommonPlayerImpl;

public class APPCommonPlayerControlHelper {
    private static final String TAG = "@@@OSMP+APPCommonPlayerControl";

    /**
     * Create player
     *
     * @return the initialized player
     */
    public static VOCommonPlayer createPlayer(Context context, VOOSMPType.VO_OSMP_PLAYER_ENGINE playerEngine) {

        String strLibPath = CommonFunc.getUserNativeLibPath(context);
        VOOSMPInitParam voInit = new VOOSMPInitParam();
        voInit.setContext(context);
        voInit.setLibraryPath(strLibPath);

        VOCommonPlayer osmpPlayer = null;
        osmpPlayer =  FeatureManager.getInstance(context).createDRMPlayer();
        if (osmpPlayer == null) {
            voLog.i(TAG, "createDRMPlayer return null.");
            osmpPlayer = new VOCommonPlayerImpl();
        }

        // The DRM type is saved before init, and this also happens for the fallback player.
        DRMFactory.getInstance().saveDRMTypeInfo(osmpPlayer, FeatureManager.getInstance(context).getDRMType());

        VOOSMPType.VO_OSMP_RETURN_CODE ret = osmpPlayer.init(playerEngine, voInit);
        if (ret == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
            voLog.i(TAG, "MediaPlayer is initialized.");
        }else {
            voLog.e(TAG, "MediaPlayer is initialized failed! ret : " + ret);
        }

        // Returned whatever init reported, so it may not be initialised.
        return osmpPlayer;
    }

}
