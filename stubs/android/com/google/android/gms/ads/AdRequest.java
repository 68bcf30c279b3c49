// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x API; ads are not rebuilt): only what the app uses, no network.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
