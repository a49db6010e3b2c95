package c.c.a.a;

/**
 * Outlined string builder start.
 */
public final class a {

    public static StringBuilder w(String str) {
        return new StringBuilder(str);
    }
}
