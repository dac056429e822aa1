// Stand-in for Facebook Audience Network's AdError (the ad service can't be had here): the reason no ad came.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
