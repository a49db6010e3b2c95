package app.notify;

import androidx.work.ListenableWorker;

import com.dordario.girl.wallpapers.services.worker.NotificationOnlineWorker;
import com.dordario.girl.wallpapers.services.worker.WorkerHolder;

import i.z.c.s_2;

import java.util.List;

// On error, handles the already collected list and still reports success
public final class NotificationOnlineMapper<T, R> implements s.a.x.d {
    public final WorkerHolder worker;
    public final s_2 resultList;

    public NotificationOnlineMapper(WorkerHolder worker, s_2 resultList) {
        this.worker = worker;
        this.resultList = resultList;
    }

    @Override
    public final Object e(Object object) {
        // The throwable is not inspected. Whatever list resultList.f holds at the failure, partial
        // or empty, is processed before c_2 is returned.
        Throwable it = (Throwable) object;
        if (it != null) {
            NotificationOnlineWorker.processNotifications(worker.this$0, (List) resultList.f);
            return new ListenableWorker.a.c_2();
        }
        i.z.c.i_2.g("it");
        throw null;
    }
}
