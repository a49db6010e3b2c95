package c.a.a.a.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.dordario.girl.wallpapers.ads.OpenAdManager;

public final class OpenAdCallback extends FullScreenContentCallback {
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        OpenAdManager openAdManager = OpenAdManager.INSTANCE;
        OpenAdManager.appOpenAd = null;
        OpenAdManager openAdManager2 = OpenAdManager.INSTANCE;
        OpenAdManager.isShowingAd = false;
        OpenAdManager.INSTANCE.loadAd();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        OpenAdManager openAdManager = OpenAdManager.INSTANCE;
        // Stays true until onAdDismissedFullScreenContent resets it.
        OpenAdManager.isShowingAd = true;
    }
}
