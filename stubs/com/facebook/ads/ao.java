/* Stand-in for the Audience Network's NativeAdView.Type (shrunk name ao): card heights in dp. */
package com.facebook.ads;

public enum ao {
    HEIGHT_400(400);

    final int height;

    ao(int height) {
        this.height = height;
    }
}
