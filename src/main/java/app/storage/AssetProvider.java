/*
 * Serves bundled video assets read-only through a content provider. openAssetFile turns the uri's
 * last path segment into an asset name and returns a descriptor into the app package, so players
 * and share targets read the bytes in place. Every uri reports the MP4 type, and query and the
 * write calls change and return nothing.
 */
package app.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the videos bundled in the app's assets (those assets/videos.json lists) under content urls,
 * content://com.dordario.girl.wallpapers.assets/NAME, the form in which the app shows, plays and
 * shares a file it holds itself, so they work with no server.
 */
public final class AssetProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // Only the last segment counts, so a path /a/b.mp4 opens the root asset b.mp4. openFd
            // fails for compressed assets, and any IOException reaches callers as
            // FileNotFoundException carrying the uri.
            return getContext().getAssets().openFd(uri.getLastPathSegment());
        } catch (IOException e) {
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
