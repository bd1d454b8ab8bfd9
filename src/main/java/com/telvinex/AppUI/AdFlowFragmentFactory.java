/*
 * Static factory that returns a new AdFlowFragment on every call.
 */
package com.telvinex.AppUI;

public class AdFlowFragmentFactory {

    public static AdFlowBaseFragment createAdFlowFragment() {
        return new AdFlowFragment();
    }
}
