package app.notify;

import androidx.work.ListenableWorker;

import com.dordario.girl.wallpapers.services.worker.NotificationOnlineWorker;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;

// On error, handles the already collected list and still reports success
public final class NotificationOnlineMapper<T, R> implements Function {
    public final NotificationOnlineWorker.WorkerHolder worker;
    public final Ref.ObjectRef resultList;

    public NotificationOnlineMapper(NotificationOnlineWorker.WorkerHolder worker, Ref.ObjectRef resultList) {
        this.worker = worker;
        this.resultList = resultList;
    }

    @Override
    public final Object apply(Object object) {
        // The throwable is not inspected. Whatever list resultList.element holds at the failure, partial
        // or empty, is processed before success is returned.
        Throwable it = (Throwable) object;
        if (it != null) {
            NotificationOnlineWorker.processNotifications(worker.worker, (List) resultList.element);
            return ListenableWorker.Result.success();
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
