/*
 * Puts a newly built 50dp-high banner AdView into the given container and starts loading it.
 */
package com.branenor.questionpourfille1;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class Ad_class {

    public static void refreshAd(FrameLayout container, Activity activity) {
        AdView adView = new AdView(activity, activity.getString(R.string.FBBannerAdId), AdSize.BANNER_HEIGHT_50);
        // Clearing the container first means it holds one banner, however often this runs.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd();
    }
}
