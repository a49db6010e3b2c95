package app.wallpaper;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

/**
 * Stateless. The shared instance returns a new n_2 on every call.
 */
public final class DefaultExtractorsFactory implements DataSource.Factory {
    public static final DefaultExtractorsFactory INSTANCE = new DefaultExtractorsFactory();

    @Override
    public DataSource createDataSource() {
        return new FileDataSource();
    }
}
