package app.ui.list;

/**
 * The kind of list a screen shows. PlaylistButtonObserver acts only for CATEGORY.
 */
public enum ListSource {
    MAIN,
    CATEGORY,
    FAVORITE,
    DOWNLOAD,
    SEARCH,
    PLAYLIST,
    LOCAL,
    COUPLE;

    /** The couple list's name in ListWallpaperFragment (the screen MainFragment opens as COUPLE). */
    public static final ListSource HASH_TAG = COUPLE;
}
