/*
 * Acts as the mapping step in a NotificationHashTagsWorker Rx chain. A response that holds data is
 * wrapped by Single.just and passed on. An empty data list is replaced by
 * fetchWallpaperIfNotExpired on the worker's api, using the key and timestamp fixed at
 * construction.
 */
package app.notify;

import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.services.worker.NotificationHashTagsWorker;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

// Falls back to the API when the response holds no data
public final class NotificationHashTagsMapper<T, R> implements Function {
    public final NotificationHashTagsWorker worker;
    public final String key;
    public final long timestamp;

    public NotificationHashTagsMapper(NotificationHashTagsWorker worker, String key, long timestamp) {
        this.worker = worker;
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public final Object apply(Object object) {
        ResponseModel res = (ResponseModel) object;
        if (res != null) {
            return res.getData().isEmpty() ? worker.api.fetchWallpaperIfNotExpired(this.key, this.timestamp) : Single.just(res);
        }
        // A null response fails Kotlin's null-parameter check and throws, which errors the stream.
        Intrinsics.checkNotNullParameter(null, "res");
        throw null;
    }
}
