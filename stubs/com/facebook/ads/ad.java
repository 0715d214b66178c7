/* Stand-in for the Audience Network's native MediaCacheFlag (shrunk name ad); nothing to cache here. */
package com.facebook.ads;

public enum ad {
    d
}
