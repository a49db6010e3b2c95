package app.ui.list;

/**
 * The kind of list a screen shows. OffsetChangedHandler acts only for CATEGORY.
 */
public enum ListSource {
    MAIN,
    CATEGORY,
    FAVORITE,
    DOWNLOAD,
    SEARCH,
    PLAYLIST,
    LOCAL,
    COUPLE
}
