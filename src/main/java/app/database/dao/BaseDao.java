/*
 * Empty base type; SearchHistoryUpserter holds its DAO as this and casts it back.
 */
package app.database.dao;

public abstract class BaseDao {
}
