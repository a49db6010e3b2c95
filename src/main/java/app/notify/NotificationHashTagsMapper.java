package app.notify;

import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.services.worker.NotificationHashTagsWorker$Fetcher;

import s.a.p_2;

// Falls back to the API when the response holds no data
public final class NotificationHashTagsMapper<T, R> implements s.a.x.d {
    public final NotificationHashTagsWorker$Fetcher worker;
    public final String key;
    public final long timestamp;

    public NotificationHashTagsMapper(NotificationHashTagsWorker$Fetcher worker, String key, long timestamp) {
        this.worker = worker;
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public final Object e(Object object) {
        // An empty data list falls back to fetchWallpaperIfNotExpired with this mapper's key and
        // timestamp. Otherwise the response is wrapped unchanged. A null response throws.
        ResponseModel res = (ResponseModel) object;
        if (res != null) {
            return res.getData().isEmpty() ? worker.this$0.api.fetchWallpaperIfNotExpired(this.key, this.timestamp) : p_2.i(res);
        }
        i.z.c.i_2.g("res");
        throw null;
    }
}
