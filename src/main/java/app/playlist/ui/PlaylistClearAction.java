/*
 * No-argument Kotlin callback that calls the view model's clear; togglePlaylist gives it to the
 * confirm dialog shown for turning off an active playlist.
 */
package app.playlist.ui;

import com.dordario.girl.wallpapers.ui.playlist.PlaylistViewModel;

public final class PlaylistClearAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final PlaylistFragment fragment;

    @Override
    public kotlin.Unit invoke() {
        this.fragment.getViewModel().clear();
        return kotlin.Unit.INSTANCE;
    }

    public PlaylistClearAction(PlaylistFragment playlistFragment) {
        super(0);
        this.fragment = playlistFragment;
    }
}
