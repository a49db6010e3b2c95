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

/**
 * Lists shared media as WallpaperModel items, oldest first. Videos are included only when live
 * wallpapers are supported.
 */
public final class WallpaperLoader<V> implements Callable {

    public static final WallpaperLoader<?> instance;

    static {
        instance = new WallpaperLoader<>();
    }

    @Override
    public Object call() {
        ArrayList<WallpaperModel> arrayList = new ArrayList<>();
        String[] projection = {"_id", "_display_name", "media_type"};

        // In MediaStore.Files, media_type 1 is an image and 3 is a video.
        StringBuilder selection = new StringBuilder("media_type = 1");
        selection.append(WallpaperSetter.INSTANCE.isLiveWallpaperSupported() ? " OR media_type = 3" : "");

        Cursor query = App.getContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, selection.toString(), null, "date_added ASC");
        if (query != null) {
            try {
                int idColumn = query.getColumnIndexOrThrow("_id");
                int nameColumn = query.getColumnIndexOrThrow("_display_name");
                int typeColumn = query.getColumnIndexOrThrow("media_type");
                while (query.moveToNext()) {
                    WallpaperModel wallpaperModel = new WallpaperModel();
                    long id = query.getLong(idColumn);
                    String string = query.getString(nameColumn);
                    // A missing name becomes "" so the model never holds null.
                    if (string == null) {
                        string = "";
                    }
                    wallpaperModel.setName(string);
                    boolean isVideo = query.getInt(typeColumn) == 3;
                    // Video rows always count as video. Image rows can still be flagged by the
                    // name check.
                    wallpaperModel.setVideoInternal(isVideo || (!isVideo && kotlin.text.StringsKt.endsWith(wallpaperModel.getName(), ".mp4", true)));
                    wallpaperModel.setId(String.valueOf(id));
                    // The id belongs to the Files table. It is appended to the collection matching
                    // its type so the URI resolves.
                    wallpaperModel.setUrl(ContentUris.withAppendedId(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString());
                    arrayList.add(wallpaperModel);
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(query, th);
                }
            }
            CloseableKt.closeFinally(query, null);
        }
        return arrayList;
    }
}
