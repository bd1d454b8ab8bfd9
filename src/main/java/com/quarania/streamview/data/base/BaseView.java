package com.quarania.streamview.data.base;

/**
 * View side of a presenter pair, where T is the presenter type.
 */
public interface BaseView<T> {

    // This method is used to set the presenter
    void setPresenter(T presenter);

    // Sets up the views.
    void initViews();

    // This method is used to verify if the activity or fragment is active.
    boolean isActive();
}
