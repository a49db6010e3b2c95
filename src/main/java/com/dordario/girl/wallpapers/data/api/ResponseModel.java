/*
 * Holds the items of one list answer in data. The no-argument constructor starts with an empty
 * list, and getData fills one in when data is null, so callers can iterate without null checks.
 */
package com.dordario.girl.wallpapers.data.api;

import java.util.ArrayList;
import java.util.List;

/**
 * A server answer: its items sit in the json array "data".
 */
public final class ResponseModel<T> {
    public List<T> data;

    public ResponseModel() {
        this(null, 1, null);
    }

    public ResponseModel(List<T> data) {
        this.data = data;
    }

    /**
     * Bit 1 of mask replaces data with a new empty list: mask 1 ignores data and mask 0 keeps it.
     * marker is not read.
     */
    public ResponseModel(List<T> data, int mask, Object marker) {
        this((mask & 1) != 0 ? new ArrayList<T>() : data);
    }

    /** Never null: a missing array reads as an empty, modifiable list. */
    public final List<T> getData() {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        return this.data;
    }
}
