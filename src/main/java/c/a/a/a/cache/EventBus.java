/*
 * Process-wide publish/subscribe hub built on one lazily created RxJava PublishSubject. post
 * publishes any non-null object at once or after a delay. subscribe registers a listener under a
 * name for one event class, replacing any earlier listener with that name, and unsubscribe
 * disposes it. Every listener runs on the main thread because its consumer reposts each event
 * through the main Handler. A PublishSubject keeps no events, so a post with no matching
 * subscriber at that moment is lost.
 */
package c.a.a.a.cache;

import android.os.Handler;
import android.os.Looper;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;


public final class EventBus {
    public static final EventBus INSTANCE = new EventBus();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Live subscriptions keyed by the name given to subscribe; there is at most one per name.
     */
    public static final HashMap<String, Disposable> subscriptions = new HashMap<>();
    /**
     * Created by SubjectFactory on the first getBus call.
     */
    public static final Lazy bus = LazyKt.lazy(SubjectFactory.INSTANCE);

    public static final class SubjectFactory extends Lambda<PublishSubject<Object>> implements Function0<PublishSubject<Object>> {
        public static final SubjectFactory INSTANCE = new SubjectFactory();

        public SubjectFactory() {
            super(0);
        }

        @Override
        public PublishSubject<Object> invoke() {
            PublishSubject<Object> publisher = PublishSubject.create();
            Intrinsics.checkNotNullExpressionValue(publisher, "PublishSubject.create<Any>()");
            publisher.subscribeOn(Schedulers.io());
            publisher.observeOn(AndroidSchedulers.mainThread());
            return publisher;
        }
    }

    /**
     * Receives each event on the thread that called onNext and hands it to the listener on the
     * main looper, so events posted from one thread keep their order.
     */
    public static final class MainThreadConsumer<T> implements Consumer<T> {
        public final Function1<T, Unit> listener;

        public MainThreadConsumer(Function1 listener) {
            this.listener = listener;
        }

        @Override // io.reactivex.functions.Consumer
        public final void accept(final T event) {
            // Listeners are always invoked on the main thread
            EventBus.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    Function1 callback = MainThreadConsumer.this.listener;
                    // With a null listener, each event does nothing.
                    if (callback != null) {
                        Object value = event;
                        Intrinsics.checkNotNullExpressionValue(value, "onNext");
                        callback.invoke(value);
                    }
                }
            });
        }
    }

    /**
     * Publishes data when its delay ends. Listeners still run on the main thread because
     * MainThreadConsumer reposts each event there.
     */
    public static final class DelayedPost extends TimerTask {
        public final Object data;

        public DelayedPost(Object data) {
            this.data = data;
        }

        @Override // java.util.TimerTask, java.lang.Runnable
        public void run() {
            EventBus.INSTANCE.getBus().onNext(this.data);
        }
    }

    /**
     * data must be non-null. A positive delay publishes from a computation thread after delay ms.
     * A delay of zero or less publishes at once on the caller's thread.
     */
    public final void post(Object data, long delay) {
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        } else if (delay > 0) {
            // DelayedPost is a TimerTask, but here it is used only as a Runnable for the RxJava
            // scheduler.
            Schedulers.computation().scheduleDirect(new DelayedPost(data), delay, TimeUnit.MILLISECONDS);
        } else {
            getBus().onNext(data);
        }
    }

    /**
     * Example: subscribing with name "home" for AdModelBus receives only AdModelBus posts;
     * subscribing again with "home" disposes the first subscription before adding the new one.
     */
    public final <T> void subscribe(String name, kotlin.reflect.KClass<T> clazz, Function1<? super T, Unit> listener) {
        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        } else if (clazz == null) {
            Intrinsics.checkNotNullParameter(null, "clazz");
            throw null;
        } else {
            // Dropping the old subscription first keeps one name from stacking two listeners that
            // would both fire.
            unsubscribe(name);
            PublishSubject<Object> bus = getBus();
            Class javaClass = JvmClassMappingKt.getJavaClass(clazz);
            if (bus == null) {
                throw null;
            }
            // Keep only events of the requested type and cast them to it
            Disposable disposable = bus.ofType(javaClass).subscribe(new MainThreadConsumer<>(listener));
            Intrinsics.checkNotNullExpressionValue(disposable, "dispose");
            EventBus.subscriptions.put(name, disposable);
        }
    }

    /**
     * Does nothing for an unknown name; a null name throws.
     */
    public final void unsubscribe(String name) {
        if (name != null) {
            Disposable subscription = subscriptions.remove(name);
            if (subscription != null) {
                subscription.dispose();
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(null, "name");
        throw null;
    }

    public final PublishSubject<Object> getBus() {
        return (PublishSubject) bus.getValue();
    }
}
