/*
 * Abstract base for the component that survives configuration changes. Hilt's activity component
 * manager builds activity components through it, and Hilt's retained component manager reads the
 * lifecycle through the entry point it implements. The lifecycle object is created when the
 * component is constructed and lives exactly as long as the component.
 */
package app;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the component that outlives an activity's configuration changes; it builds the
 * activity components and holds the retained lifecycle that Hilt clears with it.
 */
public abstract class ActivityRetainedInjector implements GeneratedComponent, ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * Created once per component instance, so every caller gets the same lifecycle object for as
     * long as the component lives.
     */
    private final ActivityRetainedLifecycle lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }
}
