/*
 * Gathers static helpers for views, screen transactions, permissions, dependency wiring,
 * networking and text. addFragment and replaceFragment build transactions through begin and
 * commit, which animate by isBottomTop and, when asked, name the back stack entry after the tag.
 * closeScreen relies on that name to pop a screen that is on top instead of removing it.
 * defaultViewModelFactory and factoryFromSet hand the graph's single factory to view models,
 * buildRetrofit and createApi make the API client, and hmacSha256 gives hex keys.
 */
package c.g.b.e.e.a;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.di.storage.database.AppDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.FragmentInjector;
import app.util.LambdaClickListener;
import app.config.ApiConstants;
import app.data.api.WallpaperApi;
import app.database.DatabaseModule;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's own extension functions, in one class.
 * Members with a trailing int mask are Kotlin default-argument bridges: bit n set means the n-th
 * value parameter (after the receiver) takes its default.
 */
public final class Extensions {

    /** Storage permissions the local-files and download screens need. */
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // ---- Views

    /** isGone = hide: GONE when true, VISIBLE when false. */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** isInvisible = hide: INVISIBLE when true, VISIBLE when false. */
    public static void setInvisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    /** isInvisible */
    public static boolean isInvisible(View view) {
        // Only INVISIBLE counts; a GONE view gives false here and true from isGone.
        return view.getVisibility() == View.INVISIBLE;
    }

    /** isGone */
    public static boolean isGone(View view) {
        return view.getVisibility() == View.GONE;
    }

