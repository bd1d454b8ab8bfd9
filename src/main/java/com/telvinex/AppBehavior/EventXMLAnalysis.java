/*
 * A SAX handler that turns event-definition XML into EventItem objects sorted into three maps by
 * tag: Event, DLEvent or UIEvent. The start tag of one of those opens a working item, child end
 * tags fill it from the buffered text, and its own end tag stamps the category and files it under
 * its id. Param1, Param2 and ObjParam flags track which parameter section the nested item elements
 * belong to. The getters hand out the live maps, so they are complete only once parsing ends.
 */
package com.telvinex.AppBehavior;

import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.voLog;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EventXMLAnalysis extends DefaultHandler {
    private static final String TAG = "EventXMLAnalysis";
    /**
     * Collects character data since the last end tag; endElement reads it trimmed and then clears
     * it.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    private static final String ITEM = "item";
    private static final String VALUE = "value";

    private static final String EVENT = "Event";
    private static final String DLEVENT = "DLEvent";
    private static final String UIEvent = "UIEvent";
    private static final String EVENT_ID = "EventId";
    private static final String ENABLE = "Enable";
    private static final String ACTION = "Action";
    private static final String APP_BEHAVIOR = "AppBehavior";
    private static final String DESCRIPTION = "Description";

    private static final String PARAM1 = "Param1";
    private static final String PARAM2 = "Param2";
    private static final String OBJPARAM = "ObjParam";

    /**
     * Keyed by event id, so a later event with the same id replaces an earlier one in the same
     * map.
     */
    private HashMap<Long, EventItem> mOSMPEventItems = new HashMap<>();
    private HashMap<Long, EventItem> mDownloadEventItems = new HashMap<>();
    private HashMap<Long, EventItem> mAppEventItems = new HashMap<>();

    // use for temp item;
    private EventItem mEventItem = null;
    private EventItem.Param mParam1 = null;
    private EventItem.Param mParam2 = null;
    private EventItem.Param mObjParam = null;
    private boolean mIsParam1 = false;
    private boolean mIsParam2 = false;
    private boolean mIsObjParam = false;

    HashMap<Long, EventItem> getOSMPEventItem(){
        return mOSMPEventItems;
    }

    HashMap<Long, EventItem> getDownloadEventItem(){
        return mDownloadEventItems;
    }

    HashMap<Long, EventItem> getAppEventItem(){
        return mAppEventItems;
    }

    /**
     * Param1 and Param2 are nulled once their item ends, so a non-null one is the Param just
     * created; ObjParam is used only when both are null.
     */
    private EventItem.Param getCurParam(){
        EventItem.Param param = null;
        if (mParam2 != null){
            param = mParam2;
        } else if (mParam1 != null){
            param = mParam1;
        } else {
            param = mObjParam;
        }
        return param;
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        stringBuffer.append(ch, start, length);
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equals(EVENT) || localName.equals(DLEVENT) || localName.equals(UIEvent)){
            mEventItem = new EventItem();
        } else if (localName.equals(PARAM1)){
            mIsParam1 = true;
        } else if (localName.equals(PARAM2)) {
            mIsParam2 = true;
        } else if (localName.equals(OBJPARAM)) {
            mIsObjParam = true;
        }
        // An item creates a Param on the working event for whichever section is open, with Param1
        // taking precedence over Param2 and ObjParam, and takes its value from the value
        // attribute.
        if (localName.equals(ITEM)){
            if (mIsParam1){
                mParam1 = mEventItem.new Param();
            } else if (mIsParam2){
                mParam2 = mEventItem.new Param();
            } else if (mIsObjParam){
                mObjParam = mEventItem.new Param();
            }
            String paramValue = attributes.getValue(VALUE);
            // If getCurParam returns null, the NullPointerException is logged and parsing
            // continues.
            try {
                getCurParam().setParamValue(CommonFunc.parseNumber(paramValue));
            } catch (NullPointerException e){
                e.printStackTrace();
                voLog.e(TAG, "Fail to set attribute for null pointer, please check.");
            }
        }
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        String text = stringBuffer.toString().trim();
        try{
            // The category ordinal and target map follow the tag; the id must already be set by an
            // EventId child, because the item is filed under getId() here.
            if (localName.equals(EVENT)||localName.equals(DLEVENT)||localName.equals(UIEvent)){
                if (localName.equals(EVENT)){
                    mEventItem.setEventCategory(EventItem.EVENT_CATEGORY.PLAYER_EVENT.ordinal());
                    mOSMPEventItems.put(mEventItem.getId(),mEventItem);
                }else if (localName.equals(DLEVENT)){
                    mEventItem.setEventCategory(EventItem.EVENT_CATEGORY.DOWNLOADER_EVENT.ordinal());
                    mDownloadEventItems.put(mEventItem.getId(),mEventItem);
                }else if (localName.equals(UIEvent)){
                    mEventItem.setEventCategory(EventItem.EVENT_CATEGORY.APP_EVENT.ordinal());
                    mAppEventItems.put(mEventItem.getId(),mEventItem);
                }
                mEventItem = null;
            } else if (localName.equals(EVENT_ID)){
                mEventItem.setId(CommonFunc.parseNumber(text));
            } else if (localName.equals(ENABLE)){
                // Only the number 1 enables the event; 0 or 2 leave it disabled, and non-numeric
                // text makes Integer.parseInt throw, which this catch does not handle.
                mEventItem.setEnable(Integer.parseInt(text) == 1 ? true:false);
            } else if (localName.equals(ACTION)){
                mEventItem.setType(Integer.parseInt(text));
            } else if (localName.equals(APP_BEHAVIOR)){
                mEventItem.setAppBehavior(AppBehaviorManager.APP_BEHAVIOR_EVENT_ID.valueOf(Integer.parseInt(text)));
            } else if (localName.equals(DESCRIPTION)) {
                mEventItem.setDescription(text);
            } else if (localName.equals(PARAM1)) {
                mIsParam1 = false;
            } else if (localName.equals(PARAM2)) {
                mIsParam2 = false;
            } else if (localName.equals(OBJPARAM)) {
                mIsObjParam = false;
            }

            // An item end attaches the finished Param, with the item's text as its description,
            // then clears the slot so getCurParam finds the next one.
            if (localName.equals(ITEM)){
                if (mIsParam1){
                    mParam1.setDescription(text);
                    mEventItem.addParam1(mParam1);
                    mParam1 = null;
                } else if (mIsParam2){
                    mParam2.setDescription(text);
                    mEventItem.addParam2(mParam2);
                    mParam2 = null;
                }
            }
        } catch(NullPointerException e){
            e.printStackTrace();
            voLog.e(TAG, "Fail to set attribute for null pointer, please check.");
        }
        stringBuffer.setLength(0);
    }
}
