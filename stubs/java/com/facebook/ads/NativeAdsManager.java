// Stand-in for Facebook Audience Network's NativeAdsManager (the ad service can't be had here): never has an ad to give.
package com.facebook.ads;

public class NativeAdsManager {
    public NativeAd nextNativeAd() {
        return null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
