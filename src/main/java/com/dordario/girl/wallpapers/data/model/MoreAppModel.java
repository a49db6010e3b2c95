package com.dordario.girl.wallpapers.data.model;

/**
 * One entry of the "more apps" list.
 */
public final class MoreAppModel {
    public String id;
    public String name;
    public String url;
    public String icon;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    /** The icon's full url. */
    public final String getToUrl() {
        return this.icon;
    }
}
