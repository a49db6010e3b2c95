/*
 * Screen that shows the wallpapers marked as playlist in a two-column grid and lets the user pick
 * a change interval and turn periodic changing on or off. onViewReady wires the buttons and
 * adapter callbacks, then subscribes to a Room Flowable. Its lists pass through
 * LocalWallpaperFilter on an io thread and reach PlaylistResultConsumer on the main thread. The
 * adapter's count callback, PlaylistCountObserver, starts watching the view model's work list, and
 * PlaylistObserver uses that list to set isPlaylistActive and the button's look. togglePlaylist
 * reads isPlaylistActive and currentInterval to choose between the turn-off and turn-on dialogs.
 */
package app.playlist.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import app.analytics.Analytics;
import app.binding.WallpaperSetupBinding;
import app.data.db.impl.ListWallpapersCallable;
import app.data.db.impl.WallpaperDaoImpl;
import app.device.DeviceMetrics;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.SetWallpaperDialog;
import app.ui.widget.SpacingItemDecoration;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel;

import com.bumptech.glide.Glide;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;

public final class PlaylistFragment extends HiltBaseFragment<WallpaperSetupBinding, PlaylistViewModel> {
    /**
     * Column count of the grid built in onViewReady.
     */
    public final int spanCount = 2;

    /**
     * Resolved on the first getValue through Extensions.lazyView with the id below; read by the
     * interval callback.
     */
    public final Lazy periodicTextView = Extensions.lazyView(this, R.id.periodicTv);

    /**
     * Read by PlaylistObserver to switch the icon and text between turn on and turn off.
     */
    public final Lazy setWallpaperButton = Extensions.lazyView(this, R.id.setWallpaperButton);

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

