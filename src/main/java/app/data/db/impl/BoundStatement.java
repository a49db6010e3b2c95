package app.data.db.impl;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The statement that an adapter's bind method fills; the hand-written bind code reaches it as
 * {@code stmt.f}.
 */
public final class BoundStatement {
    public final SupportSQLiteStatement f;

    public BoundStatement(SupportSQLiteStatement f) {
        this.f = f;
    }
}
