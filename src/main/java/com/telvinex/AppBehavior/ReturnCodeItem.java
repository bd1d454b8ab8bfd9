package com.telvinex.AppBehavior;

/**
 * One RC entry of the return code file: an SDK return code and the behaviour it asks for.
 */
public class ReturnCodeItem {
    private long mId = 0;
    private boolean mEnable = false;
    /**
     * Action: 0 only logs the code, 1 hands the behaviour to a delegate.
     */
    private int mType = 0;
    private AppBehaviorManager.APP_BEHAVIOR_EVENT_ID mAppBehavior = AppBehaviorManager.APP_BEHAVIOR_EVENT_ID.APP_BEHAVIOR_EVENT_ID_MAX;
    private String mDescription = "";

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
}
