package com.quarania.streamview.views.services;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Event bus over LiveData: one channel per key ("activity_control", "notification_control",
 * "fragment_control"), shared by every screen and service that asks for that key.
 * <p>
 * Events are not sticky: an observer receives only values posted after it started observing, so a
 * screen or service opened later does not replay an old "STOP" or "profile". Delivery follows the
 * owner's lifecycle as with any LiveData.
 */
public class LiveDataBus {
    private static volatile LiveDataBus INSTANCE;

    private final Map<String, BusMutableLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus getInstance() {
        if (INSTANCE == null) {
            synchronized (LiveDataBus.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LiveDataBus();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The channel for key; the type only types the caller's view of it.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> BusMutableLiveData<T> with(String key, Class<T> type) {
        BusMutableLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new BusMutableLiveData<>();
            bus.put(key, liveData);
        }
        return (BusMutableLiveData<T>) liveData;
    }

    public static class BusMutableLiveData<T> extends MutableLiveData<T> {
        /** Counts the values set; compared with the count an observer saw when it registered. */
        private int mVersion = 0;
        private final Map<Observer<? super T>, Observer<T>> mWrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            mVersion++;
            super.setValue(value);
        }

        /**
         * Receives only values set from now on.
         */
        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            observe(owner, true, observer);
        }

        /**
         * With ignoreSticky true the value already held is skipped and only later values are
         * delivered; with false the held value is delivered too, as plain LiveData does.
         */
        public void observe(@NonNull LifecycleOwner owner, boolean ignoreSticky, @NonNull Observer<? super T> observer) {
            if (!ignoreSticky) {
                super.observe(owner, observer);
                return;
            }
            Observer<T> wrapper = new SkipHeldValueObserver<>(this, observer, mVersion);
            mWrappers.put(observer, wrapper);
            super.observe(owner, wrapper);
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper = mWrappers.remove(observer);
            super.removeObserver(wrapper != null ? wrapper : observer);
            if (observer instanceof SkipHeldValueObserver) {
                mWrappers.values().remove(observer);
            }
        }
    }

    private static class SkipHeldValueObserver<T> implements Observer<T> {
        private final BusMutableLiveData<T> mLiveData;
        private final Observer<? super T> mObserver;
        private final int mStartVersion;

        SkipHeldValueObserver(BusMutableLiveData<T> liveData, Observer<? super T> observer, int startVersion) {
            mLiveData = liveData;
            mObserver = observer;
            mStartVersion = startVersion;
        }

        @Override
        public void onChanged(T value) {
            if (mLiveData.mVersion > mStartVersion) {
                mObserver.onChanged(value);
            }
        }
    }
}
