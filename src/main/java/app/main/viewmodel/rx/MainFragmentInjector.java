package app.main.viewmodel.rx;

/**
 * Injection entry point; injectIfNeeded casts the generated component to this and passes the
 * fragment.
 */
public interface ResultListener {
    void onResult(MainFragment mainComponent);
}
