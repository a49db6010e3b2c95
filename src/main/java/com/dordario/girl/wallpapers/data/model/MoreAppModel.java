/*
 * Describes one app in the more-apps list; getToUrl joins the icon path to the base url.
 */
package com.dordario.girl.wallpapers.data.model;

import app.config.ApiConstants;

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

    /** The icon's full url (the server sends its path under the server's base url). */
    public final String getToUrl() {
        // Plain concatenation with no separator added, so icon must start exactly where baseUrl
        // ends.
        return ApiConstants.ApiEndpoints.baseUrl + this.icon;
    }
}
