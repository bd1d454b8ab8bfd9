package com.telvinex.AppBehavior;

/**
 * Decides how the app reacts to player and downloader events and to SDK return codes, and holds
 * the option items that configure the player. The reactions and options come from the behaviour
 * XML files read by loadCfgFile().
 */
public interface AppBehaviorManager {

    /**
     * Behaviours an event or return code can ask for. The number is the AppBehavior value used in
     * the event and return code XML files.
     */
    enum APP_BEHAVIOR_EVENT_ID {
        APP_BEHAVIOR_PLAYER_CONTINUE(0),
        APP_BEHAVIOR_PLAYER_STOP(1),
        APP_BEHAVIOR_PLAYER_PAUSE(2),
        APP_BEHAVIOR_DOWNLOADER_CONTINUE(3),
        APP_BEHAVIOR_DOWNLOADER_STOP(4),
        APP_BEHAVIOR_DOWNLOADER_FINISH(5),
        APP_BEHAVIOR_EVENT_ID_MAX(-1);

        private final int value;

        APP_BEHAVIOR_EVENT_ID(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown numbers give APP_BEHAVIOR_EVENT_ID_MAX, which no delegate acts on.
         */
        public static APP_BEHAVIOR_EVENT_ID valueOf(int value) {
            for (APP_BEHAVIOR_EVENT_ID id : values()) {
                if (id.value == value) {
                    return id;
                }
            }
            return APP_BEHAVIOR_EVENT_ID_MAX;
        }

        /**
         * True for the behaviours that go to the downloader delegate.
         */
        public boolean isDownloaderBehavior() {
            return this == APP_BEHAVIOR_DOWNLOADER_CONTINUE || this == APP_BEHAVIOR_DOWNLOADER_STOP
                    || this == APP_BEHAVIOR_DOWNLOADER_FINISH;
        }
    }

    /**
     * Reads the option, event and return code files. Call it before reading any option.
     */
    boolean loadCfgFile();

    /**
     * Returns the enabled option with this id, or null when the files have none.
     */
    OptionItem getOptionItemByID(int id);

    /**
     * Looks the event up in the event files and, when its entry is enabled and asks for an
     * action, hands its behaviour to the player or downloader delegate.
     */
    void processEvent(int eventId, int param1, int param2, Object obj);

    /**
     * Returns 0 when the code needs nothing more (success, unknown or disabled code, or a
     * continue behaviour), 1 when the call failed and its behaviour was handed to a delegate.
     */
    int processReturnCode(String api, int returnCode);

    void setPlayerDelegate(AppBehaviorManagerDelegate delegate);

    void setDownloaderDelegate(AppBehaviorManagerDelegate delegate);
}
