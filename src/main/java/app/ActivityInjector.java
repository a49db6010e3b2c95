/*
 * Abstract base for an activity's dependency component. Through the interfaces it implements, it
 * injects MainActivity and hands Hilt's fragment component manager a builder for fragment
 * components. Its one abstract method supplies the activity's view model factories, which
 * subclasses implement.
 */
package app;

import androidx.lifecycle.ViewModelProvider;

import app.wallpaper.main.MainActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

/**
 * Base of an activity's component: injects MainActivity, gives the activity's default view model
 * factory and builds the fragment components.
 */
public abstract class ActivityInjector implements GeneratedComponent, ActivityComponent, MainActivityInjector,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    public abstract Set<ViewModelProvider.Factory> getActivityViewModelFactory();
}
