/*
 * Abstract fragment base that requires subclasses to accept a UIPlayer through setUIPlayer.
 */
package com.telvinex.AppUI;

import androidx.fragment.app.Fragment;

import com.telvinex.AppPlayerCommonFeatures.UIPlayer;

public abstract class AdFlowBaseFragment extends Fragment {
    public abstract void setUIPlayer(UIPlayer uiPlayer);
}
