// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x API; ads are not rebuilt): only what the app uses, no network.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
