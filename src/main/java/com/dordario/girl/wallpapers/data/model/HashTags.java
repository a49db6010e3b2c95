/*
 * Describes one hashtag entry and is also the base of search history rows. isTopDown marks the
 * special top-downloads entry.
 */
package com.dordario.girl.wallpapers.data.model;

/**
 * A hashtag suggestion: its tag, the name shown and, for the first one, the trending keywords
 * ("a,b,c"). The entry with the tag "topdown" stands for the top downloads.
 */
public class HashTags {
    public long id;
    public String hashtag;
    public String keyword;
    public String name;

    public HashTags() {
    }

    public HashTags(long id, String hashtag, String keyword, String name) {
        this.id = id;
        this.hashtag = hashtag;
        this.keyword = keyword;
        this.name = name;
    }

    /**
     * Bit 1 of mask sets id to 0 and bit 4 sets keyword to null. hashtag and name are always taken
     * as given, and marker is not read.
     */
    public HashTags(long id, String hashtag, String keyword, String name, int mask, Object marker) {
        this((mask & 1) != 0 ? 0L : id, hashtag, (mask & 4) != 0 ? null : keyword, name);
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHashtag() {
        return this.hashtag;
    }

    /**
     * Reads the same field as getHashtag, under a second spelling.
     */
    public String getHashTag() {
        return this.hashtag;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getName() {
        return this.name;
    }

    public final boolean isTopDown() {
        // The literal comes first, so a null hashtag gives false instead of throwing.
        return "topdown".equals(this.hashtag);
    }

    @Override
    public String toString() {
        // keyword is left out of the text.
        return "HashTags(id=" + this.id + ", hashtag=" + this.hashtag + ", name=" + this.name + ")";
    }
}
