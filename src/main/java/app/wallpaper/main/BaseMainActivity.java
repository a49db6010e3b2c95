/*
 * Gives the main activity its Hilt activity component. The component is created lazily on first
 * use. It is then used to inject the activity before the superclass onCreate runs and to supply
 * the default view-model factory.
 */
package app.wallpaper.main;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import c.g.b.e.e.a.Extensions;

import app.base.activity.DataBindingActivity;
import app.ui.viewmodel.BaseViewModel;

import com.dordario.girl.wallpapers.ui.main.MainActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for {@link MainActivity}: holds the activity component and injects the activity on creation.
 */
public abstract class BaseMainActivity<T extends ViewDataBinding, V extends BaseViewModel>
        extends DataBindingActivity<T, V> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a component published by one thread is fully visible to another thread in
     * the unsynchronized first check.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Lazily created once, guarded by double-checked locking.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Builds a factory from the component's set of view-model factories; when this yields
        // null, the superclass default factory is used instead.
        ViewModelProvider.Factory defaultViewModelProviderFactory =
                Extensions.factoryFromSet(((app.ActivityInjector) generatedComponent()).getActivityViewModelFactory());
        return defaultViewModelProviderFactory != null ? defaultViewModelProviderFactory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) this);
        // Injection comes first so that injected fields are already set when the base class
        // onCreate runs. Only a MainActivity may extend this class, because any other subclass
        // fails the cast.
        super.onCreate(savedInstanceState);
    }
}
