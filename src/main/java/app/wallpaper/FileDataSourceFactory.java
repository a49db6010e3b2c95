/*
 * Supplies the player with data sources that read local files, a new FileDataSource for every
 * request.
 */
package app.wallpaper;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

/**
 * Stateless. The shared instance returns a new FileDataSource on every call.
 */
public final class FileDataSourceFactory implements DataSource.Factory {
    public static final FileDataSourceFactory INSTANCE = new FileDataSourceFactory();

    @Override
    public DataSource createDataSource() {
        return new FileDataSource();
    }
}
