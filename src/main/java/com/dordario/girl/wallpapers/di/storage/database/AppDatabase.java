package com.dordario.girl.wallpapers.di.storage.database;

import app.data.db.impl.BestHashTagsDao;
import app.data.db.impl.WallpaperDao;
import app.data.db.impl.WallpaperDaoImpl;
import app.data.db.impl.CacheDao;
import app.database.dao.SearchHistoryDao;

import androidx.room.RoomDatabase;

/**
 * Declares the DAO accessors (wallpaperDao and bestHashTagDao give the one Wallpaper DAO); the subclass builds each one on first call and returns that same
 * instance afterward.
 */
public abstract class AppDatabase extends RoomDatabase {

	public abstract WallpaperDaoImpl wallpaperDao();

	public abstract CacheDao cacheDao();

	public abstract WallpaperDaoImpl bestHashTagDao();

	public abstract BestHashTagsDao bestHashTagsDao();
	
	public abstract SearchHistoryDao searchHistoryDao();

}
