/*
 * Zero-argument Kotlin lambda that captures a url and, when invoked, passes it to UrlOpener and
 * returns Unit.
 */
package app.wallpaper.main;

import app.util.UrlOpener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the given url.
 */
public final class OpenUrlAction extends Lambda<Unit> implements Function0<Unit> {
    public final String url;

    public OpenUrlAction(String url) {
        super(0);
        this.url = url;
    }

    @Override
    public Unit invoke() {
        UrlOpener.open(url);
        return Unit.INSTANCE;
    }
}
