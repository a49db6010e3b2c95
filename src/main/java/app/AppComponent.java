/*
 * Wires the app's object graph by hand: one app-wide scope that lazily builds the database,
 * settings, HTTP client, Retrofit API and worker factories, with nested service, retained,
 * activity and fragment scopes that hand those shared objects to their targets. Each singleton
 * lives in a volatile field that starts as a MemoizedSentinel and is replaced once by its getter
 * under double-checked locking. Numbered SwitchingProvider and ViewModelSwitchingProvider objects
 * defer creation until a consumer calls get(). Worker and view model factories are then looked up
 * by class-name keys in maps built here. Building the API first creates the HTTP client, which
 * needs settings and the cache DAO, which need the database.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.AppConstants;
import app.data.api.CacheInterceptor;
import app.data.api.WallpaperApi;
import app.database.DatabaseModule;
import app.data.db.impl.CacheDao;
import app.data.prefs.AppSettings;
import app.data.prefs.SharedPrefsSettings;
import app.notify.ClearDataWorkerFactory;
import app.notify.DownloadNotificationDataWorkerFactory;
import app.notify.LastTimeChangedWorkerFactory;
import app.notify.LoggerWorkerFactory;
import app.notify.NotificationHashTagsWorkerFactory;
import app.notify.NotificationOnlineWorkerFactory;
import app.notify.NotificationWorkerFactory;
import app.notify.PeriodicWallpaperChangeWorkerFactory;
import app.ui.collection.CollectionFragment;
import app.ui.collection.CollectionViewModelFactory;
import app.preview.DetailFragment;
import app.preview.DetailViewModelFactory;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.RatingDialog;
import app.wallpaper.editor.EditorFragment;
import app.wallpaper.editor.EditorViewModelFactory;
import app.ui.list.ListViewModelFactory;
import app.ui.list.ListWallpaperFragment;
import app.wallpaper.main.MainViewModelFactory;
import app.main.viewmodel.rx.MainFragment;
import app.playlist.ui.PlaylistFragment;
import app.playlist.ui.PlaylistViewModelFactory;
import app.request.RequestFragment;
import app.request.RequestViewModelFactory;
import app.search.SearchFragment;
import app.search.SearchViewModelFactory;
import app.hilt.SplashFragment;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;
import com.dordario.girl.wallpapers.services.wallpaper.LiveWallpaper;
import com.dordario.girl.wallpapers.ui.main.MainActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

/**
 * Root scope: it fills the application's fields in injectApp and creates child scopes through its
 * builders, all of which call back into this instance's memoized getters.
 */
public final class AppComponent extends ApplicationInjector {
    /**
     * Lazily created provider holders. Each is checked for null and assigned without a lock, so
     * two threads may each create one, but every provider only carries an id and reads the shared
     * memoized fields, so either copy yields the same singletons.
     */
    public volatile Provider<AppDatabase> appDatabaseProvider;
    public volatile Provider<ClearDataWorkerFactory> clearDataWorkerFactoryProvider;
    public volatile Provider<AppSettings> appSettingsProvider;
    public volatile Provider<WallpaperApi> wallpaperApiProvider;
    public volatile Provider<DownloadNotificationDataWorkerFactory> downloadNotificationDataWorkerFactoryProvider;
    public volatile Provider<LastTimeChangedWorkerFactory> lastTimeChangedWorkerFactoryProvider;
    public volatile Provider<LoggerWorkerFactory> loggerWorkerFactoryProvider;
    public volatile Provider<NotificationHashTagsWorkerFactory> notificationHashTagsWorkerFactoryProvider;
    public volatile Provider<NotificationOnlineWorkerFactory> notificationOnlineWorkerFactoryProvider;
    public volatile Provider<NotificationWorkerFactory> notificationWorkerFactoryProvider;
    public volatile Provider<PeriodicWallpaperChangeWorkerFactory> periodicWallpaperChangeWorkerFactoryProvider;
    /**
     * Singleton slots: each holds its own MemoizedSentinel until first use and is then overwritten
     * with the real value, so an instanceof MemoizedSentinel check tells whether creation has
     * happened yet.
     */
    public volatile Object databaseName = new MemoizedSentinel();
    public volatile Object appDatabase = new MemoizedSentinel();
    public volatile Object configName = new MemoizedSentinel();
    public volatile Object appSettings = new MemoizedSentinel();
    public volatile Object cacheDao = new MemoizedSentinel();
    public volatile Object retrofit = new MemoizedSentinel();
    public volatile Object wallpaperApi = new MemoizedSentinel();
    /**
     * Module instances passed in once. The application context module is read on every context
     * lookup and the database module is handed to the database builder.
     */
    public final ApplicationContextModule applicationContextModule;
    public final AppConstants appConstants;
    public final DatabaseModule databaseModule;

