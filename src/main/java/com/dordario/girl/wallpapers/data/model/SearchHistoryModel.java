/*
 * Reuses HashTags for a search history row: the query goes in as the hashtag, with id 0 and
 * keyword null.
 */
package com.dordario.girl.wallpapers.data.model;

/**
 * A row of search_history: the query searched, when, and the name shown for it.
 */
public final class SearchHistoryModel extends HashTags {
    public String query;
    public long time;

    public SearchHistoryModel(String query, String name, long time) {
        super(0L, query, null, name);
        // query is never null, but the inherited hashtag keeps a null query as it was given.
        this.query = query == null ? "" : query;
        this.time = time;
    }

    public final String getQuery() {
        return this.query;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    /** A history entry shows its query. */
    @Override
    public String getName() {
        // Falls back to the query when no name was stored.
        return this.name != null ? this.name : this.query;
    }
}
