package app.ui.collection;

import app.config.Defaults;

import com.dordario.girl.wallpapers.data.api.ResponseModel;

import i.z.c.i_2;

/**
 * Replaces any fetch error with a response that holds the default categories, so a failed request
 * still yields a list.
 */
public final class ErrorToEmptyMapper<T, R> implements s.a.x.d {
    public static final ErrorToEmptyMapper INSTANCE = new ErrorToEmptyMapper();

    @Override
    public final Object e(Object obj) {
        Throwable th = (Throwable) obj;
        // A null throwable ends in a NullPointerException.
        if (th == null) {
            i_2.g("it");
            throw null;
        }
        return new ResponseModel(Defaults.getCategories());
    }
}
