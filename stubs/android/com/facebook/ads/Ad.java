// Stand-in for the Facebook Audience Network SDK (ads are not rebuilt): only what the app uses, no network.
package com.facebook.ads;

public interface Ad {
}
