/* Stand-in for the Audience Network's native ad Image (shrunk name ac): here a plain colour. */
package com.facebook.ads;

public class ac {

    final int color;

    ac(int color) {
        this.color = color;
    }
}
