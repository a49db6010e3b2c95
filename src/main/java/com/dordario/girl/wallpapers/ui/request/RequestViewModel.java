/*
 * Holds only the API client and settings for the request form; sending the request and keeping the
 * e-mail go through these two objects, not through this class.
 */
package com.dordario.girl.wallpapers.ui.request;

import app.data.api.WallpaperApi;
import app.data.prefs.AppSettings;
import app.ui.viewmodel.BaseViewModel;

/**
 * Request form. The request goes to the server through the API, and the e-mail is kept in the
 * settings for the next time.
 */
public final class RequestViewModel extends BaseViewModel {
    public final WallpaperApi api;
    public final AppSettings settings;

    public RequestViewModel(WallpaperApi wallpaperApi, AppSettings appSettings) {
        this.api = wallpaperApi;
        this.settings = appSettings;
    }
}
