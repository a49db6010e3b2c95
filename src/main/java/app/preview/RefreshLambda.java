/*
 * No-argument callback that reaches through the remove-download lambda to that lambda's owner,
 * calls refresh on it and returns Unit.
 */
package app.preview;

public final class RefreshLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final RemoveDownloadLambda owner;

    public RefreshLambda(RemoveDownloadLambda loadWallpaperLambda) {
        super(0);
        this.owner = loadWallpaperLambda;
    }

    @Override
    public kotlin.Unit invoke() {
        this.owner.owner.refresh();
        return kotlin.Unit.INSTANCE;
    }
}
