package app.wallpaper.main;

import app.config.AppConfig;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Fallback leg of the retried fetch: emits the part after the device language prefix of the first
 * matching language entry, or the default language when none matches.
 */
public final class LocalizedFallbackConsumer<T> implements Consumer<Throwable> {

    public final LocalizedWallpaperSource.RetryCallback parent;

    public LocalizedFallbackConsumer(LocalizedWallpaperSource.RetryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Throwable it) {
        String country;
        SingleEmitter<String> emitter = this.parent.emitter;
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Locale english = Locale.ENGLISH;
        // Lowercased with a fixed locale because the entries below are matched case-sensitively.
        String lowerCase = language.toLowerCase(english);
        Iterator<String> entries = AppConfig.languages.iterator();
        while (true) {
            if (!entries.hasNext()) {
                country = AppConfig.defaultLanguage;
                break;
            }
            String next = entries.next();
            // Prefix match only, and the first entry wins, so list order decides between entries
            // sharing a language.
            if (StringsKt.startsWith(next, lowerCase, false)) {
                // Removes the language and underscore, e.g. "en_US" with language "en" gives "US";
                // an entry without the underscore is emitted unchanged.
                country = StringsKt.replace(next, lowerCase + "_", "", false);
                break;
            }
        }
        emitter.onSuccess(country);
    }
}
