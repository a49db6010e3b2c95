/*
 * Emits a config string from Firebase Remote Config. It fetches and activates the remote values,
 * then reads the key built from "configs_" and the package name with its dots turned into
 * underscores. A failed fetch or an empty value ends the Single with a plain Throwable instead.
 */
package app.wallpaper.main;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.ui.main.MainViewModel;

import java.util.concurrent.Executor;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.text.StringsKt;

/**
 * Reads the config from Firebase Remote Config under the "configs" key of this package.
 */
public final class RemoteConfigSource<T> implements SingleOnSubscribe<String> {

    public final MainViewModel viewModel;

    public RemoteConfigSource(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void subscribe(SingleEmitter<String> it) {
        Task<Boolean> task = FirebaseRemoteConfig.getInstance().fetchAndActivate();
        OnCompleteListener<Boolean> listener = new OnCompleteListener<Boolean>() {
            @Override
            public final void onComplete(Task<Boolean> config) {
                // A disposed subscriber gets no signal, so a cancelled load ignores a late result.
                if (!it.isDisposed()) {
                    if (config.isSuccessful()) {
                        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                        StringBuilder builder = new StringBuilder().append("configs").append("_");
                        String packageName = App.getInstance().getPackageName();
                        // Example: the package a.b.c gives the key "configs_a_b_c".
                        String value = remoteConfig.getString(builder.append(StringsKt.replace(packageName, ".", "_", false))
                                .toString());
                        // An empty value is treated as missing and reported as an error.
                        if (value.length() > 0) {
                            it.onSuccess(value);
                            return;
                        }
                        it.onError(new Throwable());
                    } else {
                        it.onError(new Throwable());
                    }
                }
            }
        };
        // The listener runs on the main thread, so the emitter is signalled there.
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnCompleteListener(executor, listener);
    }
}
