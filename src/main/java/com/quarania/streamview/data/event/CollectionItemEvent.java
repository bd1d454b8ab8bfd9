/*
 * Mutable holder for one CollectionItem; the item stays null until setCollectionItem is called,
 * and the getter returns whatever was last set.
 */
package com.quarania.streamview.data.event;

import com.quarania.streamview.data.bean.CollectionItem;

public class CollectionItemEvent {
    private CollectionItem collectionItem;

    public CollectionItem getCollectionItem() {
        return collectionItem;
    }

    public void setCollectionItem(CollectionItem collectionItem) {
        this.collectionItem = collectionItem;
    }
}
