// Stand-in for okhttp's response cache (shrunk name): a folder and a size, handed on to okhttp 2.7.5's Cache.
package com.b.a;

import com.squareup.okhttp.Cache;

import java.io.File;

public class c {
    final Cache cache;

    public c(File directory, long maxSize) { cache = new Cache(directory, maxSize); }
}
