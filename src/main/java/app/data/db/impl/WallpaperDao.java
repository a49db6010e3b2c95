/*
 * Declares no methods; WallpaperDaoImpl is the class that implements it.
 */
package app.data.db.impl;

@SuppressWarnings("all")
public interface WallpaperDao {
}