    /**
     * Only stores the modules; nothing is built until a getter or provider is first used.
     */
    public AppComponent(ApplicationContextModule applicationContextModule, AppConstants appConstants, DatabaseModule databaseModule) {
        this.applicationContextModule = applicationContextModule;
        this.appConstants = appConstants;
        this.databaseModule = databaseModule;
    }

    /**
     * Hands the application a worker factory keyed by worker class name and the shared settings.
     * The providers stored here create a new worker factory on each lookup; the objects they read
     * come from the memoized singletons.
     */
    @Override
    public void injectApp(App app) {
        // The size hint of 8 matches the eight worker entries put below; adding a worker means
        // adding a put and raising this count.
        MapBuilder builder = MapBuilder.newMapBuilder(8);
        // Same pattern for each entry: reuse the cached provider or create it with the id that its
        // SwitchingProvider case expects (0 here, which builds a ClearDataWorkerFactory).
        Provider clearDataProvider = clearDataWorkerFactoryProvider;
        if (clearDataProvider == null) {
            clearDataProvider = new SwitchingProvider<>(0);
            clearDataWorkerFactoryProvider = clearDataProvider;
        }
        builder.put("com.dordario.girl.wallpapers.services.worker.ClearDataWorker", clearDataProvider);
        Provider downloadProvider = downloadNotificationDataWorkerFactoryProvider;
        if (downloadProvider == null) {
            downloadProvider = new SwitchingProvider<>(2);
            downloadNotificationDataWorkerFactoryProvider = downloadProvider;
        }
        builder.put("com.dordario.girl.wallpapers.services.worker.DownloadNotificationDataWorker", downloadProvider);
        Provider lastTimeChangedProvider = lastTimeChangedWorkerFactoryProvider;
        if (lastTimeChangedProvider == null) {
            lastTimeChangedProvider = new SwitchingProvider<>(5);
            lastTimeChangedWorkerFactoryProvider = lastTimeChangedProvider;
        }
        builder.put("com.dordario.girl.wallpapers.services.worker.LastTimeChangedWallpaperWorker", lastTimeChangedProvider);
        Provider loggerProvider = loggerWorkerFactoryProvider;
        if (loggerProvider == null) {
            loggerProvider = new SwitchingProvider<>(6);
            loggerWorkerFactoryProvider = loggerProvider;
        }
        builder.put("com.dordario.girl.wallpapers.services.worker.LoggerWorker", loggerProvider);
        Provider hashTagsProvider = notificationHashTagsWorkerFactoryProvider;
        if (hashTagsProvider == null) {
            hashTagsProvider = new SwitchingProvider<>(7);
            notificationHashTagsWorkerFactoryProvider = hashTagsProvider;
        }
        builder.put("com.dordario.girl.wallpapers.services.worker.NotificationHashTagsWorker", hashTagsProvider);
        Provider onlineProvider = notificationOnlineWorkerFactoryProvider;
        if (onlineProvider == null) {
            onlineProvider = new SwitchingProvider<>(8);
            notificationOnlineWorkerFactoryProvider = onlineProvider;
        }
        builder.put("com.dordario.girl.wallpapers.services.worker.NotificationOnlineWorker", onlineProvider);
        Provider notificationProvider = notificationWorkerFactoryProvider;
        if (notificationProvider == null) {
            notificationProvider = new SwitchingProvider<>(9);
            notificationWorkerFactoryProvider = notificationProvider;
        }
        builder.put("com.dordario.girl.wallpapers.services.worker.NotificationWorker", notificationProvider);
        Provider periodicProvider = periodicWallpaperChangeWorkerFactoryProvider;
        if (periodicProvider == null) {
            periodicProvider = new SwitchingProvider<>(10);
            periodicWallpaperChangeWorkerFactoryProvider = periodicProvider;
        }
        builder.put("com.dordario.girl.wallpapers.services.worker.PeriodicWallpaperChangeWorker", periodicProvider);
        Map map = builder.build();
        // When a worker is requested, the factory looks up its class name in this map. For the
        // ClearDataWorker key it calls provider 0, which builds a ClearDataWorkerFactory around
        // appDatabaseProvider.
        HiltWorkerFactory workerFactory = new HiltWorkerFactory(map);
        Preconditions.checkNotNull(workerFactory, "Cannot return null from a non-@Nullable @Provides method");
        app.workerFactory = workerFactory;
        // Gives the application the same settings instance as every other consumer, since
        // appSettings memoizes it.
        app.settings = appSettings();
    }

