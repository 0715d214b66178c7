/* Stand-in for the Audience Network's NativeAdsManager.Listener (shrunk name at). */
package com.facebook.ads;

public interface at {

    void onAdsLoaded();

    void onAdError(h error);
}
