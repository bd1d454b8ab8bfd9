/*
 * A SAX handler that reads return-code XML into a list of ReturnCodeItem objects: each RC start
 * tag opens a working item, the end tags of ErrorCode, Enable, Action, AppBehavior and Description
 * fill it from the buffered text, and the RC end tag appends it to the list.
 */
package com.telvinex.AppBehavior;

import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.voLog;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReturnCodeXMLAnalysis extends DefaultHandler {
    private static final String TAG = "ReturnCodeXMLAnalysis";
    private StringBuffer stringBuffer = new StringBuffer();

    private static final String RC = "RC";
    private static final String ERROR_CODE = "ErrorCode";
    private static final String APP_BEHAVIOR = "AppBehavior";
    private static final String ENABLE = "Enable";
    private static final String ACTION = "Action";
    private static final String DESCRIPTION = "Description";

    /**
     * Kept in the order the RC blocks close; unlike a map, repeated error codes stay as separate
     * entries.
     */
    private ArrayList<ReturnCodeItem> mReturnCodeItems = new ArrayList<ReturnCodeItem>();

    // use for temp item;
    private ReturnCodeItem mReturnCodeItem = null;

    ArrayList<ReturnCodeItem> getReturnCodeItems(){
        return mReturnCodeItems;
    }

    /**
     * Text may arrive in several chunks, so it is appended here and only read and cleared in
     * endElement.
     */
    public void characters(char[] ch, int start, int length) throws SAXException {
        stringBuffer.append(ch, start, length);
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equals(RC)){
            mReturnCodeItem = new ReturnCodeItem();
        }
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        String text = stringBuffer.toString().trim();
        try{
            if (localName.equals(RC)){
                mReturnCodeItems.add(mReturnCodeItem);
                mReturnCodeItem = null;
            } else if (localName.equals(ERROR_CODE)){
                mReturnCodeItem.setId(CommonFunc.parseNumber(text));
            } else if (localName.equals(ENABLE)){
                // The number 1 enables the item; any other number disables it.
                mReturnCodeItem.setEnable(Integer.parseInt(text) == 1 ? true:false);
            } else if (localName.equals(ACTION)){
                // Action and AppBehavior must be decimal integers for Integer.parseInt; the
                // AppBehavior number is then mapped through the enum's valueOf(int).
                mReturnCodeItem.setType(Integer.parseInt(text));
            } else if (localName.equals(APP_BEHAVIOR)){
                mReturnCodeItem.setAppBehavior(AppBehaviorManager.APP_BEHAVIOR_EVENT_ID.valueOf(Integer.parseInt(text)));
            } else if (localName.equals(DESCRIPTION)) {
                mReturnCodeItem.setDescription(text);
            }
        } catch(NullPointerException e){
            e.printStackTrace();
            voLog.e(TAG, "Fail to set attribute for null pointer, please check.");
        }
        stringBuffer.setLength(0);
    }
}