    /**
     * Returns the single database, building it on first call from the application context, the
     * database module and the memoized name.
     */
    public final AppDatabase appDatabase() {
        Object local = this.appDatabase;
        if (local instanceof MemoizedSentinel) {
            // The lock is the sentinel object in the field, so each singleton has its own lock and
            // creating one value never blocks callers of an unrelated one.
            synchronized (local) {
                // Re-reads under the lock so a thread that waited does not build a second database
                // after another thread stored one.
                local = this.appDatabase;
                if (local instanceof MemoizedSentinel) {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
                    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
                    local = Extensions.buildDatabase(databaseModule, context, databaseName());
                    // reentrantCheck fails if the field was already replaced by a different value
                    // while this one was being built, which would mean a recursive request for the
                    // same binding.
                    DoubleCheck.reentrantCheck(this.appDatabase, local);
                    this.appDatabase = local;
                }
            }
        }
        return (AppDatabase) local;
    }

    /**
     * Memoizes the fixed database file name with the same double-checked pattern, so later calls
     * return the stored string without locking.
     */
    public final String databaseName() {
        Object local = this.databaseName;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = this.databaseName;
                if (local instanceof MemoizedSentinel) {
                    local = "my_database.db";
                    Preconditions.checkNotNull("my_database.db", "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(this.databaseName, "my_database.db");
                    this.databaseName = "my_database.db";
                }
            }
        }
        return (String) local;
    }

    /**
     * Returns the single settings object. The SharedPrefsSettings built on first call is stored
     * and returned as the AppSettings interface, so sharedPrefsSettings runs only once through
     * this path.
     */
    public final AppSettings appSettings() {
        Object local = this.appSettings;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = this.appSettings;
                if (local instanceof MemoizedSentinel) {
                    SharedPrefsSettings settings = sharedPrefsSettings();
                    Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(this.appSettings, settings);
                    this.appSettings = settings;
                    local = settings;
                }
            }
        }
        return (AppSettings) local;
    }

    /**
     * Not memoized: each call builds a new client with new interceptors. It is reached from the
     * Retrofit slot in SwitchingProvider case 4, which is built only once, so in that path it runs
     * a single time.
     */
    public final OkHttpClient okHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // With level NONE the logging interceptor writes nothing, yet it stays in the chain ahead
        // of the cache interceptor.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        Preconditions.checkNotNull(loggingInterceptor, "Cannot return null from a non-@Nullable @Provides method");
        // Settings are fetched before the DAO; both are singletons, so the order only decides
        // which lazy object is built first.
        AppSettings settings = appSettings();
        // The cache DAO is memoized inline with the same sentinel locking. Its first creation also
        // builds the database through appDatabase, which takes that field's own lock while this
        // one is held.
        Object dao = this.cacheDao;
        if (dao instanceof MemoizedSentinel) {
            synchronized (dao) {
                dao = this.cacheDao;
                if (dao instanceof MemoizedSentinel) {
                    AppDatabase database = appDatabase();
                    dao = database.cacheDao();
                    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(this.cacheDao, dao);
                    this.cacheDao = dao;
                }
            }
        }
        // The cache interceptor receives the shared settings and DAO, so it sees the same stored
        // state as the rest of the app.
        CacheInterceptor cacheInterceptor = new CacheInterceptor(settings, (CacheDao) dao);
        Preconditions.checkNotNull(cacheInterceptor, "Cannot return null from a non-@Nullable @Provides method");
        // Interceptors run in the order added: logging first, then cache. Failed connections are
        // retried, and reads and writes each time out after 60 seconds.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(cacheInterceptor)
                .retryOnConnectionFailure(true)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .build();
        Preconditions.checkNotNull(httpClient, "Cannot return null from a non-@Nullable @Provides method");
        return httpClient;
    }

    /**
     * Builds a new SharedPrefsSettings from the application context and a memoized file name.
     * Callers that need the shared instance go through appSettings instead.
     */
    public final SharedPrefsSettings sharedPrefsSettings() {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        // The config name uses the same sentinel pattern, so after the first call the string is
        // read without locking.
        Object local = this.configName;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = this.configName;
                if (local instanceof MemoizedSentinel) {
                    local = "config";
                    Preconditions.checkNotNull("config", "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(this.configName, "config");
                    this.configName = "config";
                }
            }
        }
        String name = (String) local;
        return new SharedPrefsSettings(context, name);
    }

    /**
     * Each call returns a fresh builder; a service must be passed to it before build.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilderImpl();
    }

    /**
     * Retained scopes carry no state of their own, so each builder simply creates a new retained
     * scope bound to this root.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilderImpl();
    }

    /**
     * Provider 4 yields the memoized API, so every consumer holding this provider gets the same
     * instance however often it calls get.
     */
    public final Provider<WallpaperApi> wallpaperApiProvider() {
        Provider<WallpaperApi> provider = this.wallpaperApiProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(4);
            this.wallpaperApiProvider = provider;
        }
        return provider;
    }

    /**
     * Provider 1 delegates to appDatabase, so repeated get calls return the one database.
     */
    public final Provider<AppDatabase> appDatabaseProvider() {
        Provider<AppDatabase> provider = this.appDatabaseProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(1);
            this.appDatabaseProvider = provider;
        }
        return provider;
    }

    /**
     * Provider 3 delegates to appSettings and returns the shared settings.
     */
    public final Provider<AppSettings> appSettingsProvider() {
        Provider<AppSettings> provider = this.appSettingsProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(3);
            this.appSettingsProvider = provider;
        }
        return provider;
    }

    /** Creates the binding selected by {@code id} on each call to {@link #get()}. */
    public final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Selects the binding: 1, 3 and 4 return memoized singletons; 0, 2 and 5 to 10 build a new
         * worker factory on each call. Any other value throws.
         */
        public final int id;

        @Override
        public T get() {
            // Dispatching on an int keeps one provider class for all eleven bindings instead of a
            // class per binding; the id given at construction must match the case below.
            switch (id) {
                case 0:
                    // Factories receive providers, not instances, so the database, settings or API
                    // are only built when the factory calls get on them.
                    return (T) new ClearDataWorkerFactory(appDatabaseProvider());
                case 1:
                    return (T) appDatabase();
                case 2:
                    return (T) new DownloadNotificationDataWorkerFactory(appSettingsProvider(), wallpaperApiProvider());
                case 3:
                    return (T) appSettings();
                case 4:
                    {
                        // The API is built from a lazily created Retrofit instance
                        Object api = wallpaperApi;
                        // Two nested double-checked sections: the API lock is taken first, then
                        // the Retrofit lock, then, through okHttpClient, the DAO and database
                        // locks. Keeping this order on every path avoids one thread holding a
                        // later lock while waiting for an earlier one.
                        if (api instanceof MemoizedSentinel) {
                            synchronized (api) {
                                api = wallpaperApi;
                                if (api instanceof MemoizedSentinel) {
                                    Object retrofitInstance = retrofit;
                                    if (retrofitInstance instanceof MemoizedSentinel) {
                                        synchronized (retrofitInstance) {
                                            retrofitInstance = retrofit;
                                            if (retrofitInstance instanceof MemoizedSentinel) {
                                                // The Retrofit instance is built from a new HTTP
                                                // client and stored, so a later rebuild of the API
                                                // would reuse it.
                                                retrofitInstance = Extensions.buildRetrofit(okHttpClient());
                                                DoubleCheck.reentrantCheck(retrofit, retrofitInstance);
                                                retrofit = retrofitInstance;
                                            }
                                        }
                                    }
                                    // The API is created from the stored Retrofit instance and
                                    // kept in its own slot, so Retrofit is built at most once in
                                    // this path.
                                    api = Extensions.createApi((Retrofit) retrofitInstance);
                                    DoubleCheck.reentrantCheck(wallpaperApi, api);
                                    wallpaperApi = api;
                                }
                            }
                        }
                        return (T) api;
                    }
                case 5:
                    return (T) new LastTimeChangedWorkerFactory(appSettingsProvider(), wallpaperApiProvider(), appDatabaseProvider());
                case 6:
                    return (T) new LoggerWorkerFactory(appSettingsProvider());
                case 7:
                    return (T) new NotificationHashTagsWorkerFactory(appSettingsProvider(), wallpaperApiProvider(), appDatabaseProvider());
                case 8:
                    return (T) new NotificationOnlineWorkerFactory(appSettingsProvider(), wallpaperApiProvider());
                case 9:
                    return (T) new NotificationWorkerFactory(appSettingsProvider());
                case 10:
                    return (T) new PeriodicWallpaperChangeWorkerFactory(appSettingsProvider(), appDatabaseProvider());
                default:
                    // An unknown id indicates a provider constructed with a value that has no case
                    // here.
                    throw new AssertionError(id);
            }
        }

        public SwitchingProvider(int id) {
            this.id = id;
        }
    }

    /**
     * Service scope: the live wallpaper service gets the shared settings from the root scope.
     */
    public final class ServiceComponentImpl extends ServiceInjector {
        public ServiceComponentImpl(Service service) {}

        @Override
        public void injectLiveWallpaper(LiveWallpaper wallpaper) {
            wallpaper.settings = appSettings();
        }
    }

    /**
     * Holds the service until build. If service was never called, build still succeeds and passes
     * null.
     */
    public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
        public Service service;

        public ServiceComponentBuilderImpl() {}

        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = service;
            return this;
        }

        @Override
        public ServiceComponent build() {
            return new ServiceComponentImpl(service);
        }
    }

    /**
     * Retained scope between the root and each activity scope; it keeps no fields and only creates
     * activity builders.
     */
    public final class ActivityRetainedComponentImpl extends ActivityRetainedInjector {
        public ActivityRetainedComponentImpl() {}

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilderImpl();
        }

        /**
         * Activity scope: holds its own lazily created view model factory providers, which its
         * fragment scopes reuse through getViewModelFactories.
         */
        public final class ActivityComponentImpl extends ActivityInjector {
            /**
             * One provider per view model, created on first map build and reused afterwards. Like
             * the root holders they are assigned without a lock, and every copy builds the same
             * kind of factory.
             */
            public volatile Provider<CollectionViewModelFactory> collectionViewModelFactoryProvider;
            public volatile Provider<DetailViewModelFactory> detailViewModelFactoryProvider;
            public volatile Provider<EditorViewModelFactory> editorViewModelFactoryProvider;
            public volatile Provider<ListViewModelFactory> listViewModelFactoryProvider;
            public volatile Provider<app.main.viewmodel.rx.MainViewModelFactory> mainFragmentViewModelFactoryProvider;
            public volatile Provider<MainViewModelFactory> mainViewModelFactoryProvider;
            public volatile Provider<PlaylistViewModelFactory> playlistViewModelFactoryProvider;
            public volatile Provider<RequestViewModelFactory> requestViewModelFactoryProvider;
            public volatile Provider<SearchViewModelFactory> searchViewModelFactoryProvider;
            public final Activity activity;

            public ActivityComponentImpl(Activity activity) {
                this.activity = activity;
            }

            /**
             * Builds the activity's default view model factory: a HiltViewModelFactory that uses
             * the keyed map for registered view models and the saved-state factory for the rest,
             * with the intent extras as default arguments.
             */
            @Override
            public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
                Activity activity = this.activity;
                // The application comes from the context module, not from the activity, so the
                // delegate factory is tied to the application's lifetime.
                Application applicationContext = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule).getApplicationContext();
                Preconditions.checkNotNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
                Map map = getViewModelFactories();
                // The activity must be a ComponentActivity, which owns the saved-state registry
                // and view model store; any other Activity type fails here with a
                // ClassCastException.
                ComponentActivity owner = (ComponentActivity) activity;
                Bundle extras;
                // An activity started without an intent gets null default arguments instead of
                // failing on getExtras.
                if (activity.getIntent() != null) {
                    extras = activity.getIntent().getExtras();
                } else {
                    extras = null;
                }
                SavedStateViewModelFactory delegateFactory = new SavedStateViewModelFactory(applicationContext, owner, extras);
                HiltViewModelFactory factory = new HiltViewModelFactory(owner, extras, delegateFactory, map);
                Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
                // Returned as a one-element set, so this scope contributes exactly one factory.
                return Collections.singleton(factory);
            }

            /**
             * Maps each view model class name to a provider of its assisted factory. A new map is
             * built on every call, but the providers inside are cached in this scope, so activity
             * and fragments share them.
             */
            public final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> getViewModelFactories() {
                // The size hint of 9 matches the nine entries below; ids 0 to 8 must line up with
                // the ViewModelSwitchingProvider cases.
                MapBuilder builder = MapBuilder.newMapBuilder(9);
                Provider collectionProvider = collectionViewModelFactoryProvider;
                if (collectionProvider == null) {
                    collectionProvider = new ViewModelSwitchingProvider<>(0);
                    collectionViewModelFactoryProvider = collectionProvider;
                }
                builder.put("com.dordario.girl.wallpapers.ui.collection.CollectionViewModel", collectionProvider);
                Provider detailProvider = detailViewModelFactoryProvider;
                if (detailProvider == null) {
                    detailProvider = new ViewModelSwitchingProvider<>(1);
                    detailViewModelFactoryProvider = detailProvider;
                }
                builder.put("com.dordario.girl.wallpapers.ui.details.DetailViewModel", detailProvider);
                Provider editorProvider = editorViewModelFactoryProvider;
                if (editorProvider == null) {
                    editorProvider = new ViewModelSwitchingProvider<>(2);
                    editorViewModelFactoryProvider = editorProvider;
                }
                builder.put("com.dordario.girl.wallpapers.ui.editor.EditorViewModel", editorProvider);
                Provider listProvider = listViewModelFactoryProvider;
                if (listProvider == null) {
                    listProvider = new ViewModelSwitchingProvider<>(3);
                    listViewModelFactoryProvider = listProvider;
                }
                builder.put("com.dordario.girl.wallpapers.ui.list.ListWallpaperViewModel", listProvider);
                Provider mainFragmentProvider = mainFragmentViewModelFactoryProvider;
                if (mainFragmentProvider == null) {
                    mainFragmentProvider = new ViewModelSwitchingProvider<>(4);
                    mainFragmentViewModelFactoryProvider = mainFragmentProvider;
                }
                builder.put("com.dordario.girl.wallpapers.ui.main.fragment.MainFragmentViewModel", mainFragmentProvider);
                Provider mainProvider = mainViewModelFactoryProvider;
                if (mainProvider == null) {
                    mainProvider = new ViewModelSwitchingProvider<>(5);
                    mainViewModelFactoryProvider = mainProvider;
                }
                builder.put("com.dordario.girl.wallpapers.ui.main.MainViewModel", mainProvider);
                Provider playlistProvider = playlistViewModelFactoryProvider;
                if (playlistProvider == null) {
                    playlistProvider = new ViewModelSwitchingProvider<>(6);
                    playlistViewModelFactoryProvider = playlistProvider;
                }
                builder.put("com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel", playlistProvider);
                Provider requestProvider = requestViewModelFactoryProvider;
                if (requestProvider == null) {
                    requestProvider = new ViewModelSwitchingProvider<>(7);
                    requestViewModelFactoryProvider = requestProvider;
                }
                builder.put("com.dordario.girl.wallpapers.ui.request.RequestViewModel", requestProvider);
                Provider searchProvider = searchViewModelFactoryProvider;
                if (searchProvider == null) {
                    searchProvider = new ViewModelSwitchingProvider<>(8);
                    searchViewModelFactoryProvider = searchProvider;
                }
                builder.put("com.dordario.girl.wallpapers.ui.search.SearchViewModel", searchProvider);
                return builder.build();
            }

            @Override
            public void injectMainActivity(MainActivity activity) {}

            /**
             * Each call returns a new fragment builder tied to this activity scope.
             */
            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentComponentBuilderImpl();
            }

            /** Creates the view model factory selected by {@code id}. */
            public final class ViewModelSwitchingProvider<T> implements Provider<T> {
                /**
                 * Ranges from 0 to 8; each case builds a new view model factory whose dependencies
                 * come from the root scope's providers.
                 */
                public final int id;

                @Override
                public T get() {
                    switch (id) {
                        case 0:
                            // Dependencies are passed as providers, so the API or database is only
                            // created when the view model factory asks for it.
                            return (T) new CollectionViewModelFactory(wallpaperApiProvider(), appSettingsProvider());
                        case 1:
                            return (T) new DetailViewModelFactory(wallpaperApiProvider(), appDatabaseProvider(), appSettingsProvider());
                        case 2:
                            return (T) new EditorViewModelFactory(appSettingsProvider());
                        case 3:
                            return (T) new ListViewModelFactory(wallpaperApiProvider(), appSettingsProvider(), appDatabaseProvider());
                        case 4:
                            return (T) new app.main.viewmodel.rx.MainViewModelFactory(wallpaperApiProvider(), appSettingsProvider(), appDatabaseProvider());
                        case 5:
                            return (T) new MainViewModelFactory(wallpaperApiProvider(), appSettingsProvider());
                        case 6:
                            return (T) new PlaylistViewModelFactory(appDatabaseProvider(), appSettingsProvider());
                        case 7:
                            return (T) new RequestViewModelFactory(wallpaperApiProvider(), appSettingsProvider());
                        case 8:
                            return (T) new SearchViewModelFactory(wallpaperApiProvider(), appSettingsProvider(), appDatabaseProvider());
                        default:
                            // An id outside 0 to 8 points to a provider built with no matching
                            // case.
                            throw new AssertionError(id);
                    }
                }

                public ViewModelSwitchingProvider(int id) {
                    this.id = id;
                }
            }

            /**
             * Fragment scope: sets settings fields on fragments and dialogs and builds each
             * fragment's view model factory from the activity scope's map.
             */
            public final class FragmentComponentImpl extends FragmentInjector {
                public final Fragment fragment;

                public FragmentComponentImpl(Fragment fragment) {
                    this.fragment = fragment;
                }

                @Override
                public void injectMainFragment(MainFragment fragment) {
                    // Same settings instance as the application and every other scope, since it
                    // comes from the memoized root getter.
                    fragment.localStorage = appSettings();
                }

                @Override
                public void injectSplashFragment(SplashFragment fragment) {
                    appSettings();
                }

                /**
                 * Mirrors the activity version but uses the fragment as owner and its arguments as
                 * defaults, so view models scoped to the fragment read its saved state.
                 */
                @Override
                public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
                    Fragment fragment = this.fragment;
                    Application applicationContext = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule).getApplicationContext();
                    Preconditions.checkNotNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
                    // Takes the map from the enclosing activity scope, so every fragment in one
                    // activity reuses the same view model factory providers.
                    Map map = ActivityComponentImpl.this.getViewModelFactories();
                    // A fragment with no arguments yields null defaults, which both factories
                    // receive as is.
                    Bundle arguments = fragment.getArguments();
                    SavedStateViewModelFactory delegateFactory = new SavedStateViewModelFactory(applicationContext, fragment, arguments);
                    HiltViewModelFactory factory = new HiltViewModelFactory(fragment, arguments, delegateFactory, map);
                    Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
                    return Collections.singleton(factory);
                }

                @Override
                public void injectRatingDialog(RatingDialog dialog) {
                    dialog.localStorage = appSettings();
                }

                @Override
                public void injectConfirmDialog(ConfirmDialog dialog) {
                    dialog.storage = appSettings();
                }

                @Override
                public void injectDetailFragment(DetailFragment fragment) {
                    fragment.settings = appSettings();
                }

                @Override
                public void injectSearchFragment(SearchFragment fragment) {}

                @Override
                public void injectRequestFragment(RequestFragment fragment) {}

                @Override
                public void injectCollectionFragment(CollectionFragment fragment) {}

                @Override
                public void injectPlaylistFragment(PlaylistFragment fragment) {}

                @Override
                public void injectEditorFragment(EditorFragment fragment) {}

                @Override
                public void injectListWallpaperFragment(ListWallpaperFragment fragment) {}
            }

            /**
             * Holds the fragment until build; build wraps whatever was set, null included, so
             * fragment must be called first for the view model factory to work.
             */
            public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
                public Fragment fragment;

                public FragmentComponentBuilderImpl() {}

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentComponentImpl(fragment);
                }
            }
        }

        /**
         * Holds the activity until build. getActivityViewModelFactory calls methods on it, so
         * building without calling activity leads to a NullPointerException there.
         */
        public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
            public Activity activity;

            public ActivityComponentBuilderImpl() {}

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ActivityComponentImpl(activity);
            }
        }
    }

    /**
     * Creates retained scopes bound to this root. build takes no arguments because the retained
     * scope holds nothing.
     */
    public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
        public ActivityRetainedComponentBuilderImpl() {}

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl();
        }
    }
}
