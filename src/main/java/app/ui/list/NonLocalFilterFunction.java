/*
 * A stateless list filter shared through INSTANCE. When the storage-permission check fails, it
 * returns a new list without the local-storage wallpapers and keeps the rest in order. Otherwise
 * it returns the input list object unchanged.
 */
package app.ui.list;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NonLocalFilterFunction<T, R> implements Function {
    public static final NonLocalFilterFunction INSTANCE = new NonLocalFilterFunction();

    @Override
    public Object apply(Object obj) {
        Iterable iterable = (List) obj;
        if (iterable == null) {
            Intrinsics.checkNotNullParameter(iterable, "ls");
            throw null;
        }
        // Wallpapers from local storage are dropped unless the app-level check passes
        if (!Extensions.hasStoragePermissions(App.getInstance())) {
            // With permission missing, the list remote A, local B, remote C becomes A, C. An empty
            // input yields a new empty list.
            ArrayList list = new ArrayList<>();
            for (Object item : iterable) {
                if (!((WallpaperModel) item).isFromLocalStorage()) {
                    list.add(item);
                }
            }
            iterable = list;
        }
        return iterable;
    }
}
