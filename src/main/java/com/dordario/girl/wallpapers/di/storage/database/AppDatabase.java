package com.dordario.girl.wallpapers.di.storage.database;

import app.data.db.impl.WallpaperDao;
import app.core.data.local.persistence.db.dao.table.BaseDao;
import app.data.db.impl.CacheDao;
import app.core.data.local.persistence.db.dao.table.SearchHistoryDaoBase;

import o.x.i_2;

/**
 * Declares four DAO accessors; the subclass builds each one on first call and returns that same
 * instance afterward.
 */
public abstract class AppDatabase extends i_2 {

	public abstract BaseDao wallpaperDao();

	public abstract CacheDao cacheDao();

	public abstract WallpaperDao bestHashTagDao();
	
	public abstract SearchHistoryDaoBase searchHistoryDao();

}
