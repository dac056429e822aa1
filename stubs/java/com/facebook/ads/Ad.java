// Stand-in for Facebook Audience Network's Ad interface (the ad service can't be had here): marks an ad object.
package com.facebook.ads;

public interface Ad {
}
