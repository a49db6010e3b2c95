package app.preview;

/**
 * Every createDataSource() call returns the same upstream instance, never a new one.
 */
final public class ExoDataSourceFactory implements com.google.android.exoplayer2.upstream.DataSource.Factory {

    public final com.google.android.exoplayer2.upstream.BaseDataSource upstream;

    public ExoDataSourceFactory(com.google.android.exoplayer2.upstream.BaseDataSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public com.google.android.exoplayer2.upstream.DataSource createDataSource() {
        return upstream;
    }
}
