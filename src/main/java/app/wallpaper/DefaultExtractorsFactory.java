package app.wallpaper;

import c.g.b.c.l1.i_2;
import c.g.b.c.l1.n_2;

/**
 * Stateless. The shared instance returns a new n_2 on every call.
 */
public final class DefaultExtractorsFactory implements i_2.a {
    public static final DefaultExtractorsFactory INSTANCE = new DefaultExtractorsFactory();

    @Override
    public i_2 a() {
        return new n_2();
    }
}
