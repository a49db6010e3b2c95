package c.a.a.a.cache;

import android.os.Handler;
import android.os.Looper;

import c.g.b.e.e.a.or1;

import i.f;
import i.s_2;
import i.z.b.l_2;
import i.z.c.i_2;
import i.z.c.j;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import s.a.v.c_2;
import s.a.y.b.b;
import s.a.y.e.d.g;

/**
 * Process-wide event bus. Subscribers register under a name, and each name keeps at most one live
 * subscription.
 */
public final class EventBus {
    public static final EventBus INSTANCE = new EventBus();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds one entry per subscriber name. subscribe overwrites the entry for a reused name, and
     * unsubscribe removes it.
     */
    public static final HashMap<String, c_2> subscriptions = new HashMap<>();
    public static final f bus$delegate = or1.r4(SubjectFactory.INSTANCE);

    public static final class SubjectFactory extends j implements i.z.b.a<s.a.b0.a<Object>> {
        public static final SubjectFactory INSTANCE = new SubjectFactory();

        public SubjectFactory() {
            super(0);
        }

        @Override
        public s.a.b0.a<Object> b() {
            s.a.b0.a<Object> publisher = new s.a.b0.a<>();
            i_2.b(publisher, "PublishSubject.create<Any>()");
            publisher.i(s.a.a0.a.c_4);
            publisher.f(s.a.u.a.a.a());
            return publisher;
        }
    }

    public static final class MainThreadConsumer<T> implements s.a.x.c_2<T> {
        public final l_2<T, s_2> listener;

        public MainThreadConsumer(l_2 listener) {
            this.listener = listener;
        }

        @Override // s.a.x.c_2
        public final void e(final T event) {
            EventBus eventBus = EventBus.INSTANCE;
            // Listeners are always invoked on the main thread
            EventBus.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    l_2 callback = MainThreadConsumer.this.listener;
                    // A subscription made with a null listener still receives events but ignores
                    // them.
                    if (callback != null) {
                        Object value = event;
                        i_2.b(value, "onNext");
                        s_2 result = (s_2) callback.e(value);
                    }
                }
            });
        }
    }

    /**
     * Publishes data when its Timer fires. Listeners still run on the main thread because
     * MainThreadConsumer reposts each event there.
     */
    public static final class DelayedPost extends TimerTask {
        public final Object data;

        public DelayedPost(Object data) {
            this.data = data;
        }

        @Override // java.util.TimerTask, java.lang.Runnable
        public void run() {
            EventBus eventBus = EventBus.INSTANCE;
            eventBus.getBus().d(this.data);
        }
    }

    /**
     * data must be non-null. A positive delay publishes from a new Timer's background thread after
     * delay ms. A delay of zero or less publishes at once on the caller's thread.
     */
    public final void post(Object data, long delay) {
        if (data == null) {
            i_2.g("data");
            throw null;
        } else if (delay > 0) {
            new Timer().schedule(new DelayedPost(data), delay);
        } else {
            getBus().d(data);
        }
    }

    public final <T> void subscribe(String name, i.a.c_2<T> clazz, l_2<? super T, s_2> listener) {
        if (name == null) {
            i_2.g("name");
            throw null;
        } else if (clazz == null) {
            i_2.g("clazz");
            throw null;
        } else {
            // Disposes any earlier subscription under this name first; otherwise the put below
            // would overwrite its handle and leave it running with no way to dispose it.
            unsubscribe(name);
            s.a.b0.a<Object> bus = getBus();
            Class javaClass = or1.p2(clazz);
            if (bus == null) {
                throw null;
            }
            // Keep only events of the requested type and cast them to it
            b.a(javaClass, "clazz is null");
            s.a.y.b.a.c_2 classFilter = new s.a.y.b.a.c_2<>(javaClass);
            b.a(classFilter, "predicate is null");
            s.a.y.e.d.c_2 filtered = new s.a.y.e.d.c_2<>(bus, classFilter);
            b.a(javaClass, "clazz is null");
            s.a.y.b.a.b castMapper = new s.a.y.b.a.b<>(javaClass);
            b.a(castMapper, "mapper is null");
            c_2 disposable = new g<>(filtered, castMapper).g(new MainThreadConsumer<>(listener), s.a.y.b.a.d, s.a.y.b.a.b, s.a.y.b.a.c_4);
            // Stored after the chain is built, so a failure above leaves no entry for this name.
            Map subscriptionMap = EventBus.subscriptions;
            i_2.b(disposable, "dispose");
            subscriptionMap.put(name, disposable);
        }
    }

    /**
     * An unknown name is ignored. A null name never returns normally.
     */
    public final void unsubscribe(String name) {
        if (name != null) {
            c_2 remove = subscriptions.remove(name);
            if (remove != null) {
                remove.l();
                return;
            }
            return;
        }
        i_2.g("name");
        throw null;
    }

    public final s.a.b0.a<Object> getBus() {
        return (s.a.b0.a) bus$delegate.getValue();
    }
}
