/*
 * Lists the device's shared images, plus videos when live wallpapers are supported, as
 * WallpaperModel objects, oldest first, returned from call(). Each model holds the MediaStore id,
 * the display name, a video flag and a content Uri built from the id.
 */
package app.storage;

import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;


import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import c.a.a.a.wallpaper.WallpaperSetter;


import java.util.ArrayList;
import java.util.concurrent.Callable;
import kotlin.io.CloseableKt;

public final class WallpaperLoader<V> implements Callable {

    public static final WallpaperLoader<?> instance;

    static {
        instance = new WallpaperLoader<>();
    }

    @Override
    public Object call() {
        ArrayList<WallpaperModel> wallpapers = new ArrayList<>();
        String[] projection = {"_id", "_display_name", "media_type"};

        // In MediaStore.Files, media_type 1 means image and 3 means video; video rows are added
        // only when WallpaperSetter reports live wallpaper support.
        StringBuilder selection = new StringBuilder("media_type = 1");
        selection.append(WallpaperSetter.INSTANCE.isLiveWallpaperSupported() ? " OR media_type = 3" : "");

        Cursor cursor = App.getContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, selection.toString(), null, "date_added ASC");
        if (cursor != null) {
            try {
                int idColumn = cursor.getColumnIndexOrThrow("_id");
                int nameColumn = cursor.getColumnIndexOrThrow("_display_name");
                int typeColumn = cursor.getColumnIndexOrThrow("media_type");
                while (cursor.moveToNext()) {
                    WallpaperModel wallpaperModel = new WallpaperModel();
                    long id = cursor.getLong(idColumn);
                    String name = cursor.getString(nameColumn);
                    if (name == null) {
                        // A row without a name gets an empty string, so the endsWith check below
                        // never sees null.
                        name = "";
                    }
                    wallpaperModel.setName(name);
                    boolean isVideo = cursor.getInt(typeColumn) == 3;
                    // A row counts as video if its media_type is 3 or its name ends in ".mp4",
                    // ignoring case, as with "CLIP.MP4" stored as an image row.
                    wallpaperModel.setVideoInternal(isVideo || (!isVideo && kotlin.text.StringsKt.endsWith(wallpaperModel.getName(), ".mp4", true)));
                    wallpaperModel.setId(String.valueOf(id));
                    // The collection is chosen by media_type alone, so a ".mp4"-named image row
                    // still gets an Images Uri.
                    wallpaperModel.setUrl(ContentUris.withAppendedId(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString());
                    wallpapers.add(wallpaperModel);
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(cursor, th);
                }
            }
            CloseableKt.closeFinally(cursor, null);
        }
        return wallpapers;
    }
}
