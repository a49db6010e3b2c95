package com.dordario.girl.wallpapers.di.storage.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** The database that the open helper's callbacks write the schema to, reached as {@code _db2.f}. */
public final class OpenDatabase {
    public final SupportSQLiteDatabase f;

    public OpenDatabase(SupportSQLiteDatabase f) {
        this.f = f;
    }
}
