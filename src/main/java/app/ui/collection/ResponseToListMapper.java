/*
 * Extracts the category list from a response and substitutes the default categories when that list
 * is empty. A null response throws.
 */
package app.ui.collection;

import app.config.Defaults;

import com.dordario.girl.wallpapers.data.api.ResponseModel;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseToListMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final ResponseToListMapper INSTANCE = new ResponseToListMapper();

    @Override
    public final Object apply(Object obj) {
        ResponseModel responseModel = (ResponseModel) obj;
        if (responseModel != null) {
            // Together with ErrorToEmptyMapper, this means a failed fetch and an empty fetch both
            // end in the default categories.
            return responseModel.getData().isEmpty() ? Defaults.getCategories() : responseModel.getData();
        }
        Intrinsics.throwNpe("it");
        throw null;
    }
}
