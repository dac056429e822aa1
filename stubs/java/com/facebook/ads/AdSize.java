// Stand-in for Facebook Audience Network's AdSize (the ad service can't be had here): only the 50dp banner size.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
