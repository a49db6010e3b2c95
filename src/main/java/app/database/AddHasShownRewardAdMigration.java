package app.database;

import i.z.c.i_2;

import o.z.a.b;

public final class AddHasShownRewardAdMigration extends o.x.r.a {
    public AddHasShownRewardAdMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(b database) {
        if (database != null) {
            ((o.z.a.f.a) database).f.execSQL("ALTER TABLE `Wallpaper` ADD COLUMN `hasShownRewardAd` INTEGER NOT NULL DEFAULT 0");
            return;
        }
        i_2.g("database");
        throw null;
    }
}
