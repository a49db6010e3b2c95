/*
 * Builds Room's open helper for a four-table schema (Wallpaper, CacheModel, Best_Hash_Tags,
 * search_history) at version 4, and hands out DAOs that are created lazily and then shared.
 * createOpenHelper wraps a RoomOpenHelper delegate in a SQLite helper from the configured factory,
 * so table creation, migration, validation and open events of the file come back to that delegate.
 * On open, the delegate stores the handle and starts the invalidation tracker, which watches the
 * same four table names given in createInvalidationTracker. Each DAO getter uses double-checked
 * locking on a volatile field, with the lock on this database object, and bestHashTagDao returns
 * the Wallpaper DAO instance. clearAllTables empties all four tables in one transaction.
 */
package com.dordario.girl.wallpapers.di.storage.database;

import android.content.Context;

import app.data.db.impl.WallpaperDao;
import app.data.db.impl.WallpaperDaoImpl;
import app.data.db.impl.BestHashTagsDao;
import app.data.db.impl.CacheDao;
import app.data.db.impl.CacheDaoImpl;
import app.database.dao.SearchHistoryDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
	/**
	 * Filled on the first call to wallpaperDao(). It is volatile so that the unlocked first check
	 * in the getter sees a fully built instance published by another thread.
	 */
	public volatile WallpaperDaoImpl wallpaperDao;

	public volatile CacheDao cacheDao;

	public volatile BestHashTagsDao bestHashTagsDao;

	public volatile SearchHistoryDao searchHistoryDao;

	@Override
	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
		// The 4 given to the delegate is the schema version Room compares against the file's
		// version to decide whether migrations must run.
		final RoomOpenHelper _openCallback =
            new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
                @Override
                public void createAllTables(SupportSQLiteDatabase _db) {
                    // Runs only when the file is new. IF NOT EXISTS means a table that is already
                    // present is left untouched rather than failing the whole creation.
                    _db
						.execSQL("CREATE TABLE IF NOT EXISTS `Wallpaper` (`id` TEXT NOT NULL, `name` TEXT, `url` TEXT, `hashTag` TEXT, `categories` TEXT, `imgSize` TEXT, `count` TEXT, `lang` TEXT, `playlistCachePath` TEXT, `hasDownloaded` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isPlaylist` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `hasShownRewardAd` INTEGER NOT NULL, `hasShared` INTEGER NOT NULL, PRIMARY KEY(`id`))");
					_db.execSQL("CREATE TABLE IF NOT EXISTS `CacheModel` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `expired` TEXT NOT NULL, PRIMARY KEY(`id`))");
					// The empty-string default on hash_tags is repeated as "''" in
					// onValidateSchema, so the two must change together or validation fails.
					_db.execSQL("CREATE TABLE IF NOT EXISTS `Best_Hash_Tags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash_tags` TEXT NOT NULL DEFAULT '', `is_image` INTEGER NOT NULL, `count` INTEGER NOT NULL, `avg` REAL NOT NULL)");
					// Because query is the primary key, each distinct query string can occupy at
					// most one row.
					_db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`query` TEXT NOT NULL, `time` INTEGER NOT NULL, `keyword` TEXT, `id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`query`))");
					_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
					// Stores the same identity string that is passed as the first string argument
					// to RoomOpenHelper below; RoomOpenHelper reads this row back on open and
					// compares it with that argument.
					_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '819bead0a1432a39619899d9bf87e254')");

				}

				@Override
				public void dropAllTables(SupportSQLiteDatabase _db) {
					// Drops the tables only, with no data preserved; the table names match those
					// created above and listed in createInvalidationTracker.
					_db
						.execSQL("DROP TABLE IF EXISTS `Wallpaper`");
					_db.execSQL("DROP TABLE IF EXISTS `CacheModel`");
					_db.execSQL("DROP TABLE IF EXISTS `Best_Hash_Tags`");
					_db.execSQL("DROP TABLE IF EXISTS `search_history`");
					if (AppDatabase_Impl.this.mCallbacks != null) {
						int _size = AppDatabase_Impl.this.mCallbacks.size();
						for (int _i = 0; _i < _size; _i++) {
							// Registered callbacks must not be null.
							if (AppDatabase_Impl.this.mCallbacks.get(_i) == null) {
								throw null;
							}
						}
					}
				}

				@Override
				public void onCreate(SupportSQLiteDatabase _db) {
					if (AppDatabase_Impl.this.mCallbacks != null) {
						int _size = AppDatabase_Impl.this.mCallbacks.size();
						for (int _i = 0; _i < _size; _i++) {
							// Registered callbacks must not be null.
							if (AppDatabase_Impl.this.mCallbacks.get(_i) == null) {
								throw null;
							}
						}
					}
				}

				@Override
				public void onOpen(SupportSQLiteDatabase _db) {
					// The handle is stored and internalInitInvalidationTracker(_db) runs before any registered callback is
					// notified. A null entry here fails with NullPointerException when its method
					// is called.
					AppDatabase_Impl.this.mDatabase = _db;
					AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
					if (AppDatabase_Impl.this.mCallbacks != null) {
						int _size = AppDatabase_Impl.this.mCallbacks.size();
						for (int _i = 0; _i < _size; _i++) {
							AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
						}
					}
				}

				@Override
				public void onPreMigrate(SupportSQLiteDatabase _db) {
				}

				@Override
				public void onPostMigrate(SupportSQLiteDatabase _db) {
					// Removes any FTS content-sync triggers left in the file after a migration;
					// this schema declares no FTS tables, which matches the empty shadow-table map
					// in createInvalidationTracker.
					DBUtil.dropFtsSyncTriggers(_db);
				}

				// Builds the expected TableInfo for each table, reads the actual one from the
				// file, and compares them. Tables are checked in the order Wallpaper, CacheModel,
				// Best_Hash_Tags, search_history, and the first mismatch returns false at once, so
				// only one table is reported per failed open.
				@Override
				public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
					final HashMap<String, TableInfo.Column> _columnsWallpaper = new HashMap<String, TableInfo.Column>(15);
					// Column arguments are name, type affinity, not-null flag, position in the
					// primary key (1 for the sole key column, 0 otherwise), default value, and
					// origin. Each entry must mirror the CREATE TABLE statement: id here is TEXT,
					// NOT NULL, key position 1.
					_columnsWallpaper.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
					_columnsWallpaper.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("hashTag", new TableInfo.Column("hashTag", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("imgSize", new TableInfo.Column("imgSize", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("count", new TableInfo.Column("count", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("playlistCachePath", new TableInfo.Column("playlistCachePath", "TEXT", false, 0, null, 1));
					_columnsWallpaper.put("hasDownloaded", new TableInfo.Column("hasDownloaded", "INTEGER", true, 0, null, 1));
					_columnsWallpaper.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
					_columnsWallpaper.put("isPlaylist", new TableInfo.Column("isPlaylist", "INTEGER", true, 0, null, 1));
					_columnsWallpaper.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
					_columnsWallpaper.put("hasShownRewardAd", new TableInfo.Column("hasShownRewardAd", "INTEGER", true, 0, null, 1));
					_columnsWallpaper.put("hasShared", new TableInfo.Column("hasShared", "INTEGER", true, 0, null, 1));
					// Empty sets state that Wallpaper is expected to have no foreign keys and no
					// indices.
					final HashSet<TableInfo.ForeignKey> _foreignKeysWallpaper = new HashSet<TableInfo.ForeignKey>(0);
					final HashSet<TableInfo.Index> _indicesWallpaper = new HashSet<TableInfo.Index>(0);
					final TableInfo _infoWallpaper = new TableInfo("Wallpaper", _columnsWallpaper, _foreignKeysWallpaper, _indicesWallpaper);
					final TableInfo _existingWallpaper = TableInfo.read(_db, "Wallpaper");
					// The message names the table, its entity class, and both the expected and the
					// found structure, so a failing open shows exactly which column differs.
					if (!_infoWallpaper.equals(_existingWallpaper)) {
						return new RoomOpenHelper.ValidationResult(false, "Wallpaper(com.dordario.girl.wallpapers.data.model.WallpaperModel).\n"
								+ " Expected:\n" + _infoWallpaper + "\n"
								+ " Found:\n" + _existingWallpaper);
					}
					final HashMap<String, TableInfo.Column> _columnsCacheModel = new HashMap<String, TableInfo.Column>(4);
					_columnsCacheModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
					_columnsCacheModel.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
					_columnsCacheModel.put("last_updated", new TableInfo.Column("last_updated", "TEXT", true, 0, null, 1));
					_columnsCacheModel.put("expired", new TableInfo.Column("expired", "TEXT", true, 0, null, 1));
					final HashSet<TableInfo.ForeignKey> _foreignKeysCacheModel = new HashSet<TableInfo.ForeignKey>(0);
					final HashSet<TableInfo.Index> _indicesCacheModel = new HashSet<TableInfo.Index>(0);
					final TableInfo _infoCacheModel = new TableInfo("CacheModel", _columnsCacheModel, _foreignKeysCacheModel, _indicesCacheModel);
					final TableInfo _existingCacheModel = TableInfo.read(_db, "CacheModel");
					if (!_infoCacheModel.equals(_existingCacheModel)) {
						return new RoomOpenHelper.ValidationResult(false, "CacheModel(com.dordario.girl.wallpapers.data.db.CacheModel).\n"
								+ " Expected:\n" + _infoCacheModel + "\n"
								+ " Found:\n" + _existingCacheModel);
					}
					final HashMap<String, TableInfo.Column> _columnsBestHashTags = new HashMap<String, TableInfo.Column>(5);
					_columnsBestHashTags.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
					// The expected default is the SQL literal '' including its quotes, because
					// TableInfo.read reports defaults as SQL text.
					_columnsBestHashTags.put("hash_tags", new TableInfo.Column("hash_tags", "TEXT", true, 0, "''", 1));
					_columnsBestHashTags.put("is_image", new TableInfo.Column("is_image", "INTEGER", true, 0, null, 1));
					_columnsBestHashTags.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
					_columnsBestHashTags.put("avg", new TableInfo.Column("avg", "REAL", true, 0, null, 1));
					final HashSet<TableInfo.ForeignKey> _foreignKeysBestHashTags = new HashSet<TableInfo.ForeignKey>(0);
					final HashSet<TableInfo.Index> _indicesBestHashTags = new HashSet<TableInfo.Index>(0);
					final TableInfo _infoBestHashTags = new TableInfo("Best_Hash_Tags", _columnsBestHashTags, _foreignKeysBestHashTags, _indicesBestHashTags);
					final TableInfo _existingBestHashTags = TableInfo.read(_db, "Best_Hash_Tags");
					if (!_infoBestHashTags.equals(_existingBestHashTags)) {
						return new RoomOpenHelper.ValidationResult(false, "Best_Hash_Tags(com.dordario.girl.wallpapers.data.db.BestHashTags).\n"
								+ " Expected:\n" + _infoBestHashTags + "\n"
								+ " Found:\n" + _existingBestHashTags);
					}
					final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(5);
					// query is the only key column (position 1); id is NOT NULL but has position
					// 0, so it takes no part in the key.
					_columnsSearchHistory.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, 1));
					_columnsSearchHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
					_columnsSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, null, 1));
					_columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
					_columnsSearchHistory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
					final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
					final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
					final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
					final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
					if (!_infoSearchHistory.equals(_existingSearchHistory)) {
						return new RoomOpenHelper.ValidationResult(false, "search_history(com.dordario.girl.wallpapers.data.model.SearchHistoryModel).\n"
								+ " Expected:\n" + _infoSearchHistory + "\n"
								+ " Found:\n" + _existingSearchHistory);
					}
					// Reached only when all four tables match.
					return new RoomOpenHelper.ValidationResult(true, null);
				}
			}, "819bead0a1432a39619899d9bf87e254", "6df7ade07f82f126bfd4214bf70a8728");
		Context _context = config.context;
		// A null name is passed through unchanged; SupportSQLiteOpenHelper treats a null name as
		// an in-memory database.
		String _name = config.name;
		if (_context == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		}
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
		// The factory taken from the configuration builds the real helper, and the RoomOpenHelper
		// set as its callback receives the file's lifecycle events.
		return config.sqliteOpenHelperFactory.create(_sqliteConfig);
	}

	@Override
	public InvalidationTracker createInvalidationTracker() {
		// Empty maps mean there are no FTS shadow tables and no views to map back to base tables.
		// Only the four named tables raise change notifications, and the names must match the SQL
		// above.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Wallpaper", "CacheModel","Best_Hash_Tags","search_history");
	}
	/**
	 * On the fast path a built DAO is returned without locking. Otherwise the code locks this and
	 * checks again, so two threads racing on the first call still get one CacheDaoImpl.
	 */
	@Override
	public CacheDao cacheDao() {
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

	@Override
	public BestHashTagsDao bestHashTagsDao() {
		// Uses the same double-checked pattern as cacheDao(); the instance is created once per
		// database object.
		if (bestHashTagsDao != null) {
			return bestHashTagsDao;
		} else {
			synchronized(this) {
				if(bestHashTagsDao == null) {
					bestHashTagsDao = new BestHashTagsDao(this);
				}
				return bestHashTagsDao;
			}
		}
	}

	@Override
	public SearchHistoryDao searchHistoryDao() {
		// Uses the same double-checked pattern; after the first call, every caller receives the
		// SearchHistoryDao built then.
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

	/** The Wallpaper DAO, also given by bestHashTagDao(). */
	@Override
	public WallpaperDaoImpl wallpaperDao() {
		if (wallpaperDao != null) {
			return wallpaperDao;
		} else {
			// Locks on this, like the other getters, so creating one DAO briefly blocks first-time
			// creation of the others.
			synchronized(this) {
				if(wallpaperDao == null) {
					wallpaperDao = new WallpaperDaoImpl(this);
				}
				return wallpaperDao;
			}
		}
	}

	@Override
	public WallpaperDaoImpl bestHashTagDao() {
		// Has no field of its own. The first call through either this method or wallpaperDao()
		// creates the shared instance.
		return wallpaperDao();
	}

	@Override
	public void clearAllTables() {
		// Rejects calls on the main thread unless the configuration allows main-thread queries,
		// because the DELETE statements below run synchronously.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			// The four deletes form one transaction: if, say, the CacheModel DELETE throws,
			// setTransactionSuccessful is never reached and endTransaction in the finally block
			// rolls back the Wallpaper delete too. Table definitions stay; only rows are removed.
			super.beginTransaction();
			_db.execSQL("DELETE FROM `Wallpaper`");
			_db.execSQL("DELETE FROM `CacheModel`");
			_db.execSQL("DELETE FROM `Best_Hash_Tags`");
			_db.execSQL("DELETE FROM `search_history`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
		}
	}


}
