package com.quarania.streamview.utils;

/**
 * Receives the HTML that a web page hands over through InJavaScriptLocalObj.
 */
public interface HtmlContentListener {
    void showHtml(String html);
}
