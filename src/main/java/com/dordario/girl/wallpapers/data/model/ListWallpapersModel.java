/*
 * Plain holder of one country's page. Unlike ServerInfoModel, nothing here replaces a missing
 * list, so getWallpapers can return null and callers must check for it.
 */
package com.dordario.girl.wallpapers.data.model;

import java.util.List;

/**
 * One country's page of the server's list: its wallpapers and the next page id.
 */
public final class ListWallpapersModel {
    public String country;
    public String pageId;
    public List<WallpaperModel> wallpapers;

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public final List<WallpaperModel> getWallpapers() {
        return this.wallpapers;
    }

    public final void setWallpapers(List<WallpaperModel> wallpapers) {
        this.wallpapers = wallpapers;
    }
}
