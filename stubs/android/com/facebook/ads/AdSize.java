// Stand-in for the Facebook Audience Network SDK (ads are not rebuilt): only what the app uses, no network.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
