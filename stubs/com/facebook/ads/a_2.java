/* Stand-in for the Audience Network's Ad interface (shrunk name a_2): the ad a listener is told about. */
package com.facebook.ads;

public interface a_2 {
}
