package app.ui.dialog;

/**
 * Injects members into {@link ConfirmDialog}.
 */
public interface DialogFragmentInjector {
    /**
     * HiltDialogFragment.inject calls this once, on its first attach.
     */
    void inject(ConfirmDialog fragment);
}