    /**
     * Written only by PlaylistObserver from the work list, and false until then. togglePlaylist
     * reads it to pick which dialog to show.
     */
    public boolean isPlaylistActive;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewReady(View view) {
        setStatusBarLight(false);
        getBinding().backButton.setOnClickListener(v -> onBackPressed());
        getBinding().titleTv.setText(R.string.title_playlist_screen);
        ViewGroup.LayoutParams layoutParams = getBinding().appBarLayout.getLayoutParams();
        int statusBarSize = DeviceMetrics.getStatusBarSize();
        // Header height is the fixed dimension plus the status bar; for example, 150 px plus 63 px
        // gives 213 px.
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.height_header) + statusBarSize;
        getViewModel().adapter.onDeleteClickListener = new RemoveItemAction(this);
        getBinding().setupButton.setOnClickListener(new IntervalPickerClickListener(this));
        getBinding().setWallpaperButton.setOnClickListener(new PlaylistButtonClickListener(this));
        final PlaylistViewModel playlistViewModel = getViewModel();
        // Clearing first disposes any subscription left from an earlier view, so a recreated view
        // does not leave two queries feeding the adapter.
        playlistViewModel.disposables.clear();
        CompositeDisposable disposables = playlistViewModel.disposables;
        WallpaperDaoImpl dao = (WallpaperDaoImpl) playlistViewModel.database.wallpaperDao();
        // The query has no bind arguments and sorts by newest lastUpdated first, so the most
        // recently updated playlist entries lead the grid.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Wallpaper WHERE isPlaylist = 1 ORDER BY lastUpdated DESC", 0);
        // Room re-runs the query and emits a fresh list whenever the Wallpaper table named in the
        // array changes.
        Flowable wallpapers = RxRoom.createFlowable(dao.database, false, new String[]{"Wallpaper"},
                new ListWallpapersCallable(dao, query));
        LocalWallpaperFilter filter = LocalWallpaperFilter.INSTANCE;
        ObjectHelper.requireNonNull(filter, "mapper is null");
        // The query and the filter run on the io scheduler, and results are delivered on the main
        // thread because the consumer writes to the adapter.
        disposables.add(new FlowableMap<>(wallpapers, filter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlaylistResultConsumer<>(playlistViewModel), ErrorIgnoringSubscriber.INSTANCE));
        // updateInterval is called here with null and, in the interval callback, with the picked
        // minutes; its result here becomes currentInterval.
        currentInterval = getViewModel().updateInterval((TextView) periodicTextView.getValue(), null);
        getViewModel().adapter.onItemClickListener = new PlaylistItemClickAction(this);
        getViewModel().adapter.onDataChangedCallback = new PlaylistCountObserver(this);
        // The playlist comes whole from the database: the grid has no more to load at its end.
        getViewModel().adapter.setEndReached(true);
        // contextWrapper, set during attach, serves as the layout manager's context.
        GridLayoutManager manager = new GridLayoutManager(contextWrapper, spanCount, GridLayoutManager.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(manager);
        getBinding().recyclerView.setHasFixedSize(true);
        SpacingItemDecoration spacingDecoration = new SpacingItemDecoration(Extensions.dpToPx(4.0F));
        // The decoration's spacing, built from Extensions.dpToPx(4.0F), is copied to the adapter's
        // padding so that both use the same value.
        getViewModel().adapter.padding = spacingDecoration.spacing;
        getViewModel().adapter.requestManager = Glide.with(this);
        getBinding().recyclerView.addItemDecoration(spacingDecoration);
        getBinding().recyclerView.setAdapter(getViewModel().adapter);
        Analytics.trackScreen(getActivity(), "PlaylistFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Initial value only: onViewReady overwrites it, and the interval callback updates it on each
     * pick.
     */
    public int currentInterval = 1;

    /**
     * Adds at most one observer, since hasObservers is checked first. Binding to the view
     * lifecycle lets LiveData drop the observer when the view is destroyed.
     */
    public static final void observePlaylistWallpapers(PlaylistFragment fragment) {
        if (!fragment.getViewModel().playlist.hasObservers()) {
            fragment.getViewModel().playlist.observe(fragment.getViewLifecycleOwner(), new PlaylistObserver<>(fragment));
        }
    }

    /**
     * Empty playlist goes to Extensions.closeScreen instead of a dialog. An active playlist asks to turn off, then
     * clears. Otherwise it asks to turn on with currentInterval.
     */
    public static final void togglePlaylist(PlaylistFragment fragment) {
        if (!fragment.getViewModel().adapter.isEmpty()) {
            if (fragment.isPlaylistActive) {
                ConfirmDialog.ConfirmDialogCompanion factory = ConfirmDialog.Companion;
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                // Confirming runs PlaylistClearAction, which calls the view model's clear.
                ConfirmDialog.ConfirmDialogCompanion.show(factory, fragmentManager,
                        fragment.getString(R.string.msg_confirm_turn_off_playlist),
                        null, false,
                        null, null, false, false,
                        null, null, new PlaylistClearAction(fragment), 1020);
            } else {
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                String message = fragment.getString(R.string.msg_confirm_turn_on_playlist);
                TurnOnPlaylistAction onConfirm = new TurnOnPlaylistAction(fragment);
                // Only one dialog instance is shown at a time.
                synchronized ("SetWallpaperDialog") {
                    // currentDialog is a static slot filled before show, so a second tap while it
                    // is set shows nothing.
                    if (SetWallpaperDialog.currentDialog == null) {
                        SetWallpaperDialog dialog = new SetWallpaperDialog();
                        SetWallpaperDialog.currentDialog = dialog;
                        dialog.title = null;
                        // Choosing a screen type runs TurnOnPlaylistAction, which reads
                        // currentInterval at that moment, not when the dialog opened.
                        dialog.onChoiceListener = onConfirm;
                        dialog.groupHidden = false;
                        dialog.title = message;
                        dialog.choiceMode = false;
                        dialog.show(fragmentManager, "SetWallpaperDialog");
                    }
                }
            }
        } else {
            Extensions.closeScreen(fragment, null, null, false, 7);
        }
    }

}
