/*
 * Serializable bean that wraps one list of play list items.
 */
package com.telvinex.AppUI.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayListCluster implements Serializable {
    private List<PlayListItem> playListItems;

    public List<PlayListItem> getPlayListItems() {
        // A null list yields a new empty list on each call, so items added to it are not kept.
        return playListItems == null ? new ArrayList<>() : playListItems;
    }

    public void setPlayListItems(List<PlayListItem> playListItems) {
        this.playListItems = playListItems;
    }
}
