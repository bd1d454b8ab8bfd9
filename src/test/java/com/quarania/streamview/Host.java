package com.quarania.streamview;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * What the Android host gives the app and Robolectric doesn't. Retrofit delivers its callbacks on Android's main looper only
 * when the VM names itself "Dalvik", as a device does: the name is set while Retrofit picks its platform, then put back. A
 * device creates the manifest's content providers before the app runs; Robolectric doesn't, so Firebase's and Facebook's
 * are set up here.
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
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "fj.com.walesi.cmsapp.firebaseinitprovider");
        Robolectric.setupContentProvider(FacebookInitProvider.class, "fj.com.walesi.cmsapp.FacebookInitProvider");
    }
}
