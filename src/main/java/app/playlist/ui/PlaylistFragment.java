package app.playlist.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.analytics.Analytics;
import app.binding.WallpaperSetupBinding;
import app.data.db.impl.ListWallpapersSecondCallable;
import app.data.db.impl.WallpaperDaoImpl;
import app.device.DeviceMetrics;
import app.tasks.TaskManager;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.SetWallpaperDialog;
import app.ui.widget.SpacingItemDecoration;

import c.g.b.e.e.a.or1;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel;

/**
 * Two-column playlist grid. Turning the playlist on or off, removing items and choosing the
 * interval are each handled by a small action class.
 */
public final class PlaylistFragment extends HiltBaseFragment<WallpaperSetupBinding, PlaylistViewModel> {
    public final int spanCount = 2;

    public final i.f periodicTextView = or1.I(this, R.id.periodicTv);

    public final i.f setWallpaperButton = or1.I(this, R.id.setWallpaperButton);

    public PlaylistFragment() {
        super();
    }


    @Override
    public void onReleaseResources() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_playlist;
    }

    public boolean isPlaylistActive;

    @Override
    public void V() {
        super.V();
    }

    @Override
    public void onViewReady(View view) {
        setStatusBarLight(false);
        getDataBinding().backButton.setOnClickListener(v -> checkConnection());
        getDataBinding().titleTv.setText(R.string.title_playlist_screen);
        ViewGroup.LayoutParams layoutParams = getDataBinding().appBarLayout.getLayoutParams();
        int statusBarSize = DeviceMetrics.getStatusBarSize();
        // The header grows by the status bar height, e.g. a 56px header with a 24px status bar
        // gives 80px.
        layoutParams.height = x().getDimensionPixelOffset(R.dimen.height_header) + statusBarSize;
        getViewModel().adapter.onItemClickListener2 = new RemoveItemAction(this);
        getDataBinding().setupButton.setOnClickListener(new IntervalPickerClickListener(this));
        getDataBinding().setWallpaperButton.setOnClickListener(new PlaylistButtonClickListener(this));
        final PlaylistViewModel playlistViewModel = getViewModel();
        playlistViewModel.disposables.d();
        s.a.v.b disposables = playlistViewModel.disposables;
        WallpaperDaoImpl dao = (WallpaperDaoImpl) playlistViewModel.database.wallpaperDao();
        // Only rows flagged isPlaylist, newest lastUpdated first. The query takes no arguments.
        o.x.k query = o.x.k.d("SELECT * FROM Wallpaper WHERE isPlaylist = 1 ORDER BY lastUpdated DESC", 0);
        s.a.e wallpapers = o.x.n_2.a(dao.roomDatabase, false, new String[]{"Wallpaper"},
                new ListWallpapersSecondCallable(dao, query));
        LocalWallpaperFilter filter = LocalWallpaperFilter.INSTANCE;
        s.a.y.b.b.a(filter, "mapper is null");
        // Results pass through LocalWallpaperFilter before reaching the view model. Errors go to a
        // consumer that ignores them, so a failed query leaves the adapter as it was.
        disposables.b(new s.a.y.e.b.k<>(wallpapers, filter).j(s.a.a0.a.c_4).f(s.a.u.a.a.a())
                .g(new PlaylistResultConsumer<>(playlistViewModel), ErrorIgnoringSubscriber.INSTANCE));
        // currentInterval starts at 1 and is replaced by what this call returns.
        currentInterval = getViewModel().updateInterval((TextView) periodicTextView.getValue(), null);
        getViewModel().adapter.onItemClickListener = new PlaylistItemClickAction(this);
        getViewModel().adapter.onDataChangedCallback = new PlaylistCountObserver(this);
        GridLayoutManager manager = new GridLayoutManager(contextWrapper, spanCount, GridLayoutManager.VERTICAL, false);
        getDataBinding().recyclerView.setLayoutManager(manager);
        getDataBinding().recyclerView.setHasFixedSize(true);
        SpacingItemDecoration spacingDecoration = new SpacingItemDecoration(or1.t1(4.0F));
        // The adapter takes the same spacing value as the decoration, so both use one number.
        getViewModel().adapter.padding = spacingDecoration.spacing;
        getViewModel().adapter.requestManager = c.e.a.b.c(contextWrapper).g(this);
        getDataBinding().recyclerView.g(spacingDecoration);
        getDataBinding().recyclerView.setAdapter(getViewModel().adapter);
        Analytics.tracker.trackScreen(k(), "PlaylistFragment");
    }

    @Override
    public void U() {
        I = true;
        // Cancels every task in TaskManager, not only those started from this screen.
        TaskManager.INSTANCE.cancelAll();
    }

    public int currentInterval = 1;

    /**
     * Called on every positive item count. The guard decides whether another PlaylistObserver is
     * attached to the view lifecycle.
     */
    public static final void observePlaylistWallpapers(PlaylistFragment fragment) {
        if (!fragment.getViewModel().playlist.f()) {
            fragment.getViewModel().playlist.g(fragment.C(), new PlaylistObserver<>(fragment));
        }
    }

    /**
     * Empty playlist goes to or1.f5 instead of a dialog. An active playlist asks to turn off, then
     * clears. Otherwise it asks to turn on with currentInterval.
     */
    public static final void togglePlaylist(PlaylistFragment fragment) {
        if (!fragment.getViewModel().adapter.isEmpty()) {
            if (fragment.isPlaylistActive) {
                ConfirmDialog.ConfirmDialogCompanion factory = ConfirmDialog.factory;
                o.o.d.r_2 fragmentManager = fragment.w();
                ConfirmDialog.ConfirmDialogCompanion.show(factory, fragmentManager,
                        fragment.A(R.string.msg_confirm_turn_off_playlist),
                        null, false,
                        null, null, false, false,
                        null, null, new PlaylistClearAction(fragment), 1020);
            } else {
                o.o.d.r_2 fragmentManager = fragment.w();
                String message = fragment.A(R.string.msg_confirm_turn_on_playlist);
                TurnOnPlaylistAction onConfirm = new TurnOnPlaylistAction(fragment);
                // Only one dialog instance is shown at a time.
                synchronized ("SetWallpaperDialog") {
                    // While instance is set, another tap adds no second dialog.
                    if (SetWallpaperDialog.instance == null) {
                        SetWallpaperDialog dialog = new SetWallpaperDialog();
                        SetWallpaperDialog.instance = dialog;
                        dialog.title = null;
                        dialog.onConfirm = onConfirm;
                        dialog.hideLockScreenOption = false;
                        dialog.message = message;
                        dialog.isVideoWallpaper = false;
                        dialog.I0(fragmentManager, "SetWallpaperDialog");
                    }
                }
            }
        } else {
            or1.f5(fragment, null, null, false, 7);
        }
    }

}
