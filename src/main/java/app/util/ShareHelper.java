/*
 * Builds an ACTION_SEND intent for one wallpaper and opens the system chooser. Local items share
 * their stored url as a uri. Downloaded items share their cached file, video or image path by
 * type, through a FileProvider uri.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import java.io.File;

/**
 * Shares a wallpaper's downloaded file (or a local item's own uri) through the system chooser.
 */
public final class ShareHelper {
    /**
     * False when there is no file to share or no app takes it.
     */
    public static boolean shareWallpaper(Context context, WallpaperModel model) {
        if (context == null) {
            return false;
        }
        try {
            Uri uri;
            if (model.isFromLocalStorage()) {
                uri = Uri.parse(model.getUrl());
            } else {
                String path = model.isVideo() ? model.getPathCacheFullVideo() : model.getPathCacheFull();
                if (path == null || !new File(path).exists()) {
                    return false;
                }
                // The authority must match the FileProvider declared for this package; a path
                // outside its roots throws IllegalArgumentException, which the catch turns into
                // false.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
            }
            Intent send = new Intent(Intent.ACTION_SEND).setType(model.isVideo() ? "video/*" : "image/*")
                    .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(send, null));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
