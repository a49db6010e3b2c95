package app.database;

import i.z.c.i_2;

import o.z.a.b;

public final class CreateSearchHistoryMigration extends o.x.r.a {
    public CreateSearchHistoryMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(b database) {
        // A null database never reaches execSQL; the method ends in an exception instead.
        if (database != null) {
            ((o.z.a.f.a) database).f
                    .execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`query` TEXT NOT NULL, `time` INTEGER NOT NULL, `keyword` TEXT, `id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`query`))");
            return;
        }
        i_2.g("database");
        throw null;
    }
}
