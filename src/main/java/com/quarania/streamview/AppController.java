package com.quarania.streamview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quarania.streamview.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application. It gives static access to itself (as the app context) and keeps the activities
 * that register with addActivity, so exit() can close them all.
 */
public class AppController extends Application {
    private static final String LOG_TAG = "AppController";

    private static AppController sInstance;

    private final List<Activity> mActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // A destroyed activity is forgotten, so the list never holds a dead screen.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (mActivities) {
                    mActivities.remove(activity);
                }
            }
        });
    }

    /**
     * The running application; null before it has been created.
     */
    public static synchronized AppController getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        synchronized (mActivities) {
            if (activity != null && !mActivities.contains(activity)) {
                mActivities.add(activity);
            }
        }
    }

    /**
     * Finishes every registered activity that is still open. The process keeps running.
     */
    public void exit() {
        List<Activity> activities;
        synchronized (mActivities) {
            activities = new ArrayList<>(mActivities);
            mActivities.clear();
        }
        L.i(LOG_TAG + " exit, finishing " + activities.size() + " activities");
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
