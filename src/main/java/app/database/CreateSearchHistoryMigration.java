/*
 * Room migration that creates the search_history table keyed by query, with the five columns the
 * search history DAO binds and reads; IF NOT EXISTS leaves an existing table untouched, and a null
 * database fails inside Intrinsics.
 */
package app.database;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CreateSearchHistoryMigration extends Migration {
    public CreateSearchHistoryMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (database != null) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`query` TEXT NOT NULL, `time` INTEGER NOT NULL, `keyword` TEXT, `id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`query`))");
            return;
        }
        Intrinsics.checkNotNullParameter(database, "database");
        throw null;
    }
}
