/* Stand-in for the Audience Network's AdListener (shrunk name i). */
package com.facebook.ads;

public interface i {

    void onError(a_2 ad, h error);

    void onAdLoaded(a_2 ad);

    void onAdClicked(a_2 ad);
}
