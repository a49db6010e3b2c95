/*
 * Starts an ACTION_VIEW from the application context, turning scheme-less text into a store-page
 * uri.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dordario.girl.wallpapers.App;

/**
 * Opens a link (a store page, a web page) in the app that handles it. A bare package name opens
 * that app's store page.
 */
public final class UrlOpener {

    /** Does nothing for an empty url or when no app handles it. */
    public static void open(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            uri = Uri.parse("market://details?id=" + url);
        }
        // NEW_TASK is needed because the application context, not an activity, starts it.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no browser or store app
        }
    }
}
