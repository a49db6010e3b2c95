package c.a.a.a.ads;

import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback;
import com.dordario.girl.wallpapers.ads.OpenAdManager;

public final class OpenAdCallback extends AppOpenAdPresentationCallback {
    @Override // com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback
    public void onAppOpenAdClosed() {
        OpenAdManager openAdManager = OpenAdManager.INSTANCE;
        OpenAdManager.appOpenAd = null;
        OpenAdManager openAdManager2 = OpenAdManager.INSTANCE;
        OpenAdManager.isShowingAd = false;
        OpenAdManager.INSTANCE.loadAd();
    }

    public void onAdShowedFullScreenContent() {
        OpenAdManager openAdManager = OpenAdManager.INSTANCE;
        // Stays true until onAdDismissedFullScreenContent resets it.
        OpenAdManager.isShowingAd = true;
    }
}
