/*
 * Room migration, between the versions passed to its constructor, that adds a non-null hasShared
 * integer to Wallpaper; existing rows take the default 0, and a null database fails inside
 * Intrinsics.
 */
package app.database;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddHasSharedMigration extends Migration {
    public AddHasSharedMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (database != null) {
            database.execSQL("ALTER TABLE `Wallpaper` ADD COLUMN `hasShared` INTEGER NOT NULL DEFAULT 0");
            return;
        }
        Intrinsics.checkNotNullParameter(database, "database");
        throw null;
    }
}
