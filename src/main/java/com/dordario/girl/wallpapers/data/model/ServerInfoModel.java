/*
 * Holds the list answer's pages, one per country. getServerInfo replaces a missing array with an
 * empty list and keeps it, so callers never see null.
 */
package com.dordario.girl.wallpapers.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's list answer: {"serverInfo": [ListWallpapersModel...]}.
 */
public final class ServerInfoModel {
    public List<ListWallpapersModel> serverInfo;

    public final List<ListWallpapersModel> getServerInfo() {
        if (this.serverInfo == null) {
            this.serverInfo = new ArrayList<>();
        }
        return this.serverInfo;
    }

    public final void setServerInfo(List<ListWallpapersModel> serverInfo) {
        this.serverInfo = serverInfo;
    }
}
