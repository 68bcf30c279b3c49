// Stand-in for the Facebook Audience Network SDK (ads are not rebuilt): only what the app uses, no network.
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
