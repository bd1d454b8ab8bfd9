/*
 * Concrete ad-flow fragment whose setUIPlayer ignores the player it is given.
 */
package com.telvinex.AppUI;

import com.telvinex.AppPlayerCommonFeatures.UIPlayer;

public class AdFlowFragment extends AdFlowBaseFragment {

    @Override
    public void setUIPlayer(UIPlayer uiPlayer) {

    }
}
