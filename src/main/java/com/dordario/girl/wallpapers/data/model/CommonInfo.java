/*
 * Plain holder filled field by field from the config block. Keys the server leaves out keep the
 * Java defaults false, 0 or null, so readers must cope with those.
 */
package com.dordario.girl.wallpapers.data.model;

/**
 * The "commonInfo" block of the server's config: the values app.config.RemoteConfig reads.
 */
public final class CommonInfo {
    public boolean activeServer;
    public String hashTagCouple;
    public int bestHashTagNum;
    public String notifyUrl;
    public String checkVideoStorage;
    public String videoStorage;
    public String endpointMnt;
    public String maxAdContentRating;
    public boolean supportInter;
    public boolean supportNative;
    public long waitingShowInter;
    public long nativeAdCount;
    public long nativeAdCountDetail;
    public int numberOfAdImpressions;
    public int rewardedAdCount;
    public String scenarioChangedWallpaper;
    public String scenarioNotify;
    public long storageInterval;
    public String serverKey;
    public String prefix;

    /**
     * The only getter here; other readers use the public fields directly.
     */
    public final boolean getActiveServer() {
        return this.activeServer;
    }
}
