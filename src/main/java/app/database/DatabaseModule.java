/*
 * Holds the three schema migrations as fields, each built from its start and end version, for the
 * database builder to register.
 */
package app.database;

public final class DatabaseModule {
    /**
     * Each migration covers one version step, so the steps must chain 1→2→3→4 without gaps.
     */
    public final CreateSearchHistoryMigration migration1To2 = new CreateSearchHistoryMigration(1, 2);
    public final AddHasShownRewardAdMigration migration2To3 = new AddHasShownRewardAdMigration(2, 3);
    public final AddHasSharedMigration migration3To4 = new AddHasSharedMigration(3, 4);
}