    /** dp to px on the device's density. */
    public static int dpToPx(float dp) {
        // Rounds to nearest using the system density: 3.3 dp at 1.5 gives 4.95, so 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Loads an image url into the view (binding adapter of the "more apps" icons). */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /** The same click action on each view. */
    public static void setOnClickListeners(View[] views, Function1<? super View, Unit> onClick) {
        for (View view : views) {
            // A separate listener per view, all calling the same function.
            view.setOnClickListener(new LambdaClickListener(onClick));
        }
    }

    /** Light status bar (dark icons) when true. */
    public static void setLightStatusBar(Window window, boolean light) {
        // Below API 23 the flag does not exist, so the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Only the light-status-bar bit changes; other visibility flags are kept.
            decorView.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    // ---- Fragments

    /** A view of the fragment looked up by id on first use. */
    public static <T extends View> Lazy<T> lazyView(final Fragment fragment, final int id) {
        // The lookup runs on the first get and is then cached; requireView throws if the view does
        // not exist at that time.
        return LazyKt.lazy(new Function0<T>() {
            @Override
            public T invoke() {
                return fragment.requireView().findViewById(id);
            }
        });
    }

    /** The tag a screen opened by class is kept under. */
    public static String tagOf(KClass<? extends Fragment> cls) {
        // The fully qualified Java class name, the same tag the Kotlin helpers use.
        return JvmClassMappingKt.getJavaClass(cls).getName();
    }

    /**
     * Closes a screen: the one of class cls (or with tag), or the host itself when both are null.
     * It pops the screen's back stack entry when that is on top, else removes the screen (faded out
     * when animate). Runs on the next frame, so callers may call it from any callback. Returns
     * whether a screen is closing. Bridge of closeScreen(cls = null, tag = null, animate = true).
     */
    public static boolean closeScreen(Fragment host, KClass<? extends Fragment> cls, String tag, boolean animate, int mask) {
        if ((mask & 1) != 0) cls = null;
        if ((mask & 2) != 0) tag = null;
        if ((mask & 4) != 0) animate = true;
        // A host that is not added gives false before getParentFragmentManager, which throws for a
        // fragment with no manager.
        if (!host.isAdded()) {
            return false;
        }
        FragmentManager fragmentManager = host.getParentFragmentManager();
        // After state is saved, commit would throw IllegalStateException, so the close is refused.
        if (fragmentManager.isStateSaved()) {
            return false;
        }
        Fragment target;
        if (cls == null && tag == null) {
            target = host;
        } else {
            // An explicit tag wins over the class; with only cls the tag is its class name.
            target = fragmentManager.findFragmentByTag(tag != null ? tag : tagOf(cls));
        }
        // A target already leaving or not added gives false, so repeated calls close a screen
        // once.
        if (target == null || target.isRemoving() || !target.isAdded()) {
            return false;
        }
        String name = target.getTag();
        int count = fragmentManager.getBackStackEntryCount();
        // Pops only when the target's tag names the top back stack entry, as commit names entries
        // for screens added with addToBackStack; a screen added with a null tag has no name to
        // match and is removed instead.
        if (name != null && count > 0 && name.equals(fragmentManager.getBackStackEntryAt(count - 1).getName())) {
            // INCLUSIVE pops that entry itself, undoing its transaction so the screen below
            // returns.
            fragmentManager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animate) {
            // No enter animation, only a fade out for the leaving screen.
            transaction.setCustomAnimations(0, android.R.anim.fade_out);
        }
        // commit, not commitAllowingStateLoss; the state-saved check above keeps it from throwing.
        transaction.remove(target).commit();
        return true;
    }

    /**
     * Adds a screen over the host, in the host's container (or containerId).
     * Bridge of addFragment(fragment, args = null, tag = null, isBottomTop = true, containerId = 0,
     * addToBackStack = false).
     */
    public static void addFragment(Fragment host, Fragment fragment, Bundle args, String tag, boolean isBottomTop, int containerId, boolean addToBackStack, int mask) {
        if ((mask & 2) != 0) args = null;
        if ((mask & 4) != 0) tag = null;
        if ((mask & 8) != 0) isBottomTop = true;
        if ((mask & 16) != 0) containerId = 0;
        if ((mask & 32) != 0) addToBackStack = false;
        // Set before the transaction commits, while the fragment is not yet added.
        if (args != null) {
            fragment.setArguments(args);
        }
        FragmentTransaction transaction = begin(host, isBottomTop)
                .add(containerId != 0 ? containerId : containerOf(host), fragment, tag);
        commit(transaction, tag, addToBackStack);
    }

    /**
     * Opens a screen of class cls in place of the host. Bridge of replaceFragment(cls, args = null,
     * tag = null, isBottomTop = true, addToBackStack = false).
     */
    public static void replaceFragment(Fragment host, KClass<? extends Fragment> cls, Bundle args, String tag, boolean isBottomTop, boolean addToBackStack, int mask) {
        if ((mask & 2) != 0) args = null;
        if ((mask & 4) != 0) tag = null;
        if ((mask & 8) != 0) isBottomTop = true;
        if ((mask & 16) != 0) addToBackStack = false;
        if (tag == null) {
            // Without a tag the class name is used, so closeScreen and removeFragment can find it
            // by class.
            tag = tagOf(cls);
        }
        FragmentManager fragmentManager = host.getParentFragmentManager();
        // Created through the manager's FragmentFactory, so the class needs a constructor that
        // factory can call, by default a public no-argument one.
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(host.requireContext().getClassLoader(), JvmClassMappingKt.getJavaClass(cls).getName());
        if (args != null) {
            fragment.setArguments(args);
        }
        // Replace removes every fragment in that container, the host too when it lives there,
        // before adding the new one.
        FragmentTransaction transaction = begin(host, isBottomTop).replace(containerOf(host), fragment, tag);
        commit(transaction, tag, addToBackStack);
    }

    private static int containerOf(Fragment host) {
        // getId is the container the host was added to; when it is 0, R.id.containerView is used.
        return host.getId() != 0 ? host.getId() : R.id.containerView;
    }

    private static FragmentTransaction begin(Fragment host, boolean isBottomTop) {
        FragmentTransaction transaction = host.getParentFragmentManager().beginTransaction();
        if (isBottomTop) {
            // Enter slides up and pop exit slides down; the screen underneath gets no exit or pop
            // enter animation.
            transaction.setCustomAnimations(R.anim.core_slide_in_bottom, 0, 0, R.anim.core_slide_out_bottom);
        } else {
            transaction.setCustomAnimations(android.R.anim.fade_in, 0, 0, android.R.anim.fade_out);
        }
        return transaction;
    }

    private static void commit(FragmentTransaction transaction, String tag, boolean addToBackStack) {
        if (addToBackStack) {
            // The entry is named after the tag, which lets closeScreen pop it by name.
            transaction.addToBackStack(tag);
        }
        // Allows state loss, so unlike closeScreen these run even after state is saved, where the
        // change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /** Whether the storage permissions are granted (local files are read and shown). */
    public static boolean hasStoragePermissions(Context context) {
        // Both read and write must be granted; a single denial returns false.
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the storage permissions; the answer comes to onRequestPermissionsResult(code). */
    public static void requestStoragePermissions(Fragment fragment, int requestCode) {
        fragment.requestPermissions(STORAGE_PERMISSIONS, requestCode);
    }

    // ---- Hilt and Dagger

    /** The fragment's default view model factory, null when the graph gives none. */
    public static ViewModelProvider.Factory defaultViewModelFactory(Fragment fragment) {
        // The fragment must be a generated component manager whose component implements
        // FragmentInjector, or the casts throw ClassCastException.
        return factoryFromSet(((FragmentInjector) ((GeneratedComponentManager<?>) fragment).generatedComponent()).getFragmentViewModelFactory());
    }

    /** The one factory of the set, null when it is empty. */
    public static ViewModelProvider.Factory factoryFromSet(Set<ViewModelProvider.Factory> factories) {
        // Two or more factories throw IllegalStateException listing them.
        dagger.hilt.internal.Preconditions.checkState(factories.size() <= 1, "At most one default view model factory is expected. Found " + factories);
        return factories.isEmpty() ? null : factories.iterator().next();
    }

    // ---- Database and network

    public static AppDatabase buildDatabase(DatabaseModule module, Context context, String name) {
        // Migrations run in order 1 to 2, 2 to 3, 3 to 4; opening a database from a version with
        // no path to the current one fails, so a schema bump needs a new migration here.
        return Room.databaseBuilder(context, AppDatabase.class, name)
                .addMigrations(module.migration1To2, module.migration2To3, module.migration3To4)
                .build();
    }

    /** Calls pass full urls; the base url is the server setting. */
    public static Retrofit buildRetrofit(OkHttpClient client) {
        // Retrofit requires the base url to end in a slash; converter factories are asked in the
        // order added, so strings and primitives go to the scalars converter before Gson sees
        // them.
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.ApiEndpoints.serverUrl())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static WallpaperApi createApi(Retrofit retrofit) {
        return retrofit.create(WallpaperApi.class);
    }

    /**
     * A stable key for (value, salt): hex HMAC-SHA256 of value keyed with salt. The settings codec
     * and the HTTP cache ids rest on it, so it must never change.
     */
    public static String hmacSha256(String value, String salt) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(salt.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The masks keep sign bits out: byte 0xAB gives a then b, so the 32 digest bytes
                // become 64 lowercase hex characters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- Text

    public static String urlEncode(String value) {
        try {
            // Form encoding: "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Spanned fromHtml(String html) {
        // Legacy mode separates block elements such as paragraphs with blank lines.
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** An asset's text, null when it can't be read. */
    public static String readAsset(String assetName) {
        // try-with-resources closes the stream on both paths; a missing asset throws
        // FileNotFoundException, an IOException, so it gives null.
        try (InputStream in = App.getInstance().getAssets().open(assetName)) {
            return TextStreamsKt.readText(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
    }

    // ---- Device

    /** The device's memory in whole GB. */
    public static int totalMemoryGb(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Integer division truncates: a device reporting 3.7 GiB gives 3.
        return (int) (memoryInfo.totalMem / (1024L * 1024L * 1024L));
    }
}
