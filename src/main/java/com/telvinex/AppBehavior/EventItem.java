package com.telvinex.AppBehavior;

import java.util.ArrayList;

/**
 * One Event, DLEvent or UIEvent entry of the event file: an event id, the behaviour it asks for
 * and descriptions of known Param1 / Param2 values.
 */
public class EventItem {

    /**
     * Which block of the event file the entry came from; stored as its ordinal.
     */
    public enum EVENT_CATEGORY {
        PLAYER_EVENT,
        DOWNLOADER_EVENT,
        APP_EVENT
    }

    private long mId = 0;
    private boolean mEnable = false;
    /**
     * Action: 0 only logs the event, 1 hands the behaviour to a delegate.
     */
    private int mType = 0;
    private AppBehaviorManager.APP_BEHAVIOR_EVENT_ID mAppBehavior = AppBehaviorManager.APP_BEHAVIOR_EVENT_ID.APP_BEHAVIOR_EVENT_ID_MAX;
    private String mDescription = "";
    private int mEventCategory = EVENT_CATEGORY.PLAYER_EVENT.ordinal();
    private final ArrayList<Param> mParam1 = new ArrayList<>();
    private final ArrayList<Param> mParam2 = new ArrayList<>();

    /**
     * A known value of a parameter and what it means.
     */
    public class Param {
        private long mParamValue = 0;
        private String mDescription = "";

        public long getParamValue() {
            return mParamValue;
        }

        public void setParamValue(long value) {
            mParamValue = value;
        }

        public String getDescription() {
            return mDescription;
        }

        public void setDescription(String description) {
            mDescription = description;
        }
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public AppBehaviorManager.APP_BEHAVIOR_EVENT_ID getAppBehavior() {
        return mAppBehavior;
    }

    public void setAppBehavior(AppBehaviorManager.APP_BEHAVIOR_EVENT_ID appBehavior) {
        mAppBehavior = appBehavior;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setEventCategory(int category) {
        mEventCategory = category;
    }

    public void addParam1(Param param) {
        mParam1.add(param);
    }

    public void addParam2(Param param) {
        mParam2.add(param);
    }

    /**
     * Description of the Param1 value, or null when the file does not list it.
     */
    public String getParam1Description(long value) {
        return findDescription(mParam1, value);
    }

    public String getParam2Description(long value) {
        return findDescription(mParam2, value);
    }

    private static String findDescription(ArrayList<Param> params, long value) {
        for (Param param : params) {
            if (param.getParamValue() == value) {
                return param.getDescription();
            }
        }
        return null;
    }
}
