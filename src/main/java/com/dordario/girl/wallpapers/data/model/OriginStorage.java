/*
 * Plain holder of the server's storage answer; its fields are only read, and stay null when the
 * answer leaves them out.
 */
package com.dordario.girl.wallpapers.data.model;

/**
 * Where the server keeps its files, and the language and country it picked.
 */
public final class OriginStorage {
    public String fullStorage;
    public String lang;
    public String storageOrigin;

    public final String getFullStorage() {
        return this.fullStorage;
    }

    public final String getLang() {
        return this.lang;
    }

    public final String getStorageOrigin() {
        return this.storageOrigin;
    }
}
