/*
 * Replaces any request error with a response that wraps the default categories, so the chain
 * continues as if the server had returned them. A null throwable throws.
 */
package app.ui.collection;

import app.config.Defaults;

import com.dordario.girl.wallpapers.data.api.ResponseModel;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorToEmptyMapper<T, R> implements io.reactivex.functions.Function {
    public static final ErrorToEmptyMapper INSTANCE = new ErrorToEmptyMapper();

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        if (th == null) {
            Intrinsics.throwNpe("it");
            throw null;
        }
        return new ResponseModel(Defaults.getCategories());
    }
}
