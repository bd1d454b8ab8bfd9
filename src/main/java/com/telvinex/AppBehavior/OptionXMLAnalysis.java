/*
 * A SAX handler that builds option menus from XML: each Fragment becomes an OptionFragment holding
 * its Optionitem entries, and every Optionitem is also appended to one flat list across fragments.
 * Nested Optionitem elements are tracked on a stack, whose top is the item that leaf tags such as
 * Title or Enable fill in, and each nested item is linked to its parent in both directions. Inside
 * an option item, item elements build value-list entries, and a PreferenceCategory block stamps
 * its title on the option items it contains. Results are read through the getters after parsing
 * completes.
 */
package com.telvinex.AppBehavior;

import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.voLog;

import java.util.ArrayList;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class OptionXMLAnalysis extends DefaultHandler{
    private static final String TAG = "OptionXMLAnalysis";

    private static final String UI_TYPE = "UIType";
    private static final String PLATFORM = "Platform";
    private static final String OPTION_ITEM = "Optionitem";
    private static final String FRAGMENT = "Fragment";
    private static final String FRAGMENT_TITLE = "FragmentTitle";
    private static final String ITEM = "item";
    private static final String ITEM_TITLE = "ItemTitle";
    private static final String ITEM_VALUE = "Value";
    private static final String TEXT = "Text";
    private static final String ENABLE = "Enable";
    private static final String OPTION_ID = "OptionId";
    private static final String TITLE = "Title";
    private static final String SELECTED = "Selected";
    private static final String DEFAULT_VALUE = "DefaultValue";
    private static final String DESCRIPTION = "Description";
    private static final String PREFERENCE_CATEGORY = "PreferenceCategory";
    private static final String PREFERENCE_CATEGORY_TITLE = "PreferenceCategoryTitle";

    /**
     * Holds character data since the last end tag; it is trimmed and cleared at every end tag.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    private ArrayList<OptionFragment> mOptionFragments = new ArrayList<OptionFragment>();
    private OptionFragment mOptionFragment = null;

    private ArrayList<OptionItem> mOptionItems = new ArrayList<OptionItem>();
    /**
     * The category title is copied into each item when that item starts, so
     * PreferenceCategoryTitle must close before the option items it should label.
     */
    private boolean mInPreferenceCategory = false;
    private String mPreferenceCategory = null;
    /**
     * The top is the innermost open Optionitem; items are pushed at their start tag and popped at
     * their end tag.
     */
    private Stack<OptionItem> mStackOptionItem = new Stack<OptionItem>();
    /**
     * Non-null only between the start and end of a value-list item element, which decides whether
     * a Platform tag belongs to that entry or to the option item.
     */
    private OptionItem.ValueListItem mValueListItem = null;

    public ArrayList<OptionFragment> getOptionFragments(){
        return mOptionFragments;
    }

    public ArrayList<OptionItem> getOptionItems(){
        return mOptionItems;
    }

    /**
     * Returns null instead of throwing when no option item is open.
     */
    private OptionItem getCurOptionItem(){
        return mStackOptionItem.empty() ? null : mStackOptionItem.peek();
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        stringBuffer.append(ch, start, length);
        super.characters(ch, start, length);
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equals(FRAGMENT)){
            mOptionFragment = new OptionFragment();
        } else if (localName.equals(PREFERENCE_CATEGORY)){
            mInPreferenceCategory = true;
        } else if (localName.equals(OPTION_ITEM)){
            // Option items outside any fragment are logged and skipped, so nothing is pushed and
            // their end tag takes the empty-stack branch.
            if (mOptionFragment == null){
                voLog.e(TAG, "Found option item but not in fragment");
            } else {
                ArrayList<OptionItem> listOptionItems = mOptionFragment.getOptionItems();

                // The parent is read before the push; for a top-level item the stack is empty and
                // no link is made.
                OptionItem parent = getCurOptionItem();
                OptionItem curItem = new OptionItem();
                mStackOptionItem.push(curItem);
                curItem.setPreferenceCategoryTitle(mPreferenceCategory);
                listOptionItems.add(curItem);
                mOptionItems.add(curItem);

                if (parent != null) {
                    parent.addChildItem(curItem);
                    curItem.addParentItem(parent);
                }
            }
        } else if (localName.equals(ITEM)){
            // Value-list entries are created on the innermost open option item, which must exist.
            mValueListItem = getCurOptionItem().new ValueListItem();
        }
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        String text = stringBuffer.toString().trim();
        try{
            // A fragment joins the result list only when it closes.
            if (localName.equals(FRAGMENT)){
                mOptionFragments.add(mOptionFragment);
                mOptionFragment = null;
            } else if (localName.equals(FRAGMENT_TITLE)){
                if (mOptionFragment != null){
                    mOptionFragment.setFragmentTitle(text);
                } else {
                    voLog.e(TAG, "mOptionMenu is null when setting title");
                }
            } else if (localName.equals(PREFERENCE_CATEGORY)){
                // Leaving a category clears its title, so later items outside it get a null
                // category title.
                mInPreferenceCategory = false;
                mPreferenceCategory = null;
            } else if (localName.equals(PREFERENCE_CATEGORY_TITLE)){
                if (mInPreferenceCategory){
                    mPreferenceCategory = text;
                } else {
                    voLog.e(TAG, "Find preference title " + text + " but not in preference category block, skip");
                }
            } else if (localName.equals(OPTION_ITEM)){
                if (!mStackOptionItem.empty()){
                    mStackOptionItem.pop();
                } else {
                    voLog.e(TAG, "Unknown level of option item");
                }
            } else if (localName.equals(OPTION_ID)){
                getCurOptionItem().setId(Integer.parseInt(text));
            } else if (localName.equals(ENABLE)){
                getCurOptionItem().setEnable(Integer.parseInt(text) == 1 ? true:false);
            } else if (localName.equals(PLATFORM)){
                int Platform = Integer.parseInt(text);
                if(mValueListItem!=null)
                    mValueListItem.setPlatform(Platform);
                else
                    getCurOptionItem().setPlatform(Platform);
            } else if (localName.equals(TITLE)){
                getCurOptionItem().setTitle(text);
            } else if (localName.equals(DESCRIPTION)){
                getCurOptionItem().setDescription(text);
            } else if (localName.equals(UI_TYPE)){
                getCurOptionItem().setUIType(Integer.parseInt(text));
            } else if (localName.equals(SELECTED)){
                getCurOptionItem().setSelect(Integer.parseInt(text));
            } else if (localName.equals(DEFAULT_VALUE)){
                // The parsed number is truncated to int and stored as its decimal string.
                getCurOptionItem().setDefaultValue(String.valueOf((int)CommonFunc.parseNumber(text)));
            } else if (localName.equals(ITEM)){
                getCurOptionItem().addValueListItem(mValueListItem);
                mValueListItem = null;
            } else if (localName.equals(ITEM_TITLE)){
                mValueListItem.setTitle(text);
            } else if (localName.equals(ITEM_VALUE)) {
                mValueListItem.setValue((int)CommonFunc.parseNumber(text));
            } else if (localName.equals(TEXT)) {
                mValueListItem.setText(text);
            }
        } catch(NullPointerException e){
            e.printStackTrace();
            voLog.e(TAG, "Fail to set attribute for null pointer, please check.");
        }
        stringBuffer.setLength(0);
    }

    /**
     * An inner class, so each instance is tied to the handler that made it; it holds a title,
     * empty until FragmentTitle closes, and its option items in the order their start tags appear.
     */
    public class OptionFragment {
       String mTitle =  "";
       ArrayList<OptionItem> mOptionItems = new ArrayList<OptionItem>();

       public OptionFragment(){
       }

       public ArrayList<OptionItem> getOptionItems(){
           return mOptionItems;
       }

       public String getFragmentTitle(){
           return mTitle;
       }

       public void setFragmentTitle(String title){
           mTitle = title;
       }

    }
}
