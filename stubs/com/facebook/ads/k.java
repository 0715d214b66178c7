/* Stand-in for the Audience Network's AdSize (shrunk name k): banner heights in dp. */
package com.facebook.ads;

public enum k {
    BANNER_HEIGHT_50(50);

    final int height;

    k(int height) {
        this.height = height;
    }
}
