// Stand-in for Facebook Audience Network's AudienceNetworkAds (the ad service can't be had here): initialising does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
