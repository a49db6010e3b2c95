package app.wallpaper;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

import com.dordario.girl.wallpapers.App;

public final class ContentUriSourceFactory implements DataSource.Factory {
    public final Uri uri;

    public ContentUriSourceFactory(Uri uri) {this.uri = uri;}

    @Override
    public DataSource createDataSource() {
        // Each call returns a new source for the uri; the player opens it itself (opening it here
        // as well opened the uri twice and leaked the first descriptor).
        ContentDataSource dataSource = new ContentDataSource(App.getInstance());
        return dataSource;
    }
}
