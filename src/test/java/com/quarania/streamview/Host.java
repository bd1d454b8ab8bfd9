package com.quarania.streamview;

import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;

/**
 * What the Android host gives the app and a plain JVM doesn't: Retrofit delivers its callbacks on Android's main looper only
 * when the VM names itself "Dalvik", as a device does. The name is set while Retrofit picks its platform, then put back.
 */
final class Host {
    private Host() {
    }

    static void prepare() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Host.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        Robolectric.setupContentProvider(FacebookInitProvider.class, "fj.com.walesi.cmsapp.FacebookInitProvider");
    }
}
