/*
 * DRM scheme that does nothing: it inflates an empty input layout and leaves the player and
 * downloader untouched. The factory returns it for a null or unset type.
 */
package com.telvinex.AppUI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvinex.AppPlayerCommonFeatures.CDownloaderBase;
import com.telvinex.OSMPPlayer.VOCommonPlayer;

import fj.com.walesi.cmsapp.R;

public class DRMNone extends DRMBase {
    static final DRMNone DRM_INSTANCE = new DRMNone();

    @Override
    public String getType() {
        // Returns the canonical class name, which DRMFactory compares against to answer lookups
        // for this type without searching its list.
        return getClass().getCanonicalName();
    }

    @Override
    public String getReadableType() {
        return "None";
    }

    @Override
    public View createInputView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.input_drm_no_input, container, false);
    }

    @Override
    public void setupDRM(Context context, VOCommonPlayer player, CDownloaderBase downloader) {
        return;
    }
}
