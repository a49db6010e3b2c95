/*
 * Keeps OpenAdManager's shared app-open state in step with the ad: showing sets isShowingAd, and
 * closing drops the ad, clears the flag and calls loadAd for another.
 */
package c.a.a.a.ads;

import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback;
import com.dordario.girl.wallpapers.ads.OpenAdManager;

public final class OpenAdCallback extends AppOpenAdPresentationCallback {
    @Override // com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback
    public void onAppOpenAdClosed() {
        OpenAdManager.appOpenAd = null;
        OpenAdManager.isShowingAd = false;
        OpenAdManager.INSTANCE.loadAd();
    }

    public void onAdShowedFullScreenContent() {
        OpenAdManager.isShowingAd = true;
    }
}
