package com.quarania.streamview.data.bean;

/**
 * EventBus event. action 1 asks the main screens to reload the stored name and avatar; action 2 is
 * posted by registration with a note for the login screen.
 */
public class MessageEvent {
    private int action;
    private String message;

    public MessageEvent(int action, String message) {
        this.action = action;
        this.message = message;
    }

    public int getAction() {
        return action;
    }
}
