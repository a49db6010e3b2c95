package app.notify;

import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.services.worker.LastTimeChangedWallpaperWorker$Fetcher;

import s.a.p_2;

// Falls back to the API when the response holds no data
public final class LastTimeChangedMapper<T, R> implements s.a.x.d {
    public final LastTimeChangedWallpaperWorker$Fetcher worker;
    public final String key;
    public final long timestamp;

    public LastTimeChangedMapper(LastTimeChangedWallpaperWorker$Fetcher worker, String key, long timestamp) {
        this.worker = worker;
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public final Object e(Object object) {
        // A response with data passes on unchanged through p_2.i. An empty data list is replaced
        // by fetchWallpaperIfNotExpired with the same key and timestamp. A null response throws.
        ResponseModel res = (ResponseModel) object;
        if (res != null) {
            return res.getData().isEmpty() ?
                    this.worker.this$0.api.fetchWallpaperIfNotExpired(this.key, this.timestamp) : p_2.i(res);
        }
        i.z.c.i_2.g("res");
        throw null;
    }
}
