/*
 * Base Android fragment that inflates the layout named by getLayoutId, makes its root clickable,
 * and after the first layout of that view posts onContentReady to subclasses. One Handler carries
 * every deferred action. Each posting method drops its work when the fragment has no context, and
 * onDestroyView clears the queue before onReleaseResources runs. updateCounts tallies a wallpaper
 * list into totalCount and remoteCount and then redraws a playlist badge from them.
 * setupCollapsingHeader sizes an app bar to include the status bar and switches the status bar
 * style as the bar collapses, tracking this in verticalOffset and collapsed.
 */
package app.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.base.activity.ConnectivityHost;
import app.device.DeviceMetrics;
import app.network.NetworkChecker;

import c.g.b.e.e.a.Extensions;

import com.google.android.material.appbar.AppBarLayout;
import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment {

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; every post method here and onDestroyView share it.
     */
    public final Handler handler = new Handler();
    public boolean resumed;
    /**
     * Set by onCreateView to the inflated layout root; null before then.
     */
    public View rootView;

    /**
     * Reads totalCount and remoteCount, so updateCounts must set them first; before that both are
     * 0 and the badge is hidden. For example, a count of 7 shows "7", and 0 shows no text, hides
     * the label and uses the add icon. Any count above 99 shows "9+".
     */
    public final void updatePlaylistBadge(TextView textView, ImageView imageView) {
        int iconRes;
        // Whether the badge reflects every item or only items not from local storage depends on
        // Extensions.hasStoragePermissions; both branches otherwise behave the same.
        if (Extensions.hasStoragePermissions(App.getInstance())) {
            textView.setText(totalCount > 99 ? "9+" : totalCount > 0 ? String.valueOf(totalCount) : null);
            if (totalCount > 0) {
                Extensions.setGone(textView, false);
                iconRes = R.drawable.ic_playlist_empty;
            } else {
                Extensions.setGone(textView, true);
                iconRes = R.drawable.ic_add_to_playlist;
            }
            imageView.setImageResource(iconRes);
            return;
        }
        textView.setText(remoteCount > 99 ? "9+" : remoteCount > 0 ? String.valueOf(remoteCount) : null);
        if (remoteCount > 0) {
            Extensions.setGone(textView, false);
            iconRes = R.drawable.ic_playlist_empty;
        } else {
            Extensions.setGone(textView, true);
            iconRes = R.drawable.ic_add_to_playlist;
        }
        imageView.setImageResource(iconRes);
    }

    /**
     * Requires a non-null list. For three items where one isFromLocalStorage, totalCount becomes 3
     * and remoteCount 2, and updatePlaylistBadge then shows one of them.
     */
    public final void updateCounts(TextView textView, ImageView imageView, List<WallpaperModel> list) {
        int remote;
        totalCount = list.size();
        Iterator<WallpaperModel> it = list.iterator();
        remote = 0;
        while (it.hasNext()) {
            if (!it.next().isFromLocalStorage()) {
                remote++;
            }
        }
        remoteCount = remote;
        updatePlaylistBadge(textView, imageView);
    }

    /**
     * Subclasses override this to intercept back; the default returns whatever
     * Extensions.closeScreen returns.
     */
    public boolean onBackPressed() {
        return Extensions.closeScreen(this, null, null, false, 7);
    }

    /**
     * Returns false when connected, so the caller can proceed. When offline it asks the host
     * activity, if it is a ConnectivityHost, to show its no-connection state, then returns true.
     * Any other host still gets true, but nothing is shown.
     */
    public final boolean handleOffline() {
        if (NetworkChecker.isNetworkConnected()) {
            return false;
        }
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ConnectivityHost)) {
            activity = null;
        }
        ConnectivityHost connectivityHost = (ConnectivityHost) activity;
        if (connectivityHost != null) {
            connectivityHost.showNoConnection(null);
        }
        return true;
    }

    /**
     * When getContext() returns null the action is dropped, not queued for later.
     */
    public final void postActionDelayed(Function0<Unit> action, long delayMs) {
        if (getContext() == null) {
            return;
        }
        handler.postDelayed(new ActionRunnable(action), delayMs);
    }

    /**
     * Same context check as postActionDelayed but without a delay; the wrapper is a fresh
     * ActionRunnable, so this post cannot be cancelled through removeCallbacks, only by
     * onDestroyView.
     */
    public final void postActionIfAttached(Function0<Unit> action) {
        if (getContext() == null) {
            return;
        }
        handler.post(new ActionRunnable(action));
    }

    public final void postDelayedIfAttached(Runnable runnable, long delayMs) {
        // The null check runs before the context check, so a null runnable throws even while
        // detached.
        if (runnable == null) {
            Intrinsics.checkNotNullParameter(null, "run");
            throw null;
        }
        if (getContext() == null) {
            return;
        }
        handler.postDelayed(runnable, delayMs);
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void onRetry() {
    }

    /**
     * Removes only pending posts of this exact Runnable instance, such as one passed to
     * postDelayedIfAttached; a null argument throws.
     */
    public final void removeCallbacks(Runnable runnable) {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        } else {
            Intrinsics.checkNotNullParameter(null, "runnable");
            throw null;
        }
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    public final void setStatusBarLight(boolean light) {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            Extensions.setLightStatusBar(window, light);
        }
    }

    public final void setupCollapsingHeader(AppBarLayout appBarLayout) {
        android.view.ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
        int statusBarSize = DeviceMetrics.getStatusBarSize();
        // The bar grows by the status bar height: a 200px header with a 60px status bar becomes
        // 260px tall.
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.height_header) + statusBarSize;
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // verticalOffset starts at 0, so an initial or repeated zero offset changes
                // nothing. The offset goes negative as the bar collapses. With a 60px status bar,
                // -80 gives collapsed true and a light status bar, while -40 gives false.
                if (offset != BaseFragment.this.verticalOffset) {
                    BaseFragment.this.verticalOffset = offset;
                    boolean isCollapsed = Math.abs(offset) > DeviceMetrics.getStatusBarSize();
                    setStatusBarLight(isCollapsed);
                    collapsed = isCollapsed;
                }
            }
        });
    }

    /**
     * A null string throws; a fragment with no activity shows nothing.
     */
    public final void showToast(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(null, "str");
            throw null;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intrinsics.checkNotNullExpressionValue(activity, "activity ?: return");
            Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes a string resource id instead of text; with no activity, no toast is shown.
     */
    public void showToastRes(int resId) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intrinsics.checkNotNullExpressionValue(activity, "activity ?: return");
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs at most once per created view, posted after that view's first layout change.
     */
    public void onContentReady() {
    }

    public boolean collapsed;
    public int verticalOffset, totalCount, remoteCount;

    /**
     * Layout resource that onCreateView inflates.
     */
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
            View view = rootView;
            Intrinsics.checkNotNullExpressionValue(view, "view");
            // A clickable root consumes touches, so they do not fall through to views behind this
            // fragment's layout.
            view.setClickable(true);
            view.setFocusable(true);
            return view;
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            // onViewReady runs synchronously first; the listener added next defers onContentReady
            // until the view has been laid out.
            onViewReady(view);
            view.addOnLayoutChangeListener(new LayoutChangeListener(this, view));
        } else {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    public void onViewReady(View view) {
    }

    /**
     * One-shot listener that keeps the view so it can unregister from it on the first layout
     * change, then posts onContentReady once.
     */
    public static final class LayoutChangeListener implements View.OnLayoutChangeListener {

        public final BaseFragment fragment;
        public final View view;

        public static final class ContentReadyAction extends Lambda<Unit> implements Function0<Unit> {

            public final LayoutChangeListener listener;

            public ContentReadyAction(LayoutChangeListener layoutChangeListener) {
                super(0);
                listener = layoutChangeListener;
            }

            @Override
            public Unit invoke() {
                listener.fragment.onContentReady();
                return Unit.INSTANCE;
            }
        }

        public LayoutChangeListener(BaseFragment baseFragment, View view) {
            this.view = view;
            fragment = baseFragment;
        }

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removing itself first stops later layout passes from posting onContentReady again.
            this.view.removeOnLayoutChangeListener(this);
            // This goes through postActionIfAttached, so it is skipped when getContext() returns null.
            fragment.postActionIfAttached(new ContentReadyAction(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is true between onResume and onPause.
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Hook called at the end of onDestroyView, after super.onDestroyView returns.
     */
    public void onReleaseResources() {
    }

    @Override
    public void onDestroyView() {
        // A null token clears every pending callback and message, so no queued action or
        // onContentReady runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        onReleaseResources();
    }
}
