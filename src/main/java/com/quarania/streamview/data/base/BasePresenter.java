/*
 * Contract for presenters: start their work, and cancel any pending requests.
 */
package com.quarania.streamview.data.base;

public interface BasePresenter {

    void start();

    void cancelRequest();
}
