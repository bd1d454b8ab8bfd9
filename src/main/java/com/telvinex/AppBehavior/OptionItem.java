package com.telvinex.AppBehavior;

import java.util.ArrayList;

/**
 * One Optionitem of the option file. Select is the chosen setting (for on/off options 1 means on,
 * for list options the index into the value list); the value list holds the values the option
 * offers.
 */
public class OptionItem {
    private int mId = 0;
    private boolean mEnable = false;
    private int mPlatform = 0;
    private String mTitle = "";
    private String mDescription = "";
    private int mUIType = 0;
    private int mSelect = 0;
    private String mDefaultValue = "";
    private String mPreferenceCategoryTitle = null;
    /**
     * Set when setSelect changes the selection, cleared by the player once it has applied it.
     */
    private boolean mStatusChanged = false;
    private final ArrayList<ValueListItem> mValueList = new ArrayList<>();
    private final ArrayList<OptionItem> mChildItems = new ArrayList<>();
    private final ArrayList<OptionItem> mParentItems = new ArrayList<>();

    /**
     * One entry of the value list: a number (Value), a string (Text) and its label (ItemTitle).
     */
    public class ValueListItem {
        private String mTitle = "";
        private int mValue = 0;
        private String mText = "";
        private int mPlatform = 0;

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public int getValue() {
            return mValue;
        }

        public void setValue(int value) {
            mValue = value;
        }

        public String getText() {
            return mText;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setPlatform(int platform) {
            mPlatform = platform;
        }
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setPlatform(int platform) {
        mPlatform = platform;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setUIType(int uiType) {
        mUIType = uiType;
    }

    public int getSelect() {
        return mSelect;
    }

    public void setSelect(int select) {
        if (select != mSelect) {
            mStatusChanged = true;
        }
        mSelect = select;
    }

    public boolean getStatusChanged() {
        return mStatusChanged;
    }

    public void setStatusChanged(boolean changed) {
        mStatusChanged = changed;
    }

    public void setDefaultValue(String defaultValue) {
        mDefaultValue = defaultValue;
    }

    public void setPreferenceCategoryTitle(String title) {
        mPreferenceCategoryTitle = title;
    }

    public void addValueListItem(ValueListItem item) {
        if (item != null) {
            mValueList.add(item);
        }
    }

    /**
     * Returns null when index is outside the value list.
     */
    public ValueListItem getValueListItem(int index) {
        if (index < 0 || index >= mValueList.size()) {
            return null;
        }
        return mValueList.get(index);
    }

    public int getValueListItemCount() {
        return mValueList.size();
    }

    public void addChildItem(OptionItem child) {
        mChildItems.add(child);
    }

    public void addParentItem(OptionItem parent) {
        mParentItems.add(parent);
    }
}
