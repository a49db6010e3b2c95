/*
 * Base Hilt application that builds the app's dependency component on demand and injects the
 * running App instance into it during startup. onCreate casts itself to App, so startup only
 * succeeds when the concrete subclass is App.
 */
package app;

import android.app.Application;

import app.data.AppConstants;
import app.database.DatabaseModule;

import com.dordario.girl.wallpapers.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application
    implements GeneratedComponentManager<Object> {

  public final ApplicationComponentManager component =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // Each component gets a context module wrapping this application, plus new AppConstants
          // and DatabaseModule instances.
          return new AppComponent(new ApplicationContextModule(BaseApplication.this), new AppConstants(), new DatabaseModule());
        }
      });

  @Override
  public final Object generatedComponent() {
    return component.generatedComponent();
  }

  @Override
  public void onCreate() {
    // Inject the application before the rest of its startup runs.
    ((AppInjector) generatedComponent()).injectApp((App) this);
    super.onCreate();
  }
}
