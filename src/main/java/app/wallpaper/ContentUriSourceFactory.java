package app.wallpaper;

import android.net.Uri;

import c.g.b.c.l1.g;
import c.g.b.c.l1.i_2;
import c.g.b.c.l1.j;

import com.dordario.girl.wallpapers.App;

public final class ContentUriSourceFactory implements i_2.a {
    public final Uri uri;

    public ContentUriSourceFactory(Uri uri) {this.uri = uri;}

    @Override
    public i_2 a() {
        // Each call returns a new source already opened on the uri from position 0. Runtime
        // exceptions pass through unwrapped.
        g dataSource = new g(App.getContext());
        try {
            dataSource.u(new j(uri, 0));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // open() declares a checked exception
            throw new IllegalStateException(e);
        }
        return dataSource;
    }
}
