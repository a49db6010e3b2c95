/*
 * Holds one category and turns it into a WallpaperModel so it can appear in wallpaper lists.
 * Whether it is the video category follows from its id.
 */
package com.dordario.girl.wallpapers.data.model;

import java.io.Serializable;

/**
 * A wallpaper category as the server lists it. The category with VIDEO_CATEGORY_ID stands for the
 * live (video) wallpapers.
 */
public final class CategoryModel implements Serializable {
    public static final Companion Companion = new Companion();
    public String id;
    public String name;
    public String url;
    public boolean isVideo;

    public CategoryModel() {
    }

    public CategoryModel(String id, String name) {
        this.id = id;
        this.name = name;
        // Computed once here. isVideo() checks the id again, so an object built with the
        // no-argument constructor and only an id set still answers true.
        this.isVideo = Companion.getVIDEO_CATEGORY_ID().equals(id);
    }

    /**
     * Bit 2 of mask sets name to null; marker is not read.
     */
    public CategoryModel(String id, String name, int mask, Object marker) {
        this(id, (mask & 2) != 0 ? null : name);
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isVideo() {
        return this.isVideo || Companion.getVIDEO_CATEGORY_ID().equals(this.id);
    }

    /** The category as a list item: its id, name and picture. */
    public final WallpaperModel toWallpaperModel() {
        WallpaperModel model = new WallpaperModel();
        // A null id becomes an empty string, while categories gets the raw id, null included.
        model.setId(this.id == null ? "" : this.id);
        model.setName(this.name);
        model.setUrl(this.url);
        model.setCategories(this.id);
        return model;
    }

    public static final class Companion {
        public final String getVIDEO_CATEGORY_ID() {
            return "video";
        }
    }
}
