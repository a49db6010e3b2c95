/*
 * Holds one event list. getData replaces a missing array with an empty list and keeps it, so later
 * calls return that same list.
 */
package com.dordario.girl.wallpapers.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification event list: {"id": "...", "data": [NotifyModel...]}.
 */
public final class EventModel {
    public String id;
    public List<NotifyModel> data;

    public final String getId() {
        return this.id;
    }

    public final List<NotifyModel> getData() {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        return this.data;
    }
}
