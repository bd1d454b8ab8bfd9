/*
 * Registers the three built-in DRM singletons; DRMFactory's static initializer calls it.
 */
package com.telvinex.AppUI;

class DRMSettings {
    static void init() {
        DRMFactory factory = DRMFactory.getInstance();
        factory.addDRM(DRMVerimatrix.DRM_INSTANCE);
        factory.addDRM(DRMTelviNexPlayready.DRM_INSTANCE);
        factory.addDRM(DRMTelviNexWidevine.DRM_INSTANCE);
    }
}
