/*
 * Tests the Room database against Robolectric's SQLite. One test builds a version-1 schema by hand
 * and opens it through the three migrations. The other fills an in-memory database and reads it
 * back through the DAO's callables and queries. A plain Application is configured so the app's own
 * application class is not used.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;
import org.robolectric.RuntimeEnvironment;

import app.data.db.impl.ListWallpapersCallable;
import app.data.db.impl.SetFavoriteCallable;
import app.data.db.impl.SetDownloadedCallable;
import app.data.db.impl.WallpaperDaoImpl;
import app.database.DatabaseModule;

import com.dordario.girl.wallpapers.data.model.WallpaperModel;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a minimal row whose url is derived from the id, so "p" gets "p.jpg".
     */
    private static WallpaperModel wallpaper(String id, long updated) {
        WallpaperModel model = new WallpaperModel();
        model.setId(id);
        model.setUrl(id + ".jpg");
        model.setLastUpdated(updated);
        return model;
    }

    @Test
    public void migratesVersion1To4KeepingRows() {
        // version 1: Wallpaper without the reward-ad and shared flags, no search history
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("m.db"), null);
        old.execSQL("CREATE TABLE `Wallpaper` (`id` TEXT NOT NULL, `name` TEXT, `url` TEXT, `hashTag` TEXT, `categories` TEXT, `imgSize` TEXT, `count` TEXT, `lang` TEXT, `playlistCachePath` TEXT, `hasDownloaded` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPlaylist` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `CacheModel` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `expired` TEXT NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `Best_Hash_Tags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash_tags` TEXT NOT NULL DEFAULT '', `is_image` INTEGER NOT NULL, `count` INTEGER NOT NULL, `avg` REAL NOT NULL)");
        // Only the NOT NULL columns and url are given, and isFavorite is 1 so the migrated row can
        // be checked for a kept value.
        old.execSQL("INSERT INTO Wallpaper (id, url, hasDownloaded, isFavorite, isPlaylist, lastUpdated) VALUES ('a', 'a.jpg', 0, 1, 0, 5)");
        // Marks the file as version 1, so Room must run the 1-to-2, 2-to-3 and 3-to-4 migrations
        // in turn to reach version 4.
        old.setVersion(1);
        old.close();

        DatabaseModule module = new DatabaseModule();
        // Room throws when it finds no migration path and no destructive fallback, so leaving out
        // any of the three migrations fails the test when the database opens.
        AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "m.db")
                .addMigrations(module.migration1To2, module.migration2To3, module.migration3To4)
                .allowMainThreadQueries().build();
        WallpaperModel kept = db.wallpaperDao().getById("a");
        assertEquals(true, kept.isFavorite());
        // The shared flag added by a migration reads false for the old row.
        assertEquals(false, kept.getHasShared());
        Cursor history = db.query("SELECT * FROM search_history", null);
        // The search history table must exist after migrating, and it must start empty.
        assertEquals(0, history.getCount());
        history.close();
        assertEquals(4, db.getOpenHelper().getReadableDatabase().getVersion());
        db.close();
    }

    @Test
    public void favouriteDownloadAndPlaylistQueries() throws Exception {
        // allowMainThreadQueries lets the test call the DAO synchronously on its own thread.
        AppDatabase db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        WallpaperDaoImpl dao = db.wallpaperDao();
        WallpaperModel inPlaylist = wallpaper("p", 2);
        inPlaylist.setPlaylist(true);
        WallpaperModel newer = wallpaper("q", 9);
        newer.setPlaylist(true);
        dao.insert(wallpaper("f", 1), wallpaper("d", 1), inPlaylist, newer);
        // The callables are run directly with call(), not through a scheduler.
        new SetFavoriteCallable(dao, true, "f").call();
        new SetDownloadedCallable(dao, true, "d").call();

        // acquire takes the number of arguments, and bindLong's index starts at 1.
        RoomSQLiteQuery favourites = RoomSQLiteQuery.acquire("SELECT * FROM Wallpaper WHERE isFavorite = ?", 1);
        favourites.bindLong(1, 1);
        List<WallpaperModel> favs = new ListWallpapersCallable(dao, favourites).call();
        RoomSQLiteQuery downloads = RoomSQLiteQuery.acquire("SELECT * FROM Wallpaper WHERE hasDownloaded = ?", 1);
        downloads.bindLong(1, 1);
        List<WallpaperModel> downs = new ListWallpapersCallable(dao, downloads).call();
        List<WallpaperModel> playlist = dao.getWallpaperPlaylist();

        assertEquals("f", favs.get(0).getId());
        assertEquals(1, favs.size());
        assertEquals("d", downs.get(0).getId());
        assertEquals(1, downs.size());
        // q comes first because its lastUpdated is 9 against p's 2. f and d are not in the
        // playlist, so only two rows come back.
        assertEquals("q", playlist.get(0).getId());
        assertEquals(2, playlist.size());
        db.close();
    }
}
