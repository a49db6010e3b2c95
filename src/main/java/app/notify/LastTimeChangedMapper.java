package app.notify;

import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.services.worker.LastTimeChangedWallpaperWorker;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

// Falls back to the API when the response holds no data
public final class LastTimeChangedMapper<T, R> implements Function {
    public final LastTimeChangedWallpaperWorker worker;
    public final String key;
    public final long timestamp;

    public LastTimeChangedMapper(LastTimeChangedWallpaperWorker worker, String key, long timestamp) {
        this.worker = worker;
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public final Object apply(Object object) {
        // A response with data passes on unchanged through Single.just. An empty data list is replaced
        // by fetchWallpaperIfNotExpired with the same key and timestamp. A null response throws.
        ResponseModel res = (ResponseModel) object;
        if (res != null) {
            return res.getData().isEmpty() ?
                    this.worker.getApi().fetchWallpaperIfNotExpired(this.key, this.timestamp) : Single.just(res);
        }
        Intrinsics.checkNotNullParameter(null, "res");
        throw null;
    }
}
