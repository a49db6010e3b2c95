package app.ui.dialog;

/**
 * Injects members into {@link RatingDialog}.
 */
public interface SheetFragmentInjector {
    /**
     * HiltBottomDialogFragment.inject calls this once, on its first attach.
     */
    void inject(RatingDialog fragment);
}
