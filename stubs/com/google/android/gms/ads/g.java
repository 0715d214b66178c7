/* Stand-in for AdMob's AdSize (shrunk name g): a is the 50 dp banner. */
package com.google.android.gms.ads;

public final class g {

    public static final g a = new g(50);

    final int height;

    private g(int height) {
        this.height = height;
    }
}
