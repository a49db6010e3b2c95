package app.notify;

import androidx.work.ListenableWorker;

import com.dordario.girl.wallpapers.services.worker.NotificationOnlineWorker;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;

// On error, handles the already collected list and still reports success
public final class NotificationOnlineMapper<T, R> implements Function {
    public final NotificationOnlineWorker.WorkerHolder workerHolder;
    public final Ref.ObjectRef resultList;

    public NotificationOnlineMapper(NotificationOnlineWorker.WorkerHolder workerHolder, Ref.ObjectRef resultList) {
        this.workerHolder = workerHolder;
        this.resultList = resultList;
    }

    @Override
    public final Object apply(Object object) {
        // The throwable is not inspected. Whatever list resultList.element holds at the failure, partial
        // or empty, is processed before success is returned.
        Throwable it = (Throwable) object;
        if (it != null) {
            NotificationOnlineWorker.processNotifications(workerHolder.worker, (List) resultList.element);
            return ListenableWorker.Result.success();
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
