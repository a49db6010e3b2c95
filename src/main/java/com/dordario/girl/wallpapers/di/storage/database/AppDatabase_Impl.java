package com.dordario.girl.wallpapers.di.storage.database;

import android.content.Context;

import app.data.db.impl.WallpaperDao;
import app.data.db.impl.WallpaperDaoImpl;
import app.core.data.local.persistence.db.dao.table.BaseDao;
import app.data.db.impl.BestHashTagsDao;
import app.data.db.impl.CacheDao;
import app.data.db.impl.CacheDaoImpl;
import app.database.dao.SearchHistoryDao;
import app.core.data.local.persistence.db.dao.table.SearchHistoryDaoBase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import o.x.g;
import o.x.j;

/**
 * Each DAO is built on first request and cached. The fields are volatile so that the unlocked read
 * in the accessors sees a fully built instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
	public volatile BaseDao wallpaperDao;

	public volatile CacheDao cacheDao;

	public volatile WallpaperDao bestHashTagDao;

	public volatile SearchHistoryDaoBase searchHistoryDao;

	@Override
	public o.z.a.c_2 f(o.x.a config) {
		final j _openCallback =
            new j(config, new j.a(4) {
                @Override
                public void a(o.z.a.b _db) {
                    ((o.z.a.f.a) _db).f
						.execSQL("CREATE TABLE IF NOT EXISTS `Wallpaper` (`id` TEXT NOT NULL, `name` TEXT, `url` TEXT, `hashTag` TEXT, `categories` TEXT, `imgSize` TEXT, `count` TEXT, `lang` TEXT, `playlistCachePath` TEXT, `hasDownloaded` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPlaylist` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `hasShownRewardAd` INTEGER NOT NULL, `hasShared` INTEGER NOT NULL, PRIMARY KEY(`id`))");
					o.z.a.f.a _db2 = (o.z.a.f.a) _db;
					_db2.f.execSQL("CREATE TABLE IF NOT EXISTS `CacheModel` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `expired` TEXT NOT NULL, PRIMARY KEY(`id`))");
					// AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
					_db2.f.execSQL("CREATE TABLE IF NOT EXISTS `Best_Hash_Tags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash_tags` TEXT NOT NULL DEFAULT '', `is_image` INTEGER NOT NULL, `count` INTEGER NOT NULL, `avg` REAL NOT NULL)");
					// search_history is keyed by query, so a repeated query collides on the key;
					// id is an ordinary non-null column.
					_db2.f.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`query` TEXT NOT NULL, `time` INTEGER NOT NULL, `keyword` TEXT, `id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`query`))");
					_db2.f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
					// The identity hash written here must equal the first hash passed to the
					// callback at the end of this method.
					_db2.f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '819bead0a1432a39619899d9bf87e254')");

				}

				@Override
				public void b(o.z.a.b _db) {
					((o.z.a.f.a) _db).f
						.execSQL("DROP TABLE IF EXISTS `Wallpaper`");
					o.z.a.f.a _db2 = (o.z.a.f.a) _db;
					_db2.f.execSQL("DROP TABLE IF EXISTS `CacheModel`");
					_db2.f.execSQL("DROP TABLE IF EXISTS `Best_Hash_Tags`");
					_db2.f.execSQL("DROP TABLE IF EXISTS `search_history`");
					if (AppDatabase_Impl.this.h != null) {
						int _size = AppDatabase_Impl.this.h.size();
						for (int _i = 0; _i < _size; _i++) {
							// Registered callbacks must not be null.
							if (AppDatabase_Impl.this.h.get(_i) == null) {
								throw null;
							}
						}
					}
				}

				@Override
				public void c(o.z.a.b _db) {
					if (AppDatabase_Impl.this.h != null) {
						int _size = AppDatabase_Impl.this.h.size();
						for (int _i = 0; _i < _size; _i++) {
							// Registered callbacks must not be null.
							if (AppDatabase_Impl.this.h.get(_i) == null) {
								throw null;
							}
						}
					}
				}

				@Override
				public void d(o.z.a.b _db) {
					// The handle is stored and i(_db) runs before any registered callback is
					// notified. A null entry here fails with NullPointerException when its method
					// is called.
					AppDatabase_Impl.this.a_5 = _db;
					AppDatabase_Impl.this.i(_db);
					if (AppDatabase_Impl.this.h != null) {
						int _size = AppDatabase_Impl.this.h.size();
						for (int _i = 0; _i < _size; _i++) {
							AppDatabase_Impl.this.h.get(_i).a(_db);
						}
					}
				}

				@Override
				public void e(o.z.a.b _db) {
				}

				@Override
				public void f(o.z.a.b _db) {
					o.x.s.b.a(_db);
				}

				// Compares each table's live schema with the expected one and stops at the first
				// mismatch, returning false with both descriptions. Every entry must match its
				// CREATE TABLE statement in name, type, nullability, key position and default, or
				// opening fails.
				@Override
				public j.b g(o.z.a.b _db) {
					// Capacity 15 equals Wallpaper's column count; the other maps follow the same
					// rule: 4, 5 and 5.
					final HashMap<String, o.x.s.d.a> _columnsWallpaper = new HashMap<String, o.x.s.d.a>(15);
					_columnsWallpaper.put("id", new o.x.s.d.a("id", "TEXT", true, 1, null, 1));
					_columnsWallpaper.put("name", new o.x.s.d.a("name", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("url", new o.x.s.d.a("url", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("hashTag", new o.x.s.d.a("hashTag", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("categories", new o.x.s.d.a("categories", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("imgSize", new o.x.s.d.a("imgSize", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("count", new o.x.s.d.a("count", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("lang", new o.x.s.d.a("lang", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("playlistCachePath", new o.x.s.d.a("playlistCachePath", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("hasDownloaded", new o.x.s.d.a("hasDownloaded", "INTEGER", true, 0, null, 1));
					_columnsWallpaper.put("isFavorite", new o.x.s.d.a("isFavorite", "INTEGER", true, 0, null, 1));
					_columnsWallpaper.put("isPlaylist", new o.x.s.d.a("isPlaylist", "INTEGER", true, 0, null, 1));
					_columnsWallpaper.put("lastUpdated", new o.x.s.d.a("lastUpdated", "INTEGER", true, 0, null, 1));
					_columnsWallpaper.put("hasShownRewardAd", new o.x.s.d.a("hasShownRewardAd", "INTEGER", true, 0, null, 1));
					_columnsWallpaper.put("hasShared", new o.x.s.d.a("hasShared", "INTEGER", true, 0, null, 1));
					final HashSet<o.x.s.d.b> _foreignKeysWallpaper = new HashSet<o.x.s.d.b>(0);
					final HashSet<o.x.s.d.d_2> _indicesWallpaper = new HashSet<o.x.s.d.d_2>(0);
					final o.x.s.d _infoWallpaper = new o.x.s.d("Wallpaper", _columnsWallpaper, _foreignKeysWallpaper, _indicesWallpaper);
					final o.x.s.d _existingWallpaper = o.x.s.d.a(_db, "Wallpaper");
					if (!_infoWallpaper.equals(_existingWallpaper)) {
						return new j.b(false, "Wallpaper(com.dordario.girl.wallpapers.data.model.WallpaperModel).\n"
								+ " Expected:\n" + _infoWallpaper + "\n"
								+ " Found:\n" + _existingWallpaper);
					}
					final HashMap<String, o.x.s.d.a> _columnsCacheModel = new HashMap<String, o.x.s.d.a>(4);
					_columnsCacheModel.put("id", new o.x.s.d.a("id", "TEXT", true, 1, null, 1));
					_columnsCacheModel.put("data", new o.x.s.d.a("data", "TEXT", true, 0, null, 1));
					_columnsCacheModel.put("last_updated", new o.x.s.d.a("last_updated", "TEXT", true, 0, null, 1));
					_columnsCacheModel.put("expired", new o.x.s.d.a("expired", "TEXT", true, 0, null, 1));
					final HashSet<o.x.s.d.b> _foreignKeysCacheModel = new HashSet<o.x.s.d.b>(0);
					final HashSet<o.x.s.d.d_2> _indicesCacheModel = new HashSet<o.x.s.d.d_2>(0);
					final o.x.s.d _infoCacheModel = new o.x.s.d("CacheModel", _columnsCacheModel, _foreignKeysCacheModel, _indicesCacheModel);
					final o.x.s.d _existingCacheModel = o.x.s.d.a(_db, "CacheModel");
					if (!_infoCacheModel.equals(_existingCacheModel)) {
						return new j.b(false, "CacheModel(com.dordario.girl.wallpapers.data.db.CacheModel).\n"
								+ " Expected:\n" + _infoCacheModel + "\n"
								+ " Found:\n" + _existingCacheModel);
					}
					final HashMap<String, o.x.s.d.a> _columnsBestHashTags = new HashMap<String, o.x.s.d.a>(5);
					_columnsBestHashTags.put("id", new o.x.s.d.a("id", "INTEGER", true, 1, null, 1));
					// The "''" default mirrors DEFAULT '' in the CREATE statement; changing only
					// one side makes validation fail.
					_columnsBestHashTags.put("hash_tags", new o.x.s.d.a("hash_tags", "TEXT", true, 0, "''", 1));
					_columnsBestHashTags.put("is_image", new o.x.s.d.a("is_image", "INTEGER", true, 0, null, 1));
					_columnsBestHashTags.put("count", new o.x.s.d.a("count", "INTEGER", true, 0, null, 1));
					_columnsBestHashTags.put("avg", new o.x.s.d.a("avg", "REAL", true, 0, null, 1));
					final HashSet<o.x.s.d.b> _foreignKeysBestHashTags = new HashSet<o.x.s.d.b>(0);
					final HashSet<o.x.s.d.d_2> _indicesBestHashTags = new HashSet<o.x.s.d.d_2>(0);
					final o.x.s.d _infoBestHashTags = new o.x.s.d("Best_Hash_Tags", _columnsBestHashTags, _foreignKeysBestHashTags, _indicesBestHashTags);
					final o.x.s.d _existingBestHashTags = o.x.s.d.a(_db, "Best_Hash_Tags");
					if (!_infoBestHashTags.equals(_existingBestHashTags)) {
						return new j.b(false, "Best_Hash_Tags(com.dordario.girl.wallpapers.data.db.BestHashTags).\n"
								+ " Expected:\n" + _infoBestHashTags + "\n"
								+ " Found:\n" + _existingBestHashTags);
					}
					final HashMap<String, o.x.s.d.a> _columnsSearchHistory = new HashMap<String, o.x.s.d.a>(5);
					_columnsSearchHistory.put("query", new o.x.s.d.a("query", "TEXT", true, 1, null, 1));
					_columnsSearchHistory.put("time", new o.x.s.d.a("time", "INTEGER", true, 0, null, 1));
					_columnsSearchHistory.put("keyword", new o.x.s.d.a("keyword", "TEXT", false, 0, null, 1));
					_columnsSearchHistory.put("id", new o.x.s.d.a("id", "INTEGER", true, 0, null, 1));
					_columnsSearchHistory.put("name", new o.x.s.d.a("name", "TEXT", false, 0, null, 1));
					final HashSet<o.x.s.d.b> _foreignKeysSearchHistory = new HashSet<o.x.s.d.b>(0);
					final HashSet<o.x.s.d.d_2> _indicesSearchHistory = new HashSet<o.x.s.d.d_2>(0);
					final o.x.s.d _infoSearchHistory = new o.x.s.d("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
					final o.x.s.d _existingSearchHistory = o.x.s.d.a(_db, "search_history");
					if (!_infoSearchHistory.equals(_existingSearchHistory)) {
						return new j.b(false, "search_history(com.dordario.girl.wallpapers.data.model.SearchHistoryModel).\n"
								+ " Expected:\n" + _infoSearchHistory + "\n"
								+ " Found:\n" + _existingSearchHistory);
					}
					return new j.b(true, null);
				}
			}, "819bead0a1432a39619899d9bf87e254", "6df7ade07f82f126bfd4214bf70a8728");
		Context _context = config.b;
		String _name = config.c;
		if (_context == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		}
		final o.z.a.c_2.b _sqliteConfig = new o.z.a.c_2.b(_context, _name, _openCallback, false);
		return config.a.a(_sqliteConfig);
	}

	@Override
	public g e() {
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// These four names must match the tables created above; no shadow tables or views are
		// declared.
		return new g(this, _shadowTablesMap, _viewTables, "Wallpaper", "CacheModel","Best_Hash_Tags","search_history");
	}
	@Override
	public CacheDao cacheDao() {
		// Double-checked locking: the recheck under the lock keeps two threads from each building
		// an instance.
		if (cacheDao != null) {
			return cacheDao;
		} else {
			synchronized(this) {
				if(cacheDao == null) {
					cacheDao = new CacheDaoImpl(this);
				}
				return cacheDao;
			}
		}
	}

	/**
	 * This accessor builds a BestHashTagsDao; the WallpaperDaoImpl comes from bestHashTagDao().
	 */
	@Override
	public BaseDao wallpaperDao() {
		if (wallpaperDao != null) {
			return wallpaperDao;
		} else {
			synchronized(this) {
				if(wallpaperDao == null) {
					wallpaperDao = new BestHashTagsDao(this);
				}
				return wallpaperDao;
			}
		}
	}

	@Override
	public SearchHistoryDaoBase searchHistoryDao() {
		if (searchHistoryDao != null) {
			return searchHistoryDao;
		} else {
			synchronized(this) {
				if(searchHistoryDao == null) {
					searchHistoryDao = new SearchHistoryDao(this);
				}
				return searchHistoryDao;
			}
		}
	}

	@Override
	public WallpaperDao bestHashTagDao() {
		if (bestHashTagDao != null) {
			return bestHashTagDao;
		} else {
			synchronized(this) {
				if(bestHashTagDao == null) {
					bestHashTagDao = new WallpaperDaoImpl(this);
				}
				return bestHashTagDao;
			}
		}
	}


}
