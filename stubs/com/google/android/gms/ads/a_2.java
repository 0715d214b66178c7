/* Stand-in for AdMob's AdListener (shrunk name a_2): every callback does nothing unless overridden. */
package com.google.android.gms.ads;

public abstract class a_2 {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
