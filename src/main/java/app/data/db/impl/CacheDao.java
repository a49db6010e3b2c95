/*
 * Abstract contract for cache rows keyed by a string id; CacheDaoImpl implements each method with
 * Room statements.
 */
package app.data.db.impl;

import com.dordario.girl.wallpapers.data.db.CacheModel;

import java.util.List;

@SuppressWarnings("all")
public abstract  class CacheDao {
  public abstract void insert(CacheModel model);

  public abstract void delete(List<CacheModel> models);

  public abstract void deleteAll();

  public abstract CacheModel getById(String id);

  public abstract List<CacheModel> getAll();

  public CacheDao() {
  }
}
