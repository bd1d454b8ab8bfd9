/*
 * Process-wide registry of DRM schemes. It also holds the currently selected scheme type and the
 * DRM type last recorded for each player object. The static initializer creates the lists and
 * registers the built-in schemes through DRMSettings, which calls back into getInstance while the
 * class is still initializing. Callers select a scheme by its type string and resolve it with
 * getDRM. saveDRMTypeInfo and isDifferentDRM let them compare a player's recorded type with a
 * newly chosen one.
 */
package com.telvinex.AppUI;

import android.text.TextUtils;

import com.telvinex.AppPlayerCommonFeatures.voLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DRMFactory {
    private static final String TAG = "@@@DRMFactory";
    private static final Object sFactoryLock = new Object();
    private static DRMFactory sFactory;

    /**
     * Starts as the DRMNone type, so getDRM() returns DRMNone until a scheme is selected.
     */
    private String sCurrentDRMType = DRMNone.DRM_INSTANCE.getType();
    private static ArrayList<DRMBase> sDRMList;
    private static ArrayList<DRMPlayerTypeInfo> sDRMPlayerTypeInfoList;
    final class DRMPlayerTypeInfo {
        /**
         * A weak reference, so this bookkeeping never keeps a player alive; cleared entries are
         * removed in isDifferentDRM.
         */
        final WeakReference<Object> mPlayerWeakRef;
        final String mDrmType;

        DRMPlayerTypeInfo(Object player, String type) {
            mPlayerWeakRef = new WeakReference<>(player);
            mDrmType = type;
        }
    }

    static {
        // The lists must exist before DRMSettings.init(), because that call immediately runs
        // addDRM on the instance.
        sDRMList = new ArrayList<DRMBase>();
        sDRMPlayerTypeInfoList = new ArrayList<DRMPlayerTypeInfo>();
        DRMSettings.init();
    }

    public static DRMFactory getInstance(){
        // Creates the single instance lazily; the inner check stops two racing threads from both
        // building one.
        if (sFactory == null){
            synchronized (sFactoryLock) {
                if (sFactory == null) {
                    sFactory = new DRMFactory();
                }
            }
        }
        return sFactory;
    }

    synchronized void addDRM(DRMBase drm){
        sDRMList.add(drm);
    }

    synchronized DRMBase getDRM() {
        return getDRM(getCurrentDRMType());
    }

    private synchronized DRMBase getDRM(String type) {
        // DRMNone is never added to the list, so its type, or null, is answered here directly.
        if (type == null || TextUtils.equals(type, DRMNone.DRM_INSTANCE.getType())) {
            return DRMNone.DRM_INSTANCE;
        }
        DRMBase ret = null;
        for (DRMBase drmBase : sDRMList) {
            if (TextUtils.equals(drmBase.getType(), type)) {
                ret = drmBase;
                break;
            }
        }
        // An unregistered type, such as a class name never passed to addDRM, is an error rather
        // than a silent fallback.
        if (ret == null) {
            throw new IllegalArgumentException("Unknown DRM type "
                    + type
                    + " Please check if registered in the DRM factory");
        }
        return ret;
    }

    synchronized List<DRMBase> getDRMList() {
        // Returns a copy, so callers can iterate over it while addDRM runs.
        return new ArrayList<>(sDRMList);
    }

    public synchronized String getCurrentDRMType() {
        return sCurrentDRMType;
    }

    public synchronized void setCurrentDRMType(String currentDRMType) {
        this.sCurrentDRMType = currentDRMType;
    }

    public synchronized void saveDRMTypeInfo(Object player, String drmType) {
        // Remove old type info
        Iterator<DRMPlayerTypeInfo> iterator = sDRMPlayerTypeInfoList.iterator();
        while (iterator.hasNext()) {
            if (player == iterator.next().mPlayerWeakRef.get()) {
                iterator.remove();
            }
        }
        // Add current type info
        sDRMPlayerTypeInfoList.add(new DRMPlayerTypeInfo(player, drmType));
        voLog.v(TAG, "Save player " + player + " with drm type " + drmType);
    }

    /** Return true only if player type exists and if different with current DRM type */
    synchronized boolean isDifferentDRM(Object currentPlayerObject, String currentDrmType) {
        if (currentPlayerObject == null) {
            voLog.e(TAG, "Should not be null");
            return false;
        }

        Iterator<DRMPlayerTypeInfo> iterator = sDRMPlayerTypeInfoList.iterator();
        while (iterator.hasNext()) {
            DRMPlayerTypeInfo info = iterator.next();
            Object player = info.mPlayerWeakRef.get();
            // Entries whose player has been collected are removed as the loop passes them; entries
            // after a match are not visited.
            if (player == null) {
                // Clean up
                iterator.remove();
                continue;
            }
            if (player == currentPlayerObject) {
                // For example, a saved type ending in DRMVerimatrix against a current type ending
                // in DRMNone returns true; equal types return false.
                return !TextUtils.equals(info.mDrmType, currentDrmType);
            }
        }
        voLog.e(TAG, "Unable to find type for current player. Missed to save info?");
        return false;
    }
}
