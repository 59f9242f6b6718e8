package com.allevan.android.goevent.gcframework.widget.item;

import greendroid.widget.item.Item;

/**
 * A list item for a link: its title and the name of its icon's drawable.
 */
public class LinkItem extends Item {

    public final String title;
    public final String drawableName;

    public LinkItem(String title, String drawableName) {
        this.title = title;
        this.drawableName = drawableName;
    }
}
