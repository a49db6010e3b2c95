/*
 * A no-argument callback run after a wallpaper is set. It shows either an interstitial or the
 * rewarded-ad offer, depending on the gate.
 */
package app.preview;

import c.a.a.a.ads.AdManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SuccessDialogAdAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * The fragment is reached through the observer's fragment field each time invoke runs.
     */
    public final SetWallpaperResultObserver owner;

    public SuccessDialogAdAction(SetWallpaperResultObserver setWallpaperResultObserver) {
        super(0);
        this.owner = setWallpaperResultObserver;
    }

    @Override
    public Unit invoke() {
        // When the dialog may be shown, an interstitial is shown, tagged with the request code.
        // Otherwise a rewarded ad is shown.
        if (DetailFragment.canShowDialog(owner.fragment)) {
            AdManager.INSTANCE.showInterstitial(true, String.valueOf(owner.fragment.requestCode));
        } else {
            // This branch means the gate is reached. Example: with a configured count of 3 and
            // actionCount 3, the rewarded-ad offer appears instead.
            DetailFragment.showRewardAd(owner.fragment);
        }
        return Unit.INSTANCE;
    }
}
