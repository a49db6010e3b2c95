package app.preview;

/**
 * Every a() call returns the same upstream instance, never a new one.
 */
final public class ExoDataSourceFactory implements c.g.b.c.l1.i_2.a {

    public final c.g.b.c.l1.f upstream;

    public ExoDataSourceFactory(c.g.b.c.l1.f upstream) {
        this.upstream = upstream;
    }

    @Override
    public c.g.b.c.l1.i_2 a() {
        return upstream;
    }
}
